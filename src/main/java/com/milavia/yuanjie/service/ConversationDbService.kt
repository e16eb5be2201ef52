/*
 * Keeps per-user conversation records in the local LitePal database and pushes results to
 * listeners through EventBus channels. Each query and write is scoped to the logged-in user's id
 * from the injected login service together with a target id. Unreplied-message markers,
 * offline-message times, close-friend states and chat counts are written with saveOrUpdate on the
 * user/target pair, so writes made here replace any existing row for that pair. Some lookups
 * return nothing and report only through an event, so callers must listen on the matching channel.
 */
package com.milavia.yuanjie.service

import android.content.Context

import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.db.ChatCount
import com.beltavik.interfaces.beans.db.CloseFriend
import com.beltavik.interfaces.beans.db.MessageNotReplied
import com.beltavik.interfaces.beans.db.OfflineMessage
import com.beltavik.interfaces.beans.db.OnlineStatus
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService

import javax.inject.Inject

import eventbus.EventBus

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import org.litepal.LitePal

/**
 * 会话数据请求
 */

@EBean(scope = EBean.Scope.Singleton)
open class ConversationDbService(val context: Context) : IConversationDbService {

    /**
     * This sits above the field declarations, which is fine because lateinit properties have no
     * initializer that could overwrite the injected values.
     */
    init {
        ComponentUtils.inject(this, context)
    }


    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * 添加交互
     */
    override fun addInteract(
        targetId: String,
        content: String,
        type: String,
        time: Long,
        status: Int,
        intimacy: Float
    ) {
        EventBus.channel("key_is_refresh_interact").post(true)
    }

    override fun addInteract(targetId: String, content: String, type: String, time: Long, status: Int) {
        // The default intimacy 0.0f is the value AddInteractRefreshObserver treats as "keep the
        // stored intimacy".
        addInteract(targetId, content, type, time, status, 0.0f)
    }

    /**
     * 添加消息互动记录
     */
    override fun addMessageInteraction(targetId: String, source: Int, time: Long) {
        val list = LitePal
            .where("targetId = ? and userId = ? ", targetId, loginService.userId)
            .find(MessageNotReplied::class.java)
        if (list.isNotEmpty()) {
            // An existing row is rewritten with flag 1 when the source changes or the flag is
            // already 1. A row with the same source and flag 0 is left as is, time included. For
            // example, a row with source 0 and flag 0 becomes source 1 and flag 1 after a call
            // with source 1, but stays unchanged after a call with source 0.
            if (list[0].source != source || list[0].messageInteraction == 1) {
                MessageNotReplied(
                    loginService.userId,
                    targetId,
                    source,
                    1,
                    time
                ).saveOrUpdate(
                    "userId = ? and targetId = ?", loginService.userId,
                    targetId
                )
            }
        } else {
            // The first record for a pair starts with flag 0, which is what messageInteractionList
            // selects.
            MessageNotReplied(loginService.userId, targetId, source, 0, time).saveOrUpdate(
                "userId = ? and targetId = ?",
                loginService.userId,
                targetId
            )
        }
    }

    /**
     * 添加离线消息记录
     */
    override fun addOfflineMessage(targetId: String, time: Long) {
        OfflineMessage(loginService.userId, targetId, time).saveOrUpdate(
            "userId = ? and targetId = ?",
            loginService.userId,
            targetId
        )
    }

    override fun addCloseFriend(targetId: String, content: String, type: String, time: Long, status: Int) {
        val closeFriend = CloseFriend(loginService.userId, targetId, content, type, time, status)
        closeFriend.saveOrUpdate("userId = ? and targetId = ?", loginService.userId, targetId)
        // Only status 1 notifies listeners. It posts the saved record and an OnlineStatus for the
        // target, and every other status is stored without any event.
        if (status == 1) {
            EventBus.channel("key_close_friend_refresh_notify").post(closeFriend)
            EventBus.channel("key_find_online_status").post(
                OnlineStatus(
                    "",
                    targetId,
                    1,
                    0L
                )
            )
        }
    }

