/*
 * Callbacks for an online-users list, with first and load-more deliveries of the same ClientBean
 * list type, plus a female cost bean.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Both list parameters are annotated non-null.
 */
public interface IOnlineActivity extends IBaseView {

    /**
     * 在线列表
     *
     * @param clientBeans 在线列表的数据源
     */
    void responseOnline(@NotNull List<ClientBean> clientBeans);

    /**
     * 在线列表更多
     *
     * @param clientBeans 更多在线用户的数据源
     */
    void responseMoreOnline(@NotNull List<ClientBean> clientBeans);

    /**
     * 女性费用
     */
    void onFemaleCost(@NotNull FemaleCostBean female);
}
