package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.InsideMsgBean;

import org.jetbrains.annotations.NotNull;

/**
 * 展示消息（弹窗/浮窗/系统消息） 服务
 */
public interface IInsideMsgService {

    /**
     * 展示系统消息
     */
    void showTopMsg(@NotNull InsideMsgBean msgBean);

    /**
     * 展示视频通话
     */
    void showConversationVideo(@NotNull InsideMsgBean msgBean);

    /**
     * 展示消息弹窗
     */
    void showTopPopup(int popupType, @NotNull InsideMsgBean msgBean);

}