    override fun findCloseFriend(targetId: String) {
        val list = LitePal
            .where("targetId = ? and userId = ? ", targetId, loginService.userId)
            .find(CloseFriend::class.java)
        // The result goes out only on the channel. When there is no row, nothing is posted.
        if (list.isNotEmpty()) {
            val closeFriend = list[0]
            EventBus.channel("key_close_friend_refresh_notify").post(closeFriend)
        }
    }

    override fun deleteCloseFriend() {
        // Once the table holds more than 1000 rows, it is emptied for every user, not just the
        // current one. At exactly 1000 rows, nothing is deleted.
        if (LitePal.count(CloseFriend::class.java) > 1000) {
            LitePal.deleteAll(CloseFriend::class.java)
        }
    }

    /**
     * 删除消息互动记录
     */
    override fun deleteMessageInteraction(targetId: String) {
        // Removes every matching row, so any duplicates for the pair are cleared too.
        LitePal.deleteAll(
            MessageNotReplied::class.java,
            "targetId = ? and userId = ?",
            targetId,
            loginService.userId
        )
    }

    /**
     * 获取会话聊天次数
     */
    override fun findChatCount(targetId: String): Int {
        val list = LitePal
            .where("targetId = ? and userId = ? ", targetId, loginService.userId)
            .find(ChatCount::class.java)
        var count = 0
        // With no row the count is 0 and no event is posted. Otherwise the first row is both
        // returned and posted.
        if (list.isNotEmpty()) {
            count = list[0].count
            EventBus.channel("key_chat_count").post(list[0] as ChatCount)
        }
        return count
    }

    /**
     * 获取未回复消息列表
     */
    override fun messageInteractionList(): List<MessageNotReplied> {
        val list: List<MessageNotReplied>
        // Sex 1 selects records with source "1" and any other sex selects source "0". In both
        // cases only flag 0 rows are returned.
        list = if (loginService.sex == 1) {
            LitePal
                .where(
                    "userId = ? and source = ? and messageInteraction = ?",
                    loginService.userId,
                    "1",
                    "0"
                )
                .find(MessageNotReplied::class.java)
        } else {
            LitePal
                .where(
                    "userId = ? and source = ? and messageInteraction = ?",
                    loginService.userId,
                    "0",
                    "0"
                )
                .find(MessageNotReplied::class.java)
        }
        return list
    }

    /**
     * 有记录且已超出间隔时返回 2，否则返回 1
     */
    override fun getOfflineMessageState(targetId: String): Int {
        val list = LitePal
            .where("targetId = ? and userId = ? ", targetId, loginService.userId)
            .find(OfflineMessage::class.java)
        return if (list.isNotEmpty()) {
            // 5 * 60 * 1000 = 300000 ms. A record saved 4 minutes ago gives 1 and one saved 6
            // minutes ago gives 2. A missing record also gives 1.
            val match = System.currentTimeMillis() - list[0].time < 5 * 60 * 1000
            if (match) {
                1
            } else {
                2
            }
        } else {
            1
        }
    }

    /**
     * 更新库里存的聊天次数
     */
    override fun updateChatCount(targetId: String, call: Boolean) {
        val list = LitePal
            .where("targetId = ? and userId = ?", targetId, loginService.userId)
            .find(ChatCount::class.java)
        if (list.isNotEmpty()) {
            val last = list[0].isCall
            // The call flag only ever turns on: a stored true stays true even when call is false.
            // The count goes up by one, so 3 becomes 4, and a new pair starts at 1.
            ChatCount(loginService.userId, targetId, call || last, list[0].count + 1)
        } else {
            ChatCount(loginService.userId, targetId, call, 1)
        }.saveOrUpdate("targetId = ? and userId = ?", targetId, loginService.userId)
        // Re-reads the row so the updated count is posted on key_chat_count.
        findChatCount(targetId)
    }

    companion object {
        private val logger = Logger.getLogger(ConversationDbService::class.java)
    }
}
