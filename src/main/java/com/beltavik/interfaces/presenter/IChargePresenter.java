package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean;

import org.jetbrains.annotations.NotNull;

/**
 * 充值界面
 *
 */

public interface IChargePresenter extends IBasePresenter {


    /**
     * 获取钱包
     */
    float loadWallet();

    /**
     * 刷新用户信息
     */
    void refreshClient();

    /**
     * Confirm 确认
     *
     * @param payType      the pay type
     * @param diamondGoods 钻石商品实体类
     */
    void confirmCharge(@NotNull String payType, @NotNull DiamondGoodsBean diamondGoods);

    /**
     * 请求钻石商品
     *
     * @param isVip 是否为VIP
     */
    void requestDiamondGood(boolean isVip);

    /**
     * 请求设置
     */
    void requestSetting();

    /**
     * 获取已签名的头像
     *
     * @return 结果
     */
    @NotNull
     String loadSignedAvatar();

    /**
     * 获取协议
     */
    void getAgreement();
}
