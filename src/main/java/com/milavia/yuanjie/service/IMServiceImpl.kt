package com.milavia.yuanjie.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BlackScreenBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.ConversationBean
import com.beltavik.interfaces.beans.laixin.FaceCheckBean
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.beltavik.interfaces.beans.laixin.HangoutCountDownBean
import com.beltavik.interfaces.beans.laixin.InsideMsgBean
import com.beltavik.interfaces.beans.laixin.NotificationBean
import com.beltavik.interfaces.beans.laixin.RandomCallVideoBean
import com.beltavik.interfaces.beans.laixin.UnreadBean
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean
import com.beltavik.interfaces.beans.laixin.ViolationBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IConversationService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.IFloatingWindowService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.IInsideMsgService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IMessageService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ImServiceCallback
import com.beltavik.interfaces.service.MessageResourceType
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.im.AppMessageContent
import com.milavia.yuanjie.im.BlackScreenNotify
import com.milavia.yuanjie.im.CallMissedMessage
import com.milavia.yuanjie.im.ChatReminderMessage
import com.milavia.yuanjie.im.FacelessDialogNotify
import com.milavia.yuanjie.im.FacelessToastNotify
import com.milavia.yuanjie.im.GiftCustomMessage
import com.milavia.yuanjie.im.GiftPlayNotify
import com.milavia.yuanjie.im.HangoutCountDownNotify
import com.milavia.yuanjie.im.InteractiveMessageNotify
import com.milavia.yuanjie.im.InteractiveReceiveMessageNotify
import com.milavia.yuanjie.im.LookedMeUnreadNotify
import com.milavia.yuanjie.im.NameAuthenticationNotify
import com.milavia.yuanjie.im.NewBeLookedNotify
import com.milavia.yuanjie.im.RandomCallVideoReceiveMessage
import com.milavia.yuanjie.im.RandomMatchVideoMessage
import com.milavia.yuanjie.im.RechargeNotify
import com.milavia.yuanjie.im.RechargeRewardDiamondNotify
import com.milavia.yuanjie.im.RechargeRewardFreeMsgCardNotify
import com.milavia.yuanjie.im.RechargeRewardFreeVideoCardNotify
import com.milavia.yuanjie.im.RegisterRewardDiamondNotify
import com.milavia.yuanjie.im.RegisterRewardFreeMsgCardNotify
import com.milavia.yuanjie.im.RegisterRewardFreeVideoCardNotify
import com.milavia.yuanjie.im.RemainNotEnoughNotify
import com.milavia.yuanjie.im.TaskRedBagNotify
import com.milavia.yuanjie.im.ValentinesDayNotify
import com.milavia.yuanjie.im.VideoEvaluateNotify
import com.milavia.yuanjie.im.ViolationNotify
import eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rong.callkit.RongCallKit
import io.rong.calllib.RongCallClient
import io.rong.calllib.message.CallSignalMessage
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.conversation.RongConversationActivity
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.IRongCallback
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.ImageMessage
import io.rong.message.TextMessage
import java.io.File
import java.util.Collections
import javax.inject.Inject
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import org.json.JSONObject

/**
 * The app's IM service over the RongCloud stand-in (RongIM / IMCenter / RongIMClient, RouteUtils,
 * RongCallKit).
 *
 * - Connecting: initIMService(rongToken, user) connects with the rong token handed out at login
 *   (the first argument is that token, as both callers pass it); the service also connects on
 *   "key_login_success" (the rong token) and logs out of IM on "key_login_out".
 * - Receiving: one receive listener turns the app's notices (com.milavia.yuanjie.im) into the bus
 *   events the screens and PopupServiceImpl observe (e.g. BlackScreenNotify ->
 *   "black_screen_notify", RechargeRewardDiamondNotify -> "key_recharge_reward_diamond_notify"),
 *   refreshes the unread counts, and announces counted chat messages (in-app banner in the
 *   foreground, "key_unread_msg_notify" notification in the background).
 * - Unread counts: "key_msg_tab_unread_notify" (all private chats but the new-friend account),
 *   "key_new_friend_unread" (the new-friend account, getFriendUnread()), getSystemUnread() (the
 *   system account).
 * - User infos: the chat rows' names and portraits come from updateUserInfo / updateSystemUser
 *   and, for unknown ids, from the user info provider fetching /api/v1/user/{id}/info.
 */
@EBean(scope = EBean.Scope.Singleton)
class IMServiceImpl(val context: Context) : IImService {

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var conversationService: IConversationService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var floatingWindowService: IFloatingWindowService

