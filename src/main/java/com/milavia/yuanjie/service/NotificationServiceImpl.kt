/*
 * Posts system notifications for chat messages, audio and video events and random-video prompts,
 * and opens the notification settings screens. Construction injects the services, creates three
 * channels on Android O and later, and subscribes to event-bus keys that route unread beans into
 * msg or media, or clear the per-sender table. A bean with a target id goes through getUserInfo,
 * which fetches the sender's profile on an IO thread, loads a rounded avatar on the main thread,
 * rewrites the content and then calls sendNotification. A bean without one is posted at once under
 * its channel's fixed id.
 */
package com.milavia.yuanjie.service

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import mainthread.MainSchedulers
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.milavia.yuanjie.receiver.NotificationBroadcastReceiver
import com.milavia.yuanjie.view.activity.MainActivity_
import com.milavia.yuanjie.view.popup.NotifyPopup
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.NotificationBean
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.service.IOssService
import eventbus.EventBus
import io.rong.callkit.R
import javax.inject.Inject
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import popup.PopupHelper
import schedulers.IoSchedulers
import target.ResourceTarget
import util.ClickThrottle
import transition.ResourceTransition

/**
 * Singleton scope means one instance holds the sender table and the id counter for the whole app.
 */
@EBean(scope = EBean.Scope.Singleton)
open class NotificationServiceImpl(val context: android.content.Context) : INotificationService {
    companion object {
        private val logger = Logger.getLogger(NotificationServiceImpl::class.java)

        /**
         * Ids 1 and 2 are reused by every plain message or media notice, so each new one replaces
         * the one shown before.
         */
        const val MSG_NOTIFY_ID = 1
        const val MEDIA_NOTIFY_ID = 2
        /**
         * Also the starting value of the per-sender id counter.
         */
        const val RANDOM_VIDEO_NOTIFY_ID = 3
    }

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Set by initNotification; while it is null, checkNotificationsChannelEnabled returns false.
     */
    private var manager: NotificationManager? = null
    /**
     * Last id handed out to a sender; it starts at 3, so the first sender gets 4.
     */
    private var notificationId = RANDOM_VIDEO_NOTIFY_ID

    init {
        // Injection runs first, so the lateinit services are set before any event handler can
        // reach getUserInfo.
        ComponentUtils.inject(this, context)
        initNotification()
        // Only the table is cleared: the next message from a sender starts again at count 1 under
        // a fresh id, and notificationId keeps rising.
        EventBus.get("key_clear_notify", Boolean::class.java).observe {
            targetIdList.clear()
        }
        EventBus.get("key_unread_msg_notify", NotificationBean::class.java).observe {
            msg(it)
        }
        EventBus.get("key_unread_media_notify", NotificationBean::class.java).observe {
            media(it)
        }
    }

    /**
     * Maps a sender's target id to a pair of its notification id and its unread count.
     */
    internal val targetIdList: MutableMap<String, Pair<Int, Int>> by lazy {
        mutableMapOf<String, Pair<Int, Int>>()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String, importance: Int) {
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            setShowBadge(true)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        (context.getSystemService(android.content.Context.NOTIFICATION_SERVICE)
                as android.app.NotificationManager?)!!.createNotificationChannel(channel)
    }

