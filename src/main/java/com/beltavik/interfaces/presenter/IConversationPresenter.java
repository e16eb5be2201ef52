package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 会话详情
 *
 */

public interface IConversationPresenter extends IBasePresenter{

    /**
     * 获取关系
     */
    void getRelation(@NotNull String userId);

    /**
     * 添加黑名单
     *
     * @param targetId The target id.
     */
    void addBlackList(@NotNull String targetId);

    /**
     * 移除黑名单
     *
     * @param targetId The target id.
     */
    void removeBlacklist(@NotNull String targetId);

    /**
     * 加入黑名单
     *
     * @param targetId The target id.
     */
    void joinBlacklist(@NotNull String targetId);

    /**
     * 获取设置
     */
    void getSettings();

    /**
     * 设置备注名称
     *
     * @param targetId    The target id.
     * @param remarksName The remarks name.
     */
    void setRemarksName(@Nullable String remarksName, @NotNull String targetId);

    /**
     * 短信联系
     *
     * @param targetId The target id.
     * @param context  The context.
     */
    void smsContact(@NotNull Context context, @NotNull String targetId);

    /**
     * 检查首次高消费
     *
     * @param userId   The user id.
     * @param targetId The target id.
     */
    void checkConsumption(@NotNull String userId, @NotNull String targetId);

    /**
     * 提交报表
     *
     * @param targetId The target id.
     * @param content  The content.
     * @param images   The images.
     * @param text     The text.
     * @param type     The type.
     */
    void submitReport(@NotNull String targetId, @NotNull String type, @NotNull List<LocalMedia> images, @NotNull String text, @NotNull String content);


    /**
     * Takes a non-null user id and returns nothing. The outcome of the check is not handed back to
     * the caller, so code that depends on it has to wait for a later notification instead.
     */
    void checkFriend(@NotNull String userId);

    /**
     * 获取关闭
     *
     * @param userId The user id.
     */
    void getClose(@NotNull String userId);


    /**
     * 获取用户情侣信息
     *
     * @param targetId The target id.
     */
    void getIntimacy(@NotNull String targetId);

    /**
     * 获取小视频
     *
     * @param targetId The target id.
     */
    void getShortVideo(@NotNull String targetId);

    /**
     * 获取微信状态
     *
     * @param targetId The target id.
     */
    void getWechatStatus(@NotNull String targetId);

    /**
     * 添加好友
     *
     * @param targetClient The target client.
     * @param applyMsg     The apply msg.
     */
    void addFriend(@NotNull ClientBean targetClient, @NotNull String applyMsg);

    /**
     * Takes no arguments and returns nothing, so whatever is checked is not passed back to the
     * caller. The same method name also appears on the home presenter.
     */
    void valentineCheckEnable();

    /**
     * 头像框
     */
    void getAvatarFrame();


    /**
     * 喜欢
     *
     * @param clientBean The client bean.
     */
    void like(@NotNull ClientBean clientBean);


    /**
     * 获取目标客户端
     *
     * @param targetId The target id.
     */
    void getTargetClient(@NotNull String targetId);

    /**
     * 获取提示
     */
    void getTips(@NotNull String userId);
}
