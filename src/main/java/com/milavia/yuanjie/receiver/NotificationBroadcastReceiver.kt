/*
 * Reacts to a notification broadcast by opening a private conversation with the intent's
 * "targetId" from the most recently tracked activity, then posting true on the "key_clear_notify"
 * channel.
 */
package com.milavia.yuanjie.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.beltavik.base.mvp.ActivityCollector
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import eventbus.EventBus
import org.apache.log4j.Logger

class NotificationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val logger = Logger.getLogger(NotificationBroadcastReceiver::class.java)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            val id: String? = intent?.getStringExtra("targetId")
            val type = Conversation.ConversationType.PRIVATE
            val bd = Bundle()
            // The same id is used twice: as the conversation target and under "clientId" in the
            // bundle handed to that screen.
            bd.putSerializable("clientId", id)
            RouteUtils.routeToConversationActivity(ActivityCollector.getLastActivity(), type, id, bd)
            EventBus.channel<Boolean>("key_clear_notify").post(true)
        } catch (e: Exception) {
        }

    }
}
