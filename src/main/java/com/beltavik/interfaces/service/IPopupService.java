/*
 * Popup contract: each method shows one popup, some with no arguments and some with a
 * ConversationBean, a remark, award texts or a VideoEvaluateBean. showAwardPopup and showTackPopup
 * take the same title, content, subtitle, subcontent, diamond and type fields, and showTackPopup
 * also needs a Context.
 */
package com.beltavik.interfaces.service;

import android.content.Context;

import com.beltavik.interfaces.beans.laixin.ConversationBean;
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean;

import org.jetbrains.annotations.NotNull;

public interface IPopupService {

    /**
     * 展示消息弹窗
     */
    void showSystemPopup();

    /**
     * 展示长按弹窗
     */
    void showConversationLongClickPopup(@NotNull ConversationBean conversation);

    /**
     * 会话列表长按弹窗
     */
    void showConversationListLongClickPopup(@NotNull ConversationBean conversation);

    /**
     * 展示忙线弹窗
     */
    void showBusyPopup(@NotNull String remark);

    /**
     * 展示-打招呼
     */
    void showGreetPopup();

    /**
     * 展示-奖励能领取
     */
    void showDailyTaskPopup();

    /**
     * 展示今日桃花运
     */
    void showTodayFatePopup();

    /**
     * 展示-金币变动
     */
    void showAwardPopup(@NotNull String title, @NotNull String content,
                        @NotNull String subTitle, @NotNull String subContent, @NotNull String diamond, int type);

    /**
     * 展示-新人注册赏金没拿
     */
    void showRegisterAwardPopup();

    /**
     * 展示-点踩人情况
     */
    void showTackPopup(@NotNull String title, @NotNull String content,
                       @NotNull String subTitle, @NotNull String subContent, @NotNull String diamond, int type, @NotNull Context context);

    /**
     * 展示-评价
     */
    void showEvaluatePopup(@NotNull VideoEvaluateBean bean, boolean hasRemark, int type);

    /**
     * Like showTackPopup, the exit popup is given a Context by its caller.
     */
    void showExitPopup(@NotNull Context context);
}
