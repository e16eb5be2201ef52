package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

/**
 * 消费记录界面
 *
 */

public interface IExpendListPresenter extends IBasePresenter{


    /**
     * 发送请求获取支出明细
     */
    void requestExpendList();

    /**
     * 发送请求获取更多支出明细
     */
    void loadMoreExpendList();
}