    @Inject
    lateinit var insideMsgService: IInsideMsgService

    @Inject
    lateinit var dataReportService: IDataReportService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var messageService: IMessageService

    @Inject
    lateinit var checkService: ICheckService

    /** The scene of the chat being opened or shown; read when a text message goes out. */
    private var currentFromType: MessageResourceType = MessageResourceType.TYPE_FROM_CHAT

    private var systemId: String = ""
    private var newFriendId: String = ""

    @Volatile
    private var friendUnread = 0

    @Volatile
    private var systemUnread = 0

    /** Whether sent text messages also count towards the local chat count (key_chat_count). */
    @Volatile
    private var saveOutgoingMessage = true

    /** The rong token the client is connected (or connecting) with. */
    @Volatile
    private var connectedToken: String? = null

    /** Ids whose user info is being fetched for the provider, so each is asked once at a time. */
    private val pendingUserInfo: MutableSet<String> = Collections.synchronizedSet(HashSet())

    private val receiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            onMessageReceived(message, left, offline)
            // Other listeners (the call client, the chat screen) still get the message.
            return false
        }
    }

    private val connectionListener = RongIMClient.ConnectionStatusListener { status ->
        logger.info("IM connection status: $status")
        when (status) {
            RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                ToastUtils.showShort("您的账号已在其他设备登录")
                EventBus.get<Boolean>("key_token_invalid").post(true)
            }

            RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED -> refreshAllUnread()
            else -> {
            }
        }
    }

    init {
        ComponentUtils.inject(this, context)
        RongIM.setUserInfoProvider({ userId -> provideUserInfo(userId) }, true)
        RongIM.addOnReceiveMessageListener(receiveListener)
        IMCenter.getInstance().addConnectionStatusListener(connectionListener)
        RongIM.setConversationClickListener(ChatClickListener())
        RongIM.setConversationListBehaviorListener(ListBehaviorListener())

        // The bus is sticky and the login flows post "key_login_out" just before
        // "key_login_success" (the rong token), so the logout is observed first: a service created
        // after a login replays both in that order and stays connected.
        EventBus.with("key_login_out", Boolean::class.java).observeForever {
            if (it == true) closeAllMessage()
        }
        EventBus.with("key_login_success", String::class.java).observeForever { token ->
            if (!token.isNullOrBlank() && token != connectedToken) {
                connect(token, null)
            }
        }
        // LoginServiceImpl posts the refreshed client (avatar already signed) for the IM cache.
        EventBus.with("key_update_im_user_info", ClientBean::class.java).observeForever {
            if (it != null) updateUserInfo(it)
        }
    }

    // ------------------------------------------------------------------ connecting

    override fun initIMService(userId: String, currentClient: User) {
        // The callers pass the rong token (rongyunToken) here, not a user id.
        val token = userId
        if (token.isBlank()) {
            logger.warn("initIMService without a rong token")
            return
        }
        connect(token, currentClient)
    }

    private fun connect(token: String, user: User?) {
        val status = RongIMClient.getInstance().currentConnectionStatus
        if (token == connectedToken &&
            (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ||
                    status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING)
        ) {
            if (user != null) setCurrentUser(user)
            return
        }
        connectedToken = token
        RongIM.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) {
                logger.info("IM connected as $userId")
                if (user != null) {
                    setCurrentUser(user)
                } else {
                    runCatching { loginService.getClient() }.getOrNull()?.let { setCurrentUser(it) }
                }
                RongIM.getInstance().setMessageAttachedUserInfo(true)
                updateSystemUser()
                refreshAllUnread()
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode) {
                logger.error("IM connect failed: $errorCode")
                if (connectedToken == token) connectedToken = null
            }
        })
    }

    private fun setCurrentUser(user: User) {
        val id = user.id ?: return
        val info = UserInfo(id, user.nickname ?: "", portraitOf(user.avatar))
        RongIM.getInstance().setCurrentUserInfo(info)
        RongIM.getInstance().refreshUserInfoCache(info)
    }

    override fun closeAllMessage() {
        connectedToken = null
        friendUnread = 0
        systemUnread = 0
        RongIM.getInstance().logout()
        RongUserInfoManager.getInstance().clear()
        EventBus.get<Int>("key_msg_tab_unread_notify").post(0)
        EventBus.get<Int>("key_new_friend_unread").post(0)
    }

    // ------------------------------------------------------------------ user infos

    override fun updateUserInfo(client: ClientBean) {
        val id = client.id ?: return
        val name = client.nickname?.takeIf { it.isNotEmpty() } ?: client.name ?: ""
        RongIM.getInstance().refreshUserInfoCache(UserInfo(id, name, portraitOf(client.avatar)))
    }

    override fun updateSystemUser() {
        val id = getSystemId()
        if (id.isBlank()) return
        val name = SPStaticUtils.getString("system_user_name").takeIf { it.isNotBlank() } ?: "官方客服"
        val avatar = SPStaticUtils.getString("system_user_avatar")
        RongIM.getInstance().refreshUserInfoCache(UserInfo(id, name, portraitOf(avatar)))
    }

    /** A signed url for an OSS key; urls (http, file, content) are kept as they are. */
    private fun portraitOf(avatar: String?): Uri? {
        if (avatar.isNullOrBlank()) return null
        if (avatar.contains("://")) return Uri.parse(avatar)
        val signed = runCatching { ossService.signImageUrl(avatar) }.getOrDefault("")
        return if (signed.isBlank()) null else Uri.parse(signed)
    }

    /** Answers from the cache only; unknown ids are fetched and then refreshed into the cache. */
    private fun provideUserInfo(userId: String?): UserInfo? {
        if (userId.isNullOrBlank() || !pendingUserInfo.add(userId)) return null
        val token = runCatching { loginService.getToken() }.getOrDefault("")
        if (token.isBlank()) {
            pendingUserInfo.remove(userId)
            return null
        }
        webApi.requestClientInfo(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onNext(t: ResponseBean<ClientBean>) {
                    super.onNext(t)
                    pendingUserInfo.remove(userId)
                    if (t.isSuccess && t.data != null) updateUserInfo(t.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    pendingUserInfo.remove(userId)
                }
            })
        return null
    }

    // ------------------------------------------------------------------ opening chats

    override fun startOriginalConversation(context: Context, toId: String) {
        // The kit's own chat screen, without the app's ConversationActivity extras.
        val intent = Intent(context, RongConversationActivity::class.java)
        intent.putExtra(RouteUtils.TARGET_ID, toId)
        intent.putExtra(RouteUtils.CONVERSATION_TYPE, Conversation.ConversationType.PRIVATE.getName())
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun startConversation(context: Context, toId: String, messageType: Int) {
        if (toId.isBlank()) return
        val bundle = Bundle()
        bundle.putString(RouteUtils.CLIENT_ID, toId)
        // ConversationActivity reads "actionType" (what the chat was opened for).
        bundle.putInt("actionType", messageType)
        bundle.putSerializable("fromType", currentFromType)
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, toId, bundle)
    }

    override fun startConversation(context: Context, toId: String, type: MessageResourceType) {
        if (toId.isBlank()) return
        currentFromType = type
        val bundle = Bundle()
        bundle.putString(RouteUtils.CLIENT_ID, toId)
        // ConversationActivity reads "fromType" (a MessageResourceType) and sets it back here.
        bundle.putSerializable("fromType", type)
        RouteUtils.routeToConversationActivity(context, Conversation.ConversationType.PRIVATE, toId, bundle)
    }

    override fun setCurrentFromType(type: MessageResourceType) {
        currentFromType = type
    }

    override fun getCurrentFromType(): MessageResourceType = currentFromType

    // ------------------------------------------------------------------ sending

    override fun sendMessage(toId: String, content: String, type: MessageResourceType) {
        if (toId.isBlank() || content.isBlank()) return
        val text = TextMessage.obtain(content)
        // The scene rides along in the text's extra ("" for a plain chat).
        if (type.value.isNotEmpty()) text.extra = type.value
        send(toId, text, content) { if (saveOutgoingMessage) conversationDbService.updateChatCount(toId, false) }
    }

    override fun startSendImage(images: MutableList<String>, userId: String) {
        if (userId.isBlank()) return
        for (path in images) {
            if (path.isBlank()) continue
            val uri = toUri(path)
            sendMedia(userId, ImageMessage.obtain(uri, uri))
        }
    }

    override fun sendImageText(userId: String, content: String, imageUrl: String) {
        if (userId.isBlank()) return
        if (imageUrl.isNotBlank()) {
            val uri = toUri(imageUrl)
            val msg = ImageMessage.obtain(uri, uri)
            if (uri.scheme == "http" || uri.scheme == "https") {
                // A remote picture needs no upload.
                msg.remoteUri = uri
                msg.setLocalUri(null)
                send(userId, msg, "[图片]", null)
            } else {
                sendMedia(userId, msg)
            }
        }
        if (content.isNotBlank()) sendMessage(userId, content, MessageResourceType.TYPE_FROM_COMMENT)
    }

    private fun toUri(path: String): Uri =
        if (path.contains("://") || path.startsWith("content:") || path.startsWith("file:")) Uri.parse(path)
        else Uri.fromFile(File(path))

    override fun sendGiftMessage(userId: String, giftId: Int, giftCount: String, needPayTicket: String) {
        if (userId.isBlank()) return
        val gift = GiftCustomMessage()
        gift.giftId = giftId.toString()
        gift.giftCount = giftCount.toIntOrNull() ?: 1
        gift.payType = needPayTicket
        send(userId, gift, "[礼物]", null)
    }

    override fun insertGiftMessage(
        userId: String,
        giftId: Int,
        giftName: String,
        giftImg: String,
        giftCount: Int,
        extra: String,
        giftPrice: Int,
        payType: String
    ) {
        if (userId.isBlank()) return
        val gift = GiftCustomMessage()
        // The app's senders pass the gift's own id in extra and its animation url in payType.
        gift.giftId = extra.ifBlank { giftId.toString() }
        gift.giftName = giftName
        gift.giftImg = giftImg
        gift.giftCount = giftCount
        gift.giftPrice = giftPrice
        gift.extra = extra
        gift.payType = payType
        if (payType.contains("://") || payType.endsWith(".svga", true)) gift.giftAe = payType
        // The gift was paid through the backend; the message shows it in both sides' chat and
        // lets the receiver play it.
        send(userId, gift, "[礼物]$giftName", null)
    }

    override fun sendRandomCallVideoMessage(userIds: MutableList<String>) {
        val me = myId()
        for (id in userIds) {
            if (id.isBlank()) continue
            val msg = RandomMatchVideoMessage()
            msg.sendId = me
            msg.receiveId = id
            msg.content = "邀请你视频聊天"
            send(id, msg, null, null)
        }
    }

    override fun sendRandomCallVideoReceiveMessage(userId: String) {
        if (userId.isBlank()) return
        val msg = RandomCallVideoReceiveMessage()
        msg.sendId = myId()
        msg.receiveId = userId
        send(userId, msg, null, null)
    }

    private fun myId(): String =
        RongIM.getInstance().currentUserId ?: runCatching { loginService.getUserId() }.getOrDefault("")

    private fun send(toId: String, content: MessageContent, pushContent: String?, onSuccess: (() -> Unit)?) {
        val message = Message.obtain(toId, Conversation.ConversationType.PRIVATE, content)
        IMCenter.getInstance().sendMessage(message, pushContent, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message) {}

            override fun onSuccess(message: Message) {
                onSuccess?.invoke()
            }

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                logger.error("sending ${content.javaClass.simpleName} to $toId failed: $errorCode")
            }
        })
    }

    private fun sendMedia(toId: String, content: MessageContent) {
        val message = Message.obtain(toId, Conversation.ConversationType.PRIVATE, content)
        IMCenter.getInstance().sendMediaMessage(message, "[图片]", null, object : IRongCallback.ISendMediaMessageCallback {
            override fun onProgress(message: Message, progress: Int) {}

            override fun onCanceled(message: Message) {}

            override fun onAttached(message: Message) {}

            override fun onSuccess(message: Message) {}

            override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                logger.error("sending a picture to $toId failed: $errorCode")
            }
        })
    }

    // ------------------------------------------------------------------ local tips

    override fun insertChatReminderMessages(userId: String, messageType: Int) {
        if (userId.isBlank()) return
        val msg = ChatReminderMessage()
        msg.sex = messageType
        msg.content = if (messageType == 1) "聊得这么投缘，不如和他视频聊聊吧~" else "聊得这么投缘，不如和她视频聊聊吧~"
        insertLocal(userId, msg)
    }

    override fun insertNullAuthenticationMessages(siteChatClientId: String) {
        if (siteChatClientId.isBlank()) return
        val msg = NameAuthenticationNotify()
        msg.status = 0
        msg.content = "对方尚未实名认证，请注意甄别，谨防受骗"
        insertLocal(siteChatClientId, msg)
    }

    override fun insertAuthenticationMessages(siteChatClientId: String) {
        if (siteChatClientId.isBlank()) return
        val msg = NameAuthenticationNotify()
        msg.status = 1
        msg.content = "对方已通过实名认证，可放心交流"
        insertLocal(siteChatClientId, msg)
    }

    override fun insertVideoNotAnswered(userId: String, messageType: Int) {
        if (userId.isBlank()) return
        // messageType is the call's media type value: 0 voice, 1 video.
        val msg = CallMissedMessage()
        msg.mediaType = if (messageType == 0) "AUDIO" else "VIDEO"
        msg.content = "未接来电"
        IMCenter.getInstance().insertIncomingMessage(
            Conversation.ConversationType.PRIVATE, userId, userId, Message.ReceivedStatus(0), msg,
            System.currentTimeMillis(), null
        )
        EventBus.get<Boolean>("key_call_log_unread_notify").post(true)
    }

    /** Stores a tip in the chat as the local user's (not counted as unread). */
    private fun insertLocal(userId: String, content: MessageContent) {
        IMCenter.getInstance().insertOutgoingMessage(
            Conversation.ConversationType.PRIVATE, userId, Message.SentStatus.SENT, content,
            System.currentTimeMillis(), null
        )
    }

    override fun isInterceptorOutingMessageSave(isSave: Boolean) {
        saveOutgoingMessage = isSave
    }

    // ------------------------------------------------------------------ conversations

    override fun getConversation() {
        // The most recent private chat with unread messages (not the system or new-friend
        // accounts), for the exit-retain popup; "" when there is none.
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                val target = t.orEmpty()
                    .filter { !isServiceAccount(it.targetId) }
                    .sortedByDescending { it.sentTime }
                    .firstOrNull { it.unreadMessageCount > 0 }
                    ?.targetId ?: ""
                EventBus.get<String>("key_conversations_target_id").post(target)
            }

            override fun onError(e: RongIMClient.ErrorCode) {
                EventBus.get<String>("key_conversations_target_id").post("")
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    override fun getConversationTopStatus(userId: String) {
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, userId,
            object : RongIMClient.ResultCallback<Conversation>() {
                override fun onSuccess(t: Conversation?) {
                    val bean = ConversationBean()
                    bean.targetId = userId
                    bean.status = if (t?.isTop == true) 1 else 0
                    EventBus.get<ConversationBean>("key_conversation_top_status").post(bean)
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
    }

    override fun sessionSetTop(userId: String, status: Boolean, isFriend: Boolean) {
        if (userId.isBlank()) return
        IMCenter.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, userId, status, isFriend,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    EventBus.get<Boolean>("refresh_list").post(true)
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    logger.error("top $userId failed: $e")
                }
            })
    }

    override fun removeConversation(userId: String, messageType: Int) {
        if (userId.isBlank()) return
        val type = Conversation.ConversationType.PRIVATE
        val done = object : RongIMClient.ResultCallback<Boolean>() {
            override fun onSuccess(t: Boolean?) {
                updatePrivateUnRead()
            }

            override fun onError(e: RongIMClient.ErrorCode) {}
        }
        if (messageType == 0) {
            // 0: the user deletes the chat, messages and all.
            IMCenter.getInstance().clearMessages(type, userId, null)
        }
        // Otherwise (1: an interaction entry that expired) only the list row goes.
        IMCenter.getInstance().removeConversation(type, userId, done)
    }

    override fun deleteMessage(userId: String, messageId: IntArray) {
        if (messageId.isEmpty()) return
        IMCenter.getInstance().deleteMessages(Conversation.ConversationType.PRIVATE, userId, messageId, null)
    }

    override fun deleteMessage(userId: String, messageType: Int) {
        // Clears the chat's messages but keeps its row.
        IMCenter.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, userId, null)
    }

    override fun deleteLastHistoryMessage(userId: String, messageType: Int) {
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, 1,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(t: List<Message>?) {
                    val last = t?.firstOrNull() ?: return
                    IMCenter.getInstance().deleteMessages(
                        Conversation.ConversationType.PRIVATE, userId, intArrayOf(last.messageId), null
                    )
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
    }

    override fun getHistoryMessages(userId: String, count: Int) {
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, userId, count,
            historyCallback())
    }

    override fun getHistoryMessages(userId: String, messageId: String, count: Int) {
        val oldest = messageId.toIntOrNull() ?: -1
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId, oldest, count,
            historyCallback())
    }

    override fun getRemoteHistoryMessage(userId: String) {
        RongIMClient.getInstance().getRemoteHistoryMessages(Conversation.ConversationType.PRIVATE, userId, 0L, 20,
            historyCallback())
    }

    /** Posts "key_has_history_message": whether the chat has any message (false opens the tips). */
    private fun historyCallback() = object : RongIMClient.ResultCallback<List<Message>>() {
        override fun onSuccess(t: List<Message>?) {
            EventBus.get<Boolean>("key_has_history_message").post(!t.isNullOrEmpty())
        }

        override fun onError(e: RongIMClient.ErrorCode) {
            EventBus.get<Boolean>("key_has_history_message").post(false)
        }
    }

    // ------------------------------------------------------------------ unread counts

    override fun setSystemId(systemId: String) {
        this.systemId = systemId
    }

    override fun getSystemId(): String = systemId.ifBlank { SPStaticUtils.getString("system_user_id") ?: "" }

    override fun setNewFriendId(newFriendId: String) {
        this.newFriendId = newFriendId
    }

    override fun getNewFriendId(): String = newFriendId

    override fun getFriendUnread(): Int = friendUnread

    override fun getSystemUnread(): Int = systemUnread

    private fun isServiceAccount(id: String?): Boolean {
        if (id.isNullOrBlank()) return false
        return id == getSystemId() || id == newFriendId
    }

    private fun refreshAllUnread() {
        updatePrivateUnRead()
        updateSystemUnRead()
        updateNewFriendUnRead()
    }

    override fun updatePrivateUnRead() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                val total = t.orEmpty()
                    .filter { newFriendId.isBlank() || it.targetId != newFriendId }
                    .sumOf { it.unreadMessageCount }
                EventBus.get<Int>("key_msg_tab_unread_notify").post(total)
            }

            override fun onError(e: RongIMClient.ErrorCode) {}
        }, Conversation.ConversationType.PRIVATE)
    }

    override fun updateSystemUnRead() {
        val id = getSystemId()
        if (id.isBlank()) return
        unreadOf(id) { systemUnread = it }
    }

    override fun updateNewFriendUnRead() {
        val id = newFriendId
        if (id.isBlank()) return
        unreadOf(id) {
            friendUnread = it
            EventBus.get<Int>("key_new_friend_unread").post(it)
        }
    }

    override fun clearFriendUnread() {
        friendUnread = 0
        EventBus.get<Int>("key_new_friend_unread").post(0)
        if (newFriendId.isNotBlank()) clearUnread(newFriendId)
    }

    override fun clearSystemUnread() {
        systemUnread = 0
        val id = getSystemId()
        if (id.isNotBlank()) clearUnread(id)
    }

    private fun clearUnread(id: String) {
        IMCenter.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, id,
            object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    updatePrivateUnRead()
                }

                override fun onError(e: RongIMClient.ErrorCode) {}
            })
    }

    private fun unreadOf(userId: String, result: (Int) -> Unit) {
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, userId,
            object : RongIMClient.ResultCallback<Int>() {
                override fun onSuccess(t: Int?) {
                    result(t ?: 0)
                }

                override fun onError(e: RongIMClient.ErrorCode) {
                    result(0)
                }
            })
    }

    override fun queryUnreadMessage(userId: String) {
        // Both lists (close friends and interactions) pick the row of their own target.
        unreadOf(userId) {
            EventBus.get<UnreadBean>("key_unread_count_close_friend_notify").post(UnreadBean(userId, it))
            EventBus.get<UnreadBean>("key_unread_count_interact_notify").post(UnreadBean(userId, it))
        }
    }

    override fun getUnreadCount(userId: String, messageType: Int) {
        // messageType 1: the close-friend list asks; otherwise the interaction list.
        unreadOf(userId) {
            val key = if (messageType == 1) "key_unread_count_close_friend_notify" else "key_unread_count_interact_notify"
            EventBus.get<UnreadBean>(key).post(UnreadBean(userId, it))
        }
    }

    override fun getTargetUnreadCount(userId: String, callback: ImServiceCallback<Int>) {
        unreadOf(userId) { callback.onCallback(it) }
    }

    // ------------------------------------------------------------------ calls

    override fun startSingleVideoCall(context: Context, userId: String, isCaller: Boolean) {
        startSingleVideoCall(context, userId, isCaller, false)
    }

    override fun startSingleVideoCall(context: Context, userId: String, isCaller: Boolean, isVideoAdmin: Boolean) {
        startCall(context, userId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, isCaller, isVideoAdmin)
    }

    override fun startSingleAudioCall(context: Context, userId: String, isCaller: Boolean) {
        startCall(context, userId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO, isCaller, false)
    }

    /**
     * Opens the call screen through RongCallKit. isRandom (the "isCaller" flag: true only from the
     * random match screen) and isVideoAdmin travel in the call's extra, which the call screen reads
     * to tell the backend it is a random chat.
     */
    private fun startCall(
        context: Context,
        userId: String,
        type: RongCallKit.CallMediaType,
        isRandom: Boolean,
        isVideoAdmin: Boolean
    ) {
        if (userId.isBlank()) return
        if (userId == myId()) {
            ToastUtils.showShort("不能呼叫自己")
            return
        }
        if (RongCallClient.getInstance().callSession != null) {
            ToastUtils.showShort("当前正在通话中")
            return
        }
        val extra = JSONObject()
        extra.put("randomChat", isRandom)
        extra.put("videoAdmin", isVideoAdmin)
        RongCallKit.startSingleCall(context, userId, type, extra.toString())
    }

    // ------------------------------------------------------------------ receiving

    private fun onMessageReceived(message: Message, left: Int, offline: Boolean) {
        val content = message.content ?: return
        if (content is CallSignalMessage) return
        val sender = message.senderUserId ?: message.targetId ?: ""
        when (content) {
            is BlackScreenNotify -> EventBus.get<BlackScreenBean>("black_screen_notify")
                .post(BlackScreenBean(content.rcRoomId ?: "", content.status, content.type))

            is HangoutCountDownNotify -> EventBus.get<HangoutCountDownBean>("hangout_count_down_notify")
                .post(HangoutCountDownBean(content.text ?: "", content.duration))

            is ViolationNotify -> {
                val bean = ViolationBean(content.rcRoomId ?: "", content.message ?: "", content.duration,
                    content.needEndCall)
                EventBus.get<ViolationBean>("female_violation_notify").post(bean)
                // Outside a call no call screen turns it into the warning popup.
                if (RongCallClient.getInstance().callSession == null && bean.message.isNotEmpty()) {
                    EventBus.get<ViolationBean>("key_video_check_tip_popup").post(bean)
                }
            }

            is FacelessToastNotify -> EventBus.get<FaceCheckBean>("key_face_check_tip_popup")
                .post(FaceCheckBean(content.rcRoomId ?: "", content.message ?: "", content.duration))

            is FacelessDialogNotify -> EventBus.get<String>("key_face_check_popup")
                .post(content.targetId?.takeIf { it.isNotBlank() } ?: sender)

            is RemainNotEnoughNotify -> EventBus.get<String>("key_remain_not_enough_notify")
                .post(content.content ?: "余额不足，请先充值")

            is RechargeNotify -> {
                loginService.refreshClient()
                EventBus.get<Int>("key_recharge_notify").post(content.diamondCount)
            }

            is RegisterRewardDiamondNotify -> reward("key_register_reward_diamond_notify", content)
            is RechargeRewardDiamondNotify -> reward("key_recharge_reward_diamond_notify", content)
            is RegisterRewardFreeMsgCardNotify -> reward("key_register_free_msg_card_notify", content)
            is RechargeRewardFreeMsgCardNotify -> reward("key_recharge_free_msg_card_notify", content)
            is RegisterRewardFreeVideoCardNotify -> reward("key_register_free_video_card_notify", content)
            is RechargeRewardFreeVideoCardNotify -> reward("key_recharge_free_video_card_notify", content)

            is GiftPlayNotify -> EventBus.get<GiftBean>("gift_play_notification").post(
                GiftBean(
                    id = content.giftId ?: "",
                    gift_name = content.giftName ?: "",
                    gift_img = content.giftImg,
                    gift_ae = content.giftAe,
                    diamond_count = content.diamondCount,
                    total = content.total,
                    sender = content.sender
                )
            )

            is GiftCustomMessage -> if (!content.giftAe.isNullOrBlank() &&
                message.messageDirection == Message.MessageDirection.RECEIVE
            ) {
                EventBus.get<String>("gift_play").post(content.giftAe)
            }

            is LookedMeUnreadNotify, is NewBeLookedNotify ->
                EventBus.get<Boolean>("key_looked_me_unread_notify").post(true)

            is CallMissedMessage -> EventBus.get<Boolean>("key_call_log_unread_notify").post(true)

            is VideoEvaluateNotify -> EventBus.get<VideoEvaluateBean>("key_show_evaluate_popup")
                .post(VideoEvaluateBean(content.targetUid ?: sender, content.rcRoom ?: ""))

            is TaskRedBagNotify -> {
                loginService.refreshClient()
                if (!content.content.isNullOrBlank()) ToastUtils.showShort(content.content)
            }

            is ValentinesDayNotify -> EventBus.get<String>("key_valentines_day_notify").post(content.content ?: "")

            is RandomMatchVideoMessage -> notificationService.randomVideoMsg(
                NotificationBean(sender, "随机视频", content.summary, 0)
            )

            is RandomCallVideoReceiveMessage -> EventBus.get<RandomCallVideoBean>("key_random_call_video_receive")
                .post(RandomCallVideoBean(content.sendId ?: sender, content.receiveId ?: myId()))

            is InteractiveMessageNotify, is InteractiveReceiveMessageNotify -> getUnreadCount(sender, 2)
            else -> {
            }
        }
        if (isStored(content) && message.conversationType == Conversation.ConversationType.PRIVATE) {
            if (left == 0) {
                refreshAllUnread()
                EventBus.get<Boolean>("key_get_close_friend_unread_notify").post(true)
            }
            if (isCounted(content) && message.messageDirection == Message.MessageDirection.RECEIVE &&
                (!offline || left == 0)
            ) {
                announce(message, content)
            }
        }
    }

    private fun reward(key: String, content: MessageContent) {
        loginService.refreshClient()
        EventBus.get<MessageContent>(key).post(content)
    }

    private fun isStored(content: MessageContent): Boolean {
        val tag = content.javaClass.getAnnotation(MessageTag::class.java) ?: return true
        return tag.flag and MessageTag.ISPERSISTED != 0
    }

    private fun isCounted(content: MessageContent): Boolean {
        val tag = content.javaClass.getAnnotation(MessageTag::class.java) ?: return true
        return tag.flag == MessageTag.ISCOUNTED
    }

    /** Tells the user about a new chat message that is not in the open chat. */
    private fun announce(message: Message, content: MessageContent) {
        val targetId = message.targetId ?: return
        if (IMCenter.getInstance().isOpen(message.conversationType, targetId)) return
        val text = when (content) {
            is TextMessage -> content.content ?: ""
            is ImageMessage -> "[图片]"
            is AppMessageContent -> content.summary
            else -> if (content.javaClass.simpleName.contains("Voice")) "[语音]" else "[消息]"
        }
        if (AppUtils.isAppForeground()) {
            val info = RongUserInfoManager.getInstance().getUserInfo(targetId)
            insideMsgService.showTopMsg(
                InsideMsgBean(targetId, info?.name, text, info?.portraitUri?.toString())
            )
        } else {
            // NotificationServiceImpl puts the sender's nickname in front of the content.
            EventBus.get<NotificationBean>("key_unread_msg_notify")
                .post(NotificationBean(targetId, "新消息", "：$text", 0))
        }
    }

    // ------------------------------------------------------------------ click listeners

    /** Chat clicks: a portrait opens the user's page; a long press on text offers copying. */
    private inner class ChatClickListener : RongIM.ConversationClickListener {
        override fun onUserPortraitClick(
            context: Context,
            type: Conversation.ConversationType,
            user: UserInfo?,
            targetId: String?
        ): Boolean {
            val id = user?.userId ?: targetId ?: return false
            if (id == myId() || isServiceAccount(id)) return false
            routerService.routeToPath(context, "ui/personal/detail", mapOf<String, Any>("targetId" to id))
            return true
        }

        override fun onUserPortraitLongClick(
            context: Context,
            type: Conversation.ConversationType,
            user: UserInfo?,
            targetId: String?
        ): Boolean = false

        override fun onMessageClick(context: Context, view: View, message: Message): Boolean = false

        override fun onMessageLinkClick(context: Context, link: String, message: Message): Boolean = false

        override fun onMessageLongClick(context: Context, view: View, message: Message): Boolean {
            val text = message.content as? TextMessage ?: return false
            val bean = ConversationBean()
            bean.messageId = message.messageId
            bean.targetId = message.targetId ?: ""
            bean.content = text.content ?: ""
            bean.objectName = message.objectName ?: "RC:TxtMsg"
            EventBus.get<ConversationBean>("key_conversation_long_click_popup").post(bean)
            return true
        }
    }

    /** Conversation list: a long press offers pinning and deleting the chat. */
    private inner class ListBehaviorListener : RongIM.ConversationListBehaviorListener {
        override fun onConversationPortraitClick(
            context: Context,
            type: Conversation.ConversationType,
            targetId: String
        ): Boolean = false

        override fun onConversationPortraitLongClick(
            context: Context,
            type: Conversation.ConversationType,
            targetId: String
        ): Boolean = false

        override fun onConversationLongClick(context: Context, view: View, conversation: BaseUiConversation): Boolean {
            val core = conversation.mCore ?: return false
            val bean = ConversationBean()
            bean.targetId = core.targetId ?: ""
            bean.status = if (core.isTop) 1 else 0
            EventBus.get<ConversationBean>("key_conversation_list_long_click_popup").post(bean)
            return true
        }

        override fun onConversationClick(context: Context, view: View, conversation: BaseUiConversation): Boolean =
            false
    }

    companion object {
        private val logger = Logger.getLogger(IMServiceImpl::class.java)
    }
}
