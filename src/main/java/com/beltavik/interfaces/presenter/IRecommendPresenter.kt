/*
 * Declares a recommendation screen's presenter: banner loading, refreshable and pageable list
 * loading, one-tap greeting, and opening a conversation by Int type or MessageResourceType.
 */
package com.beltavik.interfaces.presenter

import android.content.Context
import com.beltavik.interfaces.base.IBasePresenter
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.service.MessageResourceType

interface IRecommendPresenter : IBasePresenter {
    fun loadBanner()

    /**
     * 加载推荐列表
     */
    fun loadSuggestList(isRefresh: Boolean, isRefreshing: Boolean)

    /**
     * 底部上拉加载更多
     */
    fun onLoadMore(isRefreshing: Boolean)

    /**
     * 按消息类型打开会话页
     */
    fun smsContact(context: Context, userId: String, type: Int)

    /**
     * 跳转聊天窗口，打开会话页
     */
    fun smsContact(context: Context, messageId: String, type: MessageResourceType = MessageResourceType.TYPE_FROM_CHAT)

    /**
     * 一键打招呼
     */
    fun strangerHi(toId: String)

    /**
     * The only member here that returns a value, a User.
     */
    fun getClient(): User
}
