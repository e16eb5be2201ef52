package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 主播收益情况界面
 *
 */

public interface IIncomeInfoPresenter extends IBasePresenter{
    /**
     * 发送请求获取收益信息
     */
    void requestSetting();

    /**
     * Each first-load call has a More counterpart below it in the same category order. All calls
     * return nothing.
     */
    void requestFreeze();//冻结收益
    void requestChat();//聊天收益
    void requestBonus();//福利活动
    void requestGift();//礼物收益
    void requestMoreFreeze();//冻结收益
    void requestMoreChat();//聊天收益
    void requestMoreBonus();//福利活动
    void requestMoreGift();//礼物收益
    void requestWithdraw();//提现金额
    void getSettings();//获取设置，查询是否有充值中心功能
    void getUserSettings();//查询是否有个人信息中心下面的精准人设功能
    void getCardInformation();//银行卡信息
    void getCertifyStatus();//身份认证状态
}
