/*
 * Suggestion contract: the stranger list loads through refresh and load-more calls, moment likes
 * update by id, banners load with a refresh flag and size, and requestRandomMatch starts matching.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISuggestService {

    /**
     * 获取陌生人列表
     */
    void getStranger(boolean isRefresh);

    /**
     * 加载更多陌生人
     */
    void loadMoreStranger();

    /**
     * 更新moment点赞
     */
    void updateLike(@NotNull String momentId);

    /**
     * 获取banner列表
     */
    void getBanner(boolean isRefresh, int size);

    /**
     * [进行匹配]外部执行入口
     */
    void requestRandomMatch();

    /**
     * Marked nullable, so it may return null and callers must check before use.
     */
    @Nullable
    ClientBean getTargetClient(@NotNull String conversationId);

}
