/*
 * Declares a messaging service covering conversations, history, deletion, unread counters, voice
 * and video calls, gift and reminder messages. Most methods return Unit; only getCurrentFromType,
 * getSystemId, getNewFriendId, getFriendUnread and getSystemUnread return values directly, and
 * getTargetUnreadCount hands its Int back through an ImServiceCallback. Three setter and getter
 * pairs (current from-type, system id, new-friend id) expose values an implementation holds
 * between calls.
 */
package com.beltavik.interfaces.service

import android.annotation.SuppressLint
import android.content.Context
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.User

interface IImService {

    @SuppressLint("CheckResult")
    fun startOriginalConversation(context: Context, toId: String)
    @SuppressLint("CheckResult")
    fun startConversation(context: Context, toId: String, messageType: Int)
    /**
     * A call with only context and toId resolves to this overload and uses TYPE_FROM_CHAT, not the
     * Int messageType form above.
     */
    fun startConversation(context: Context, toId: String, type: MessageResourceType = MessageResourceType.TYPE_FROM_CHAT)
    @SuppressLint("CheckResult")
    fun sendMessage(toId: String, content: String, type: MessageResourceType = MessageResourceType.TYPE_FROM_CHAT)
    @SuppressLint("CheckResult")
    fun setCurrentFromType(type: MessageResourceType)

    fun getCurrentFromType(): MessageResourceType
    @SuppressLint("CheckResult")
    fun updateUserInfo(client: ClientBean)
    @SuppressLint("CheckResult")
    fun queryUnreadMessage(userId: String)
    fun updateSystemUser()

    fun getConversation()

    fun getConversationTopStatus(userId: String)

    fun startSendImage(images: MutableList<String>, userId: String)

    fun clearFriendUnread()

    fun clearSystemUnread()

    fun updatePrivateUnRead()

    fun updateSystemUnRead()

    fun updateNewFriendUnRead()

    fun getUnreadCount(userId: String, messageType: Int)

    /**
     * Unlike getUnreadCount, this variant delivers its count through the callback.
     */
    fun getTargetUnreadCount(userId: String, callback: ImServiceCallback<Int>)
    @SuppressLint("CheckResult")
    fun getHistoryMessages(userId: String, count: Int)
    /**
     * Same as the count-only overload but also takes a messageId.
     */
    @SuppressLint("CheckResult")
    fun getHistoryMessages(userId: String, messageId: String, count: Int)
    fun getRemoteHistoryMessage(userId: String)
    @SuppressLint("CheckResult")
    fun deleteMessage(userId: String, messageId: IntArray)
    /**
     * Overloads the IntArray form: an Int here is a message type, not a list of message ids.
     */
    @SuppressLint("CheckResult")
    fun deleteMessage(userId: String, messageType: Int)
    fun deleteLastHistoryMessage(userId: String, messageType: Int)
    @SuppressLint("CheckResult")
    fun removeConversation(userId: String, messageType: Int)
    @SuppressLint("CheckResult")
    fun initIMService(userId: String, currentClient: User)

    fun closeAllMessage()

    fun insertVideoNotAnswered(userId: String, messageType: Int)

    fun isInterceptorOutingMessageSave(isSave: Boolean)

    fun insertNullAuthenticationMessages(siteChatClientId: String)

    fun insertAuthenticationMessages(siteChatClientId: String)

    fun startSingleVideoCall(context: Context, userId: String, isCaller: Boolean)

    fun startSingleAudioCall(context: Context, userId: String, isCaller: Boolean)

    /**
     * Adds isVideoAdmin to the three-argument video call overload.
     */
    fun startSingleVideoCall(context: Context, userId: String, isCaller: Boolean, isVideoAdmin: Boolean)

    fun insertGiftMessage(
        userId: String,
        giftId: Int,
        giftName: String,
        giftImg: String,
        giftCount: Int,
        extra: String,
        giftPrice: Int,
        payType: String
    )
    /**
     * Unlike insertGiftMessage, giftCount is a String here, and needPayTicket is also passed as a
     * String.
     */
    fun sendGiftMessage(
        userId: String,
        giftId: Int,
        giftCount: String,
        needPayTicket: String
    )

    fun insertChatReminderMessages(userId: String, messageType: Int)
    fun setSystemId(systemId: String)

    fun getSystemId(): String

    fun setNewFriendId(newFriendId: String)

    fun getNewFriendId(): String

    fun getFriendUnread(): Int

    fun getSystemUnread(): Int

    fun sendImageText(userId: String, content: String, imageUrl: String)

   @SuppressLint("CheckResult")
    fun sessionSetTop(userId: String, status: Boolean, isFriend: Boolean)

    /**
     * Takes several user ids at once; the receive counterpart below takes a single id.
     */
    fun sendRandomCallVideoMessage(userIds: MutableList<String>)

    fun sendRandomCallVideoReceiveMessage(userId: String)
}
