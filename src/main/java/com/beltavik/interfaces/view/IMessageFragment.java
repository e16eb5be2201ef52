/*
 * Callbacks for a message tab: the online client list, an argument-less tab switch signal, and an
 * int unread count for added friends.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * onSwitchTab here takes no index, unlike the version in IMsgFriFragment.
 */
public interface IMessageFragment extends IBaseView {

    /**
     * 在线列表
     *
     * @param laixinClients 在线列表的数据源
     */
    void responseOnline(@NotNull List<ClientBean> laixinClients);

    /**
     * 底部页签切换
     */
    void onSwitchTab();

    /**
     * 更新messageUnread加好友未读条数
     *
     * @param hiNum
     */
    void onUpdateUnread(int hiNum);

}
