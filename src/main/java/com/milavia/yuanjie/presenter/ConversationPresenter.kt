/*
 * Connects the conversation screen to the backend. Most public methods send one webApi request
 * with the token from loginService, run it on the I/O scheduler and deliver the result on the main
 * thread, either as a view callback or as a toast. onCreate subscribes to four EventBus channels
 * and forwards their payloads to the view. Image and video URLs in responses go through
 * ossService.signImageUrl before the view sees them. submitReport uploads every media file first,
 * tracks finished uploads under ossLock, and posts the report only when the count of finished
 * uploads equals the count queued.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.db.ChatCount
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.Attention
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.ContactResponse
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.RelationBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IConversationPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.IConversationActivity
import util.FileExtensionUtil
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

/**
 * Keeps no conversation target of its own. Every method takes the target id as a parameter, so one
 * instance can serve requests about different users.
 */
class ConversationPresenter : BasePresenter<IConversationActivity>(), IConversationPresenter {

    companion object {
        /**
         * Used only by getTips to log the advert response.
         */
        private val logger = Logger.getLogger(ConversationPresenter::class.java)
    }

    /**
     * All injected services are lateinit, so calling any method before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var suggestService: ISuggestService

    @Inject
    lateinit var contactService: IContactService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    /**
     * Object keys queued for report uploads. They are cleared when a new report is submitted.
     */
    private val keys by lazy { mutableListOf<String>() }
    /**
     * Keys whose upload callback reported success. submitReport compares its size with keys to
     * decide when the report can go out. Additions happen under ossLock.
     */
    private val ossKeys by lazy { mutableListOf<String>() }
    /**
     * Holds the adverts from the latest successful getTips response. The same list instance is
     * cleared, refilled and handed to the view each time, so a view keeping the reference sees it
     * change on the next refresh.
     */
    private val advertListInfoList by lazy { mutableListOf<AdvertisementBean>() }

    /**
     * Guards the clearing of keys and ossKeys in submitReport and each addition to ossKeys in
     * onOssSuccess.
     */
    private val ossLock = ReentrantLock()
    /**
     * Signalled after every successful upload is recorded.
     */
    private val condition = ossLock.newCondition()

    /**
     * Each channel is observed with the view cast to LifecycleOwner. When this runs, the view must
     * be present and must implement LifecycleOwner, or the cast throws.
     */
    private fun initObservers() {
        EventBus.get("gift_play", String::class.java).observe(view?.get() as LifecycleOwner) {
            view?.get()?.onGiftPlay(it)
        }

        EventBus.get("key_chat_count", ChatCount::class.java).observe((view?.get() as LifecycleOwner)) {
            view?.get()?.onChatCount(it)
        }

        // The Boolean payload on this channel is ignored; any event only triggers
        // onRefreshIntimacy on the view.
        EventBus.get("key_refresh_intimacy", Boolean::class.java)
            .observe(view?.get() as LifecycleOwner) {
                view?.get()?.onRefreshIntimacy()
            }

        EventBus.get("next_im_act", String::class.java)
            .observe(view?.get() as LifecycleOwner) {
                view?.get()?.onNextImAct(it)
            }
    }

    override fun onCreate(any: Any?) {
        super.onCreate(any)

        // EventBus subscriptions are made only here; no other method in this class registers
        // observers.
        initObservers()
    }

    /**
     * Called from the upload callback, whose thread is not fixed by this class. The lock makes the
     * addition and the signal one step with respect to the clearing done in submitReport.
     */
    private fun onOssSuccess(objectKey: String) {
        ossLock.withLock {
            ossKeys.add(objectKey)
            condition.signalAll()
        }
    }

    /**
     * True once as many uploads have succeeded as keys were queued. For example, three media items
     * give keys.size 3, so the report is sent on the third success. With an empty media list no
     * upload starts, so this is never reached.
     */
    private fun checkOssComplete(): Boolean {
        return keys.size == ossKeys.size
    }

