package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.BankCard;

import org.jetbrains.annotations.NotNull;

/**
 * 绑定银行卡界面
 *
 */

public interface IBankCardPresenter extends IBasePresenter{

    /**
     * 发送请求获取银行卡信息
     */
    void getBankCard();

    /**
     * 发送请求更新银行卡信息
     * @param bankCard 银行卡信息
     */
    void updateBankCard(@NotNull BankCard bankCard);

    /**
     * 发送请求绑定银行卡
     * @param bankCard 银行卡信息
     */
    void bindBankCard(@NotNull BankCard bankCard);

    /**
     * 发送请求获取银行卡列表
     */
    void getBankCardList();

}