    /**
     * channelId is "msg" or "media". A null or empty target id posts nothing, but msg and media
     * only call here with a non-blank one.
     */
    private fun getUserInfo(channelId: String, notification: NotificationBean) {
        if (notification.targetId.isNullOrEmpty()) {
            return
        }
        // Without the sender's info the message goes out plain, under its channel's fixed id.
        fun sendPlain() = sendNotification(notification, if (channelId == "media") MEDIA_NOTIFY_ID else MSG_NOTIFY_ID, channelId, null)
        // The request runs on an IO thread and results arrive on the main thread, where Glide and
        // the notify call then run.
        webApi.requestClientInfo(loginService.token, notification.targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                // A network failure still posts the message, only without sender details.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    sendPlain()
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    // A failed lookup posts the message plain, as one without a sender is posted; an
                    // avatar that does not load is replaced by the default one.
                    if (response.isSuccess) {
                        val data = response.data
                        // The avatar path is signed through ossService. If it fails to load, the
                        // error request loads a default picture: the female one when sex is 2, the
                        // male one otherwise.
                        Glide.with(context)
                            .asBitmap()
                            .load(ossService.signImageUrl(data.avatar ?: ""))
                            .error(Glide.with(context).asBitmap().load(if (data.sex == 2) R.mipmap.icon_default_female else R.mipmap.icon_default_male))
                            .transform(GlideRoundTransform(context, 20))
                            .into(object : ResourceTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: ResourceTransition<in Bitmap>?
                                ) {
                                    // Media notices always use id 2; a msg id is replaced below.
                                    var id = if (channelId == "media") MEDIA_NOTIFY_ID else MSG_NOTIFY_ID
                                    if (channelId == "msg") {
                                        // Messages from one sender share a notification id and show the unread count
                                        saveNotifyInfo(notification)
                                        // Example: the first message from sender "a" with the
                                        // counter at 3 stores (4, 1) and posts under id 4 with no
                                        // prefix. The second stores (4, 2), posts again under id 4
                                        // and gets the prefix "[2条]".
                                        id = targetIdList[notification.targetId]?.first ?: MSG_NOTIFY_ID
                                        // Only content type 0 gets the nickname in front; other
                                        // types keep their content as sent.
                                        if (notification.contentType == 0) {
                                            notification.content = data.nickname + notification.content
                                        }

                                        val count = targetIdList[notification.targetId]?.second ?: MSG_NOTIFY_ID
                                        if (count > 1) {
                                            notification.content = "[${count}条]${notification.content}"
                                        }
                                    } else {
                                        // Media content always gets the nickname in front,
                                        // whatever its content type.
                                        notification.content = data.nickname + notification.content
                                    }
                                    sendNotification(notification, id, channelId, resource)
                                }
                            })
                    } else {
                        sendPlain()
                    }
                }
            })
    }

    /**
     * Mode 1 always opens the app-level page. Other modes open the channel page when the app's
     * notifications are on and the app-level page when they are off. Both extras are attached
     * either way.
     */
    private fun openSettings(context: Context, channelId: String, mode: Int) {
        Intent().apply {
            if (mode == 1) {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            } else {
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                } else {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                }
            }
            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            context.startActivity(this)
        }
    }

    /**
     * Runs under a lock because notificationId and the map are shared. A new sender gets the next
     * id above RANDOM_VIDEO_NOTIFY_ID and count 1; a second message keeps that id and makes the count 2. The
     * counter still advances when the sender already has an entry, so ids skip numbers.
     */
    internal fun saveNotifyInfo(notification: NotificationBean) {
        synchronized(this) {
            // Ids counted here start above RANDOM_VIDEO_NOTIFY_ID, so a sender's message never
            // shares an id with the fixed notifications.
            notificationId++
            val value = targetIdList[notification.targetId]
                ?: Pair(notificationId, 0)
            // A stored pair keeps its id and only its count goes up by one.
            targetIdList[notification.targetId] = Pair(value.first, value.second + 1)
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun sendNotification(notification: NotificationBean, notifyId: Int, channelId: String, bitmap: Bitmap?) {
        val pendingIntent: PendingIntent
        // The random-video id starts MainActivity_ at once and also wraps that intent, with
        // request code 0, as the tap action. NEW_TASK is needed because the service context is not
        // an activity.
        if (notifyId == RANDOM_VIDEO_NOTIFY_ID) {
            Intent(context, MainActivity_::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context?.startActivity(this)
                pendingIntent = PendingIntent.getActivity(context, 0, this, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        } else {
            // Every other tap goes to NotificationBroadcastReceiver with the sender and the
            // notification id.
            val intent = Intent(context, NotificationBroadcastReceiver::class.java).apply {
                putExtra("targetId", notification.targetId)
                putExtra("notifyId", notifyId)
            }
            // Each broadcast intent uses its notification id as request code, so FLAG_UPDATE_CURRENT
            // only replaces the extras of the same notification.
            pendingIntent = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // The second setPriority call overrides the first, so the notification is built with
        // PRIORITY_HIGH. On O and later the channel's importance governs instead.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_app_logo)
            .setContentTitle(notification.title)
            .setContentText(notification.content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        // Without a bitmap, which is every plain post, no large icon is set.
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
        }
        val notificationManager = NotificationManagerCompat.from(context)
        // Notifying with an id that is already shown replaces that notification, which is how one
        // sender's messages collapse into one entry.
        notificationManager.notify(notifyId, builder.build())
    }

    /**
     * Returns true only if app notifications are on and the channel's importance is at least high,
     * above the default level the channels are created with.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun checkNotificationsChannelEnabled(channelId: String): Boolean {
        if (manager == null) {
            return false
        }
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false
        }
        // The annotation only warns callers, so this runtime check still guards older devices,
        // where the result is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager!!.getNotificationChannel(channelId).importance >= NotificationManager.IMPORTANCE_HIGH
        } else {
            true
        }
    }

    override fun initNotification() {
        manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // These channel ids must match the ones passed to sendNotification and getUserInfo.
            createNotificationChannel("msg", "普通消息", NotificationManager.IMPORTANCE_DEFAULT)
            createNotificationChannel("media", "音视频", NotificationManager.IMPORTANCE_DEFAULT)
            createNotificationChannel("random_video_msg", "随机视频", NotificationManager.IMPORTANCE_DEFAULT)
        }
    }

    /**
     * A blank target id skips the profile lookup and posts under fixed id 2 without an avatar.
     */
    override fun media(notification: NotificationBean) {
        if (!notification.targetId.isNullOrBlank()) {
            getUserInfo("media", notification)
        } else {
            sendNotification(notification, MEDIA_NOTIFY_ID, "media", null)
        }
    }

    /**
     * A blank target id is posted under fixed id 1 and never enters the sender table.
     */
    override fun msg(notification: NotificationBean) {
        if (!notification.targetId.isNullOrBlank()) {
            getUserInfo("msg", notification)
        } else {
            sendNotification(notification, MSG_NOTIFY_ID, "msg", null)
        }
    }

    /**
     * On O and later, taps that ClickThrottle reports as throttled are ignored. Mode 1 opens
     * settings directly; other modes first show NotifyPopup and open settings only when its
     * callback gets true. If anything throws, for example when no activity handles the intent, the
     * app details page opens instead.
     */
    override fun openNotificationsChannelSettings(context: Context, channelId: String, mode: Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ClickThrottle.isThrottled()) {
                    return
                }

                if (mode == 1) {
                    openSettings(context, channelId, mode)
                } else {
                    PopupHelper.PopupBuilder(context)
                        .asCustom(NotifyPopup(context) {
                            if (it) {
                                openSettings(context, channelId, mode)
                            }
                        })
                        .show()
                }

            } else {
                Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").apply {
                    putExtra("app_package", context.packageName)
                    putExtra("app_uid", channelId)
                    context.startActivity(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(this)
            }
        }
    }

    /**
     * Posts directly under fixed id 3 with no profile lookup, so sendNotification also starts
     * MainActivity_ at once.
     */
    override fun randomVideoMsg(notification: NotificationBean) {
        sendNotification(notification, RANDOM_VIDEO_NOTIFY_ID, "random_video_msg", null)
    }
}