    /**
     * Passes the target id directly as an argument next to the token, with no JSON body. An error
     * shows its custom message. An unsuccessful response shows the server message, and a
     * successful one shows a fixed confirmation toast.
     */
    override fun addBlackList(targetId: String) {
        webApi.addBlackList(loginService.getToken(), targetId)
            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.showToast("已拉黑用户")
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Sends friend_id and content as JSON serialised with Gson, with the user id as a separate
     * argument. Only a successful response reaches onAddFriendResponse, always with true; every
     * failure appears only as a toast.
     */
    override fun addFriend(targetClient: ClientBean, content: String) {
        val params = HashMap<String, Any>()
        params["friend_id"] = targetClient.id
        params["content"] = content

        var json = Gson().toJson(params)
        var requestBody: RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)

        webApi.requestAddFriend(loginService.getToken(), loginService.getUserId(), requestBody)
            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view!!.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view!!.get()?.onAddFriendResponse(true)
                    } else {
                        view!!.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Sends receiverId and type as JSON, with text going into the type field. Only a successful
     * response reaches the view, carrying the FemaleCostBean data. Errors and unsuccessful
     * responses produce no callback and no toast.
     */
    override fun checkConsumption(targetId: String, text: String) {
        var params = mapOf("receiverId" to targetId, "type" to text)

        webApi.checkConsumption(
            loginService.getToken(),
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(params)
            )
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<FemaleCostBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onCheckCost(t.data)
                    }
                }
            })
    }

    /**
     * Requests the contact list with the fixed arguments 1 and 999 and reports whether any
     * returned entry's friend_id equals targetId. Only the entries in this single response are
     * checked.
     */
    override fun checkFriend(targetId: String) {
        webApi.requestContact(
            loginService.getToken(),
            loginService.getUserId(),
            1,
            999
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ContactResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view!!.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ContactResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        t.data.run {
                            // find returns the first match or null. Only its presence matters, so
                            // duplicate entries for the same friend do not change the answer.
                            val friendBean = list.find {
                                it.friend_id == targetId
                            }
                            view!!.get()?.onIsFriendResponse(friendBean != null)
                        }
                    } else {
                        view!!.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getAvatarFrame() {
        val ids = mutableListOf<String>()
        ids.add(loginService.getUserId())
        val params = mapOf("ids" to ids)
        // The request body is built but no request is sent.
        RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )
    }

    /**
     * The Boolean data goes straight to onClose. An unsuccessful response shows the server
     * message, while a network error is silent.
     */
    override fun getClose(targetId: String) {
        webApi.isCloseRelationship(
            loginService.getToken(),
            targetId
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onClose(t.data)
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Uses the same getRelation endpoint as getRelation below, but hands only the intimacy field
     * to the view. Failures of either kind are silent.
     */
    override fun getIntimacy(targetId: String) {
        webApi.getRelation(
            loginService.getToken(),
            targetId
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<RelationBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<RelationBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onIntimacyResponse(t.data.intimacy)
                    }
                }
            })
    }

    /**
     * Same request as getIntimacy, but the whole RelationBean goes to onRelationResponse. The
     * success flag passed there is always true, because failures are not forwarded.
     */
    override fun getRelation(targetId: String) {
        webApi.getRelation(
            loginService.getToken(),
            targetId
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<RelationBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<RelationBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onRelationResponse(true, t.data)
                    }
                }
            })
    }

    /**
     * The view gets either (true, data, "") or (false, null, message), where the message comes
     * from the exception or the server. A successful response whose data is null triggers no
     * callback at all.
     */
    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        var t1 = t.data
                        if (t1 == null) {
                            return
                        }
                        view?.get()?.onSettingsResponse(true, t1, "")
                    } else {
                        view?.get()?.onSettingsResponse(false, null, t.message)
                    }
                }
            })
    }

    /**
     * Requests the target's short videos with the fixed arguments "true", 1 and 9, signs every
     * item, then shows one item chosen at random. Null data, a null list or an empty list each end
     * without any callback.
     */
    override fun getShortVideo(targetId: String) {
        webApi.getShortVideoList(
            loginService.getToken(),
            targetId,
            "true",
            1,
            9
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ShortVideoBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        var t1 = t.data
                        if (t1 == null) {
                            return
                        }
                        var list = t1!!.list
                        if (list == null) {
                            return
                        }
                        // The empty check also protects indices.random(), which throws
                        // NoSuchElementException on an empty range.
                        if (list.isEmpty()) {
                            return
                        }
                        // Items are changed in place, and every item is signed even though only
                        // one is shown. A null cover or url is signed as an empty string rather
                        // than skipped.
                        list!!.forEach {
                            val coverUrl: String = it.cover ?: ""
                            val signImageUrl: String = ossService.signImageUrl(coverUrl)
                            val url: String = it.url ?: ""
                            val signImageUrl1: String = ossService.signImageUrl(url)
                            it.cover = signImageUrl
                            it.url = signImageUrl1
                        }
                        // For a list of four items, indices is 0..3, and any one of the four may
                        // be picked with equal chance.
                        val random: Int = list!!.indices.random()
                        view?.get()?.onShortVideoResponse(list[random])
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getTargetClient(targetId: String) {
        // An empty id returns at once, with no request, callback or toast.
        if (targetId.isEmpty()) {
            return
        }

        webApi.requestClientInfo(
            loginService.getToken(),
            targetId
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view!!.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ClientBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val clientBean = t.data

                        // The avatar and the album entries are replaced with signed URLs before
                        // imService.updateUserInfo runs. Because of that order, the copy stored by
                        // the IM service and the copy shown by the view both carry signed URLs.
                        clientBean.avatar = ossService.signImageUrl(clientBean.avatar ?: "")

                        // Each album entry is overwritten at its own index, so the list keeps its
                        // size and order. The safe call skips the loop when albums is null.
                        clientBean.albums?.forEachIndexed { index: Int, s: String ->
                            clientBean.albums[index] = ossService.signImageUrl(s)
                        }

                        imService.updateUserInfo(clientBean)

                        view!!.get()?.onClientResponse(clientBean)
                    } else {
                        view!!.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * The request uses only the token and the fixed arguments 1, 999 and 2. Each advert image is
     * signed, then advertListInfoList is replaced with the new adverts and passed to
     * onTipsResponse. An unsuccessful response or an error is silent.
     */
    override fun getTips(targetId: String) {
        webApi.requestAdvertisements(
            loginService.getToken(), 1, 999,
            2
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ResponseBean<AdvertListInfoBean>) {
                    if (t.isSuccess) {
                        logger.info(t)
                        var data = t.data
                        data.list.forEach {
                            val image = it.image ?: ""
                            it.image = ossService.signImageUrl(image)
                        }
                        advertListInfoList.run {
                            // Clearing before addAll means the list always reflects only the
                            // latest response, never a merge with an earlier one.
                            clear()
                            addAll(data.list)
                        }

                        view?.get()?.onTipsResponse(advertListInfoList)
                    }
                }
            })
    }

    /**
     * Passes the WechatStatusBean to the view on success. An unsuccessful response shows the
     * server message, and an error shows its custom message.
     */
    override fun getWechatStatus(targetId: String) {
        webApi.getWechatStatus(loginService.getToken(), targetId)
            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<WechatStatusBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<WechatStatusBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onWechatStatus(t.data)
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Unlike addBlackList, this sends targetId inside a JSON body. On success it reports the
     * Boolean data through onJoinBlacklist; an error is silent.
     */
    override fun joinBlacklist(targetId: String) {
        val params = mapOf("targetId" to targetId)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )
        webApi.joinBlacklist(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onJoinBlacklist(t.data)
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Toggles the like state. If the target is already liked, the request type is "dislike",
     * otherwise "like". The new state reported to the view is the negation of the state read
     * before the request, not a value taken from the response.
     */
    override fun like(targetClient: ClientBean) {
        val userId = targetClient.id
        val isLike = targetClient.is_my_like()

        // Example: is_my_like() true gives type "dislike", and on success onLikeResponse(false).
        val type = if (isLike) "dislike" else "like"

        webApi.like(
            loginService.getToken(),
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"userId\":\"$userId\",\"type\":\"$type\"}"
            )
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Attention>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view!!.get()?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Attention>) {
                    if (t.isSuccess) {
                        // On success the logged-in client is refreshed and suggestService is told
                        // about the target before the view is updated. All three happen only on a
                        // successful response.
                        loginService.refreshClient()
                        suggestService.updateLike(targetClient.id)
                        view!!.get()?.onLikeResponse(!isLike)
                    } else {
                        view!!.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Counterpart of joinBlacklist, with the same JSON body. On success it reports the Boolean
     * data through onRemoveBlacklist; an error is silent.
     */
    override fun removeBlacklist(targetId: String) {
        val params = mapOf("targetId" to targetId)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )
        webApi.removeBlacklist(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onRemoveBlacklist(t.data)
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun setRemarksName(content: String?, targetId: String) {
        // An empty target returns before content is read. So a null content with an empty target
        // returns quietly, while a null content with a real target throws at content!! below.
        if (targetId.isEmpty()) {
            return
        }

        val params = mapOf("content" to content!!, "tid" to targetId)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(params)
        )
        webApi.setRemarkName(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view?.get()?.onRemarksName(t.data)
                    } else {
                        view?.get()?.showToast(t.message)
                    }
                }
            })
    }

    /**
     * Makes no request; it only asks imService to open a conversation with nextTargetId in the
     * given context.
     */
    override fun smsContact(requireContext: Context, nextTargetId: String) {
        imService.startConversation(requireContext, nextTargetId)
    }

    /**
     * Uploads each item's compressPath under its own object key. The upload callback that brings
     * the success count up to the number of queued keys builds the report from all of them and
     * posts it. Uploads run asynchronously, so completion is judged only by the count comparison
     * in checkOssComplete.
     */
    override fun submitReport(
        targetId: String,
        content: String,
        mediaList: MutableList<LocalMedia>,
        call: String,
        phone: String
    ) {
        ossLock.withLock {
            keys.clear()
            ossKeys.clear()
        }
        // Keys are queued in media order, so the imgs array in the report follows the order of
        // mediaList.
        mediaList.forEachIndexed { index, it ->
            val path = it.compressPath

            val suffix = FileExtensionUtil.getExtension(path)
            // The key is "<userId>/report/<millis>_<index><suffix>", so two items processed in the
            // same millisecond still get different keys. An example is
            // "42/report/1700000000000_0.jpg" when the suffix carries its own dot.
            val objectKey = loginService.getUserId() + "/report/" + System.currentTimeMillis() + "_" + index + suffix
            keys.add(objectKey)

            ossService.asyncPutImage(
                loginService.getUserId(),
                loginService.getToken(),
                objectKey,
                path,
                object : ICallback<Boolean> {
                    override fun onSuccess(t: Boolean) {
                        // The key is recorded before the completion check, so the callback that
                        // makes the counts equal sees its own upload counted.
                        onOssSuccess(objectKey)

                        if (checkOssComplete()) {
                            // Joining with commas and splitting again gives a list copy of keys;
                            // for example, keys [a, b] become "a,b" and then [a, b].
                            val urlStr: String = keys.joinToString(",", "", "")
                            val array = urlStr.split(",")
                            val list = mutableListOf<String>()
                            array.forEach {
                                list.add(it)
                            }

                            // Report body: informants_id from targetId, reason from content, imgs
                            // as the key list, nickname from call and phone from phone.
                            val params = HashMap<String, Any>()
                            params["informants_id"] = targetId
                            params["reason"] = content
                            params["imgs"] = list
                            params["nickname"] = call
                            params["phone"] = phone

                            var json = Gson().toJson(params)
                            var requestBody: RequestBody =
                                RequestBody.create(
                                    MediaType.parse("application/json; charset=UTF-8"),
                                    json
                                )

                            // Issued from inside the upload callback; like the other requests, the
                            // result is observed on the main thread.
                            webApi.report(loginService.getToken(), requestBody)
                                .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
                                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                    override fun onComplete() {
                                        super.onComplete()
                                    }

                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        view!!.get()?.showToast(e.showCustomMsg)
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                    }

                                    override fun onNext(t: ResponseBean<Any>) {
                                        super.onNext(t)
                                        if (t.isSuccess) {
                                            view!!.get()?.onReportResponse()
                                        } else {
                                            view!!.get()?.showToast(t.message)
                                        }
                                    }
                                })
                        }
                    }

                    // A failed upload adds nothing to ossKeys, so the counts never match and no
                    // report is sent for this batch.
                    override fun onError(error: Exception) {
                        // Posted through the main scheduler so the toast appears on the main
                        // thread, whatever thread the upload callback runs on.
                        MainSchedulers.main().scheduleDirect { view!!.get()?.showToast(error.showCustomMsg) }
                    }
                }
            )
        }
    }

    override fun valentineCheckEnable() {
        // Without a token (null or empty), no request is made and no callback follows.
        if (loginService.getToken().isNullOrEmpty()) {
            return
        }

        webApi.valentineCheckEnable(loginService.getToken())
            .subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // The elvis return leaves onNext early when data is null, so a successful
                        // response without data produces no callback.
                        var data = t.data ?: return
                        view?.get()?.onValentineEnableResponse(data)
                    }
                }
            })
    }
}
