/*
 * Receives push notification callbacks and answers each with a fixed result: true for every
 * arrived notification and false for every click, without reading the context, push type or
 * message.
 */
package com.milavia.yuanjie.receiver

import android.content.Context
import io.rong.push.PushType
import io.rong.push.notification.PushMessageReceiver
import io.rong.push.notification.PushNotificationMessage
import org.apache.log4j.Logger

class RongPushReceiver : PushMessageReceiver() {
    companion object {
        private val logger = Logger.getLogger(RongPushReceiver::class.java)
    }

    override fun onNotificationMessageArrived(context: Context?, pushType: PushType?, pushNotificationMessage: PushNotificationMessage?): Boolean {
        return true
    }

    override fun onNotificationMessageClicked(context: Context?, pushType: PushType?, pushNotificationMessage: PushNotificationMessage?): Boolean {
        return false
    }

}
