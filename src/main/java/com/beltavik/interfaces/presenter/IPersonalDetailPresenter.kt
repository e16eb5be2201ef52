/*
 * Declares the operations a presenter offers for one user's detail screen: loading profile, album,
 * moment, certification and status data, liking and commenting on moments, managing remarks,
 * friendship and blacklist state, reporting a user, and opening chat, audio or video contact.
 * Every method here returns Unit, so results cannot come back through a return value. Most calls
 * are keyed by a user, target or moment id string, while the contact, add-friend and like calls
 * take a ClientBean instead.
 */
package com.beltavik.interfaces.presenter

import android.content.Context
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.interfaces.base.IBasePresenter
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.service.MessageResourceType

interface IPersonalDetailPresenter : IBasePresenter {
    fun getProfile(userId: String)
    fun videoCardStatus(userId: String)
    fun getShortVideo(userId: String)
    fun getCertifyStatus()
    fun getAlbum(userId: String)
    fun getFriendCircle(userId: String)
    fun refreshMoment(momentId: String)
    /**
     * The caller supplies the page number, so the interface keeps no paging position of its own.
     */
    fun loadMoreMoments(page: Int, userId: String)

    fun dynamicLike(momentId: String)
    /**
     * replyId is nullable, so a comment can be submitted without one.
     */
    fun dynamicComment(momentId: String, replyId: String?, comment: String)

    fun getWechatStatus(userId: String?)
    fun viewWechat()
    fun strangerHi(toId: String)
    fun setRemarksName(toId: String, remarksName: String?)

    fun getRemarksName(toId: String?)
    fun audioContact(context: Context, friend: ClientBean)
    /**
     * Callers that omit type get MessageResourceType.TYPE_FROM_CHAT.
     */
    fun smsContact(context: Context, friend: ClientBean, type: MessageResourceType = MessageResourceType.TYPE_FROM_CHAT)

    fun videoContact(context: Context, friend: ClientBean)
    fun getClient(userId: String)
    fun addFriend(friend: ClientBean, remark: String)
    fun getClose(userId: String)
    fun getRelation(userId: String)
    fun checkFriend(userId: String)
    /**
     * picture is a mutable list of LocalMedia entries, sent together with the reason id, free text
     * and wxNum.
     */
    fun submitReport(userId: String, reasonId: String, picture: MutableList<LocalMedia>, content: String, wxNum: String)
    fun remindWechat(userId: String)
    fun checkConsumption(targetId: String, interactType: String)
    fun reportHomePage(targetId: String)
    fun joinBlacklist(friend: String)
    fun removeBlacklist(friend: String)
    fun addBlackList(friend: String)
    fun refreshMoments(userId: String)
    fun like(user: ClientBean)
    //领取语音问候接口
    fun updateAudio(greeting:GreetingBean)

    fun getGuard(userId: String)

    /**
     * 视频聊天互动项列表，留言，取关
     */
    fun videoInteraction(userId: String, type: Int, content: String)

    /**
     * 查看微信，显示当前微信状态
     */
    fun lookClient(targetId: String)
}
