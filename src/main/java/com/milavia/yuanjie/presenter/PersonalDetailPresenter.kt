/*
 * Backs a user-detail screen: almost every public method sends one request through webApi with the
 * login token, subscribes on the IO scheduler, observes on the main scheduler and hands the result
 * to the object returned by view.get(). When a request fails, most methods show a toast, and some
 * stay silent. Before anything reaches the view, stored media paths in responses (avatars, covers,
 * videos, moment images) are rewritten through ossService.signImageUrl. Calls and chats go to
 * imService instead of the network. A report is sent only after its media uploads finish, tracked
 * by keys and ossKeys under ossLock. onCreate must run first so the event-bus observers exist.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AlbumBean
import com.beltavik.interfaces.beans.laixin.Attention
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.ContactResponse
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.beans.laixin.GuardResponse
import com.beltavik.interfaces.beans.laixin.InteractionBean
import com.beltavik.interfaces.beans.laixin.MomentResponse
import com.beltavik.interfaces.beans.laixin.ProfileBean
import com.beltavik.interfaces.beans.laixin.RelationBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.presenter.IPersonalDetailPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.service.MessageResourceType
import com.beltavik.interfaces.view.IPersonDetailActivity
import eventbus.EventBus
import util.FileExtensionUtil
import schedulers.IoSchedulers
import java.util.concurrent.locks.ReentrantLock
import javax.inject.Inject
import kotlin.concurrent.withLock
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

/**
 * Besides the injected services, the presenter keeps a few pieces of state shared across calls:
 * the last client id, the cached short-video list, the paging constants for the moment feeds, and
 * the two key lists used during a report upload.
 */
class PersonalDetailPresenter : BasePresenter<IPersonDetailActivity>(), IPersonalDetailPresenter {

    // every queued upload has finished
    private fun checkOssComplete(): Boolean {
        // Only counts are compared. For example, three media items put three entries in keys, and
        // this turns true on the third successful upload. With an empty media list no upload
        // starts, so this check never runs and no report is sent.
        return keys.size == ossKeys.size
    }

    /**
     * Both channels are observed with the view as lifecycle owner, so their delivery is tied to
     * the view's lifecycle. Audio updates go to updateAudio, and the free-video flag is forwarded
     * unchanged to the view.
     */
    private fun initObservers() {
        // The cast requires a view that is attached and implements LifecycleOwner. A null or any
        // other type throws here, during onCreate.
        val owner = view.get() as LifecycleOwner
        EventBus.channel("key_audio_update", GreetingBean::class.java).observe(owner) {
            updateAudio(it)
        }
        EventBus.channel("free_video", Boolean::class.java).observe(owner) {
            view.get()?.onFreeVideoTips(it)
        }
    }

    /**
     * The add happens under ossLock, so upload callbacks finishing at the same time cannot lose
     * entries from ossKeys. Every waiter on condition is woken after each key is added.
     */
    private fun onOssSuccess(key: String) {
        ossLock.withLock {
            ossKeys.add(key)
            condition.signalAll()
        }
    }

    companion object {
        /**
         * The only logging shown here is in dynamicLike.
         */
        internal val logger = Logger.getLogger(PersonalDetailPresenter::class.java)
    }

    /**
     * The injected fields are lateinit, so every request method needs injection to have happened
     * first. Otherwise the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var suggestService: ISuggestService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var ossService: IOssService

    /**
     * This service supplies the token and user id that almost every request and upload key depends
     * on.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * These are the remote keys planned for the current report, in the order of the media list.
     * The report is built from this list, not from ossKeys.
     */
    private val keys by lazy { mutableListOf<String>() }
    /**
     * These are the keys whose uploads succeeded, in completion order. Only their count matters,
     * because it is compared with keys.
     */
    private val ossKeys by lazy { mutableListOf<String>() }

    /**
     * The target id is passed as a plain argument rather than a JSON body. Success shows a fixed
     * toast and tells the view nothing. A failed response shows the server message, and a
     * transport error shows the text from getShowCustomMsg.
     */
    override fun addBlackList(targetId: String) {
        webApi.addBlackList(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<Any>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.showToast("已拉黑用户")
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * The body is a Gson-serialised map of friend_id and content. The view only hears about
     * success, as onAddFriendResponse(true). Every failure becomes a toast.
     */
    override fun addFriend(targetClient: ClientBean, content: String) {
        val map = HashMap<String, Any?>()
        map["friend_id"] = targetClient.id
        map["content"] = content
        val json = Gson().toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.requestAddFriend(loginService.token, loginService.userId, requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onAddFriendResponse(true)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The client's info is pushed to imService before the audio call to client.id starts. The
     * request runs in that order, with no network call from this presenter.
     */
    override fun audioContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startSingleAudioCall(context, client.id, false)
    }

    /**
     * The body carries receiverId and type, where text becomes the type. Both kinds of failure
     * reach onFemaleCostError with false. A transport error passes an empty message, and a server
     * refusal passes the server message.
     */
    override fun checkConsumption(targetId: String, text: String) {
        webApi.checkConsumption(
            loginService.token, RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(mutableMapOf<String, String>().apply {
                    this["receiverId"] = targetId
                    this["type"] = text
                })
            )
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onFemaleCostError(false, "")
                }

                override fun onNext(value: ResponseBean<FemaleCostBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onFemaleCost(value.data)
                    } else {
                        view.get()?.onFemaleCostError(false, value.message)
                    }
                }

            })
    }

    /**
     * Only the first 999 contacts are fetched (page 1, size 999), and they are scanned locally. A
     * friend who is not in that page is reported as not a friend.
     */
    override fun checkFriend(targetId: String) {
        webApi.requestContact(loginService.token, loginService.userId, 1, 999)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ContactResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)

                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<ContactResponse>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        // The scan stops at the first matching friend_id, so duplicate entries do
                        // not change the answer.
                        val result = value.data.list.firstOrNull {
                            it.friend_id == targetId
                        }
                        view.get()?.onIsFriendResponse(result != null)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The body holds friendCircleId and the comment text. On success the view gets the server's
     * result and msg together with the submitted text.
     */
    override fun dynamicComment(id: String, text: String?, targetId: String) {
        val map = mutableMapOf<String, Any?>().apply {
            this["friendCircleId"] = id
            // A null text throws NullPointerException here, before any request is built. The same
            // happens just below for a null token.
            this["text"] = text!!
        }
        // The operator order (observeOn first, then subscribeOn) does not change where things run.
        // subscribeOn applies to the upstream subscription wherever it sits, and results still
        // arrive on the main scheduler.
        webApi.dynamicComment(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        ).observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                // Apart from the base handling, errors are silent: the view gets no toast and no
                // callback.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // If the response succeeds but carries null data, the view receives nothing,
                // because of the safe call below.
                override fun onNext(value: ResponseBean<StrangerHiBean>) {
                    if (value.isSuccess) {
                        value.data?.apply {
                            view.get()?.onDynamicComment(result, msg, text ?: "")
                        }
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The body holds only friendCircleId. The Boolean returned on success is logged and then
     * passed to the view as is.
     */
    override fun dynamicLike(id: String) {
        val map = mutableMapOf<String, Any?>().apply {
            this["friendCircleId"] = id
        }
        webApi.dynamicLike(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        ).observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    if (value.isSuccess) {
                        logger.info(value.data.toString())
                        view.get()?.onDynamicLike(value.data)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The album is requested with the fixed arguments 9 and 1. Each item becomes a CoverBean with
     * the raw url, the signed url, the item status and two false flags. The list is then given to
     * onCoverUpdate.
     */
    override fun getAlbum(targetId: String) {
        webApi.getAlbum(loginService.token, targetId, 9, 1).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<AlbumBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<AlbumBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        value.data?.list?.let { list ->
                            val data = list.mapNotNull {
                                it?.let {
                                    CoverBean(
                                        it.id,
                                        it.url,
                                        ossService.signImageUrl(it.url ?: ""),
                                        null,
                                        it.status,
                                        false,
                                        false
                                    )
                                }
                            }
                            view.get()?.onCoverUpdate(data)
                        }
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * The status is fetched for the logged-in token with no target id. A successful response with
     * null data throws inside onNext because of the non-null assertion.
     */
    override fun getCertifyStatus() {
        webApi.getVerifyStatus(loginService.token).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<CertifyStatusBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<CertifyStatusBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onStatusChanged(value.data!!)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * This holds the last non-empty id given to getClient. It is set before the request is sent,
     * so it changes even when that request fails.
     */
    internal var targetId: String = ""

    override fun getClient(targetId: String) {
        // An empty id sends no request and leaves the stored targetId unchanged.
        if (targetId.isEmpty()) return
        this.targetId = targetId
        webApi.requestClientInfo(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<ClientBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        // The avatar and voice are overwritten in place on the response object.
                        // The view therefore receives signed values, and a null field is replaced
                        // by the signature of an empty string.
                        value.data.apply {
                            this.avatar = ossService.signImageUrl(this.avatar ?: "")
                            this.voice = ossService.signImageUrl(this.voice ?: "")
                        }
                        view.get()?.onClientResponse(value.data)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * Only a successful response is passed on, as a Boolean. Transport errors reach the view with
     * no toast.
     */
    override fun getClose(targetId: String) {
        webApi.isCloseRelationship(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onClose(value.data)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * The response data is declared as Any and is cast to a list of strings. Each entry is signed
     * in order, with null entries signed as an empty string, before the list goes to
     * onFriendCircle.
     */
    override fun getFriendCircle(targetId: String) {
        webApi.getFriendCircle(loginService.token, targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<Any>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        val list = value.data as ArrayList<String>
                        val remotePathList = arrayListOf<String>()
                        list.forEach {
                            remotePathList.add(ossService.signImageUrl(it ?: ""))
                        }
                        view.get()?.onFriendCircle(remotePathList)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * Guard avatars are rewritten in place before the whole response is handed to onGuardResponse.
     */
    override fun getGuard(targetId: String) {
        webApi.requestGuard(loginService.token, targetId).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<GuardResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<GuardResponse>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        value.data.let {
                            it.list.forEach { guardBean ->
                                guardBean.avatar = guardBean.avatar?.let { avatar ->
                                    ossService.signImageUrl(guardBean.avatar ?: "")
                                } ?: ""
                            }
                            view.get()?.onGuardResponse(it)
                        }
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * Only success reaches the view. A failed response and a transport error both produce no
     * toast.
     */
    override fun getProfile(targetId: String) {
        webApi.getProfile(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ProfileBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<ProfileBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onProfileResponse(value.data)
                    }
                }
            })
    }

    /**
     * Only the intimacy field of the relation is forwarded. Failures are silent apart from the
     * base handling.
     */
    override fun getRelation(targetId: String) {
        webApi.getRelation(loginService.token, targetId).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<RelationBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<RelationBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onRelationResponse(value.data.intimacy)
                    }
                }
            })
    }

    /**
     * The target id may be null, and it is passed to the request unchanged.
     */
    override fun getRemarksName(targetId: String?) {
        webApi.getRemarkName(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<String>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<String>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onRemarksNameResponse(value.data)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * refreshMoment reads these two fields, and page is never reassigned, so it always asks for
     * the first page of 3 moments.
     */
    private var page = 1
    private val limit = 3

    /**
     * The request uses the fixed arguments "true", 1 and 9. Each item's cover and url are signed
     * into a CoverBean with status 0 and the item's like and comment flags, and the results go
     * into the shared videoList.
     */
    override fun getShortVideo(targetId: String) {
        webApi.getShortVideoList(loginService.token, targetId, "true", 1, 9).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<ShortVideoBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        value.data?.list?.apply {
                            // This return leaves onNext itself, so an empty or null list leaves
                            // both videoList and the view untouched.
                            if (isNullOrEmpty()) return
                            videoList.clear()
                            forEach {
                                videoList.clear()
                                forEach {
                                    val cover = ossService.signImageUrl(it.cover ?: "")
                                    val video = ossService.signImageUrl(it.url ?: "")
                                    val cb = CoverBean(
                                        it.id,
                                        it.user_id,
                                        cover,
                                        video,
                                        0,
                                        it.hasBeenLike,
                                        it.hasBeenComment
                                    )
                                    videoList.add(cb)
                                }
                            }
                            // The view receives the same list object every time. A later
                            // successful call clears and refills the list that the view already
                            // holds.
                            view.get()?.onShortVideoResponse(videoList)
                        }
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * This is the cached list of short-video covers. It is rebuilt on every non-empty response
     * from getShortVideo.
     */
    private var videoList = mutableListOf<CoverBean>()

    /**
     * The target id may be null and is passed through as is. On success the whole status object
     * goes to the view.
     */
    override fun getWechatStatus(targetId: String?) {
        webApi.getWechatStatus(loginService.token, targetId).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<WechatStatusBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<WechatStatusBean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onWechatStatus(value.data)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * This method sends a JSON body with targetId, unlike addBlackList, and it reports the outcome
     * through onJoinBlacklist. Null data on a successful response throws at the non-null
     * assertion.
     */
    override fun joinBlacklist(targetId: String) {
        val map = mutableMapOf<String, Any?>()
        map["targetId"] = targetId
        val json = JsonUtils.paramsMap2Json(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.joinBlacklist(loginService.token, requestBody).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onJoinBlacklist(value.data!!)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The action toggles the current state: is_my_like true sends "dislike", and false sends
     * "like". For example, a client not yet liked gets "like" and then onLikeResponse(true). The
     * JSON body is built by string templating.
     */
    override fun like(client: ClientBean) {
        val targetId = client.id
        // The flag is read once before the request, so the view gets the opposite of the state at
        // call time, even if client changes while the request is running.
        val isMyLike = client.is_my_like
        val type = if (isMyLike) {
            "dislike"
        } else {
            "like"
        }
        webApi.like(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"userId\":\"$targetId\",\"type\":\"$type\"}"
            )
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Attention>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<Attention>) {
                    if (value.isSuccess) {
                        // On success the logged-in client is refreshed and suggestService is told
                        // about client.id before the view is updated.
                        loginService.refreshClient()
                        suggestService.updateLike(client.id)
                        view.get()?.onLikeResponse(!isMyLike)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * The page parameter hides the field of the same name, and page size comes from limits (20),
     * not limit. Here page means the number of items already shown.
     */
    override fun loadMoreMoments(
        page: Int,
        targetId: String
    ) {
        // next page after the items already loaded
        val newPage = page / limits + if (page % limits == 0) 1 else 2
        webApi.loadMoment(
            loginService.token, loginService.userId, newPage, limits, false, targetId
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Both kinds of failure deliver a null list and false, along with a message,
                    // so the view can end its loading state.
                    view.get()?.onLoadMoreComplete(null, false, e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<MomentResponse>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        // Moments are rewritten in place before being passed on.
                        val momentBeans = value.data.list
                        for (momentBean in momentBeans) {
                            // Images are stored as one comma-separated string. Each part is signed
                            // and the parts are joined again, so "a,b" becomes "signed a,signed
                            // b". A null or blank string is left alone.
                            if (momentBean.images?.isNotBlank() == true) {
                                val images = momentBean.images
                                val split = images?.split(",")
                                val list = mutableListOf<String>()
                                split?.forEach {
                                    list.add(ossService.signImageUrl(it))
                                }
                                val join = list.joinToString(",")
                                momentBean.images = join
                            }
                            // A non-blank video path is replaced by its signed form.
                            if (momentBean.video?.isNotBlank() == true) {
                                val split = momentBean.video
                                val signUrl = ossService.signImageUrl(split ?: "")
                                momentBean.video = signUrl
                            }
                            // Here the avatar is signed only when the nickname is non-blank. A
                            // null avatar in that case is signed as an empty string.
                            if (momentBean.nickname?.isNotBlank() == true) {
                                val avatar = momentBean.avatar
                                val signUrl = ossService.signImageUrl(avatar ?: "")
                                momentBean.avatar = signUrl
                            }
                        }
                        view.get()?.onLoadMoreComplete(momentBeans, true, "")
                    } else {
                        view.get()?.onLoadMoreComplete(null, false, value.message)
                    }
                }
            })
    }

    /**
     * The request body is {"userId": targetId}. The empty observer drops the result and adds
     * nothing to BaseObserver's own handling.
     */
    override fun lookClient(targetId: String) {
        webApi.look(
            loginService.token,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"userId\":\"$targetId\"}")
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {})
    }

    /**
     * The base setup runs before the observers are registered. The view must already be a
     * LifecycleOwner at this point.
     */
    override fun onCreate(data: Any?) {
        super.onCreate(data)
        initObservers()
    }

    /**
     * This loads page 1 with 3 items (page and limit) and reports through onRefreshComplete,
     * separate from refreshMoments.
     */
    override fun refreshMoment(targetId: String) {
        webApi.loadMoment(
            loginService.token, loginService.userId, page, limit, false, targetId
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onRefreshComplete(null, false, e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<MomentResponse>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        val momentBeans = value.data.list
                        for (momentBean in momentBeans) {
                            if (momentBean.images?.isNotBlank() == true) {
                                val images = momentBean.images
                                val split = images?.split(",")
                                val list = mutableListOf<String>()
                                split?.forEach {
                                    list.add(ossService.signImageUrl(it))
                                }
                                val join = list.joinToString(",")
                                momentBean.images = join
                            }
                            if (momentBean.video?.isNotBlank() == true) {
                                val split = momentBean.video
                                val signUrl = ossService.signImageUrl(split ?: "")
                                momentBean.video = signUrl
                            }
                            // In this method the avatar is signed whenever the avatar itself is
                            // non-blank, not based on the nickname.
                            if (momentBean.avatar?.isNotBlank() == true) {
                                val avatar = momentBean.avatar
                                val signUrl = ossService.signImageUrl(avatar ?: "")
                                momentBean.avatar = signUrl
                            }
                        }
                        view.get()?.onRefreshComplete(momentBeans, true, "")
                    } else {
                        view.get()?.onRefreshComplete(null, false, value.message)
                    }
                }
            })
    }

    /**
     * These fields are used by refreshMoments, which asks for page 1 of 20. limits also sets the
     * page size and the arithmetic in loadMoreMoments, so changing it affects both methods.
     */
    private var pages = 1
    private val limits = 20

    /**
     * This is the same request and rewriting as refreshMoment, but with 20 items per page. Results
     * go to onRefreshCompletes, and the avatar is signed when the nickname is non-blank.
     */
    override fun refreshMoments(targetId: String) {
        webApi.loadMoment(
            loginService.token, loginService.userId, pages, limits, false, targetId
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<MomentResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onRefreshCompletes(null, false, e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<MomentResponse>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        val momentBeans = value.data.list
                        for (momentBean in momentBeans) {
                            if (momentBean.images?.isNotBlank() == true) {
                                val images = momentBean.images
                                val split = images?.split(",")
                                val list = mutableListOf<String>()
                                split?.forEach {
                                    list.add(ossService.signImageUrl(it))
                                }
                                val join = list.joinToString(",")
                                momentBean.images = join
                            }
                            if (momentBean.video?.isNotBlank() == true) {
                                val split = momentBean.video
                                val signUrl = ossService.signImageUrl(split ?: "")
                                momentBean.video = signUrl
                            }
                            if (momentBean.nickname?.isNotBlank() == true) {
                                val avatar = momentBean.avatar
                                val signUrl = ossService.signImageUrl(avatar ?: "")
                                momentBean.avatar = signUrl
                            }
                        }
                        view.get()?.onRefreshCompletes(momentBeans, true, "")
                    } else {
                        view.get()?.onRefreshCompletes(null, false, value.message)
                    }
                }
            })
    }

    /**
     * The body is {"id": id}. Success and failure each show a fixed toast, and the server message
     * is not shown. Transport errors show the getShowCustomMsg text.
     */
    override fun remindWechat(id: String) {
        val map = mutableMapOf<String, String>()
        map["id"] = id
        val jsonMap = JsonUtils.paramsMap2Json(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonMap)
        webApi.remindWechat(loginService.token, requestBody).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.showToast("提醒成功")
                    } else {
                        view.get()?.showToast("提醒失败")
                    }
                }
            })
    }

    /**
     * The body carries targetId, and the outcome goes to onRemoveBlacklist. Null data on a
     * successful response throws at the non-null assertion.
     */
    override fun removeBlacklist(targetId: String) {
        val map = mutableMapOf<String, Any?>()
        map["targetId"] = targetId
        val json = JsonUtils.paramsMap2Json(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.removeBlacklist(loginService.token, requestBody).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onRemoveBlacklist(value.data!!)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The request is sent with userId and nothing is done with the result. The empty observer only
     * has BaseObserver's own handling.
     */
    override fun reportHomePage(targetId: String) {
        webApi.reportHomePage(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(mutableMapOf<String, Any?>().apply {
                    this["userId"] = targetId
                })
            )
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {})
    }

    /**
     * A null or empty target returns without a request. The body sends the remark as content and
     * the target as tid.
     */
    override fun setRemarksName(remarkName: String, targetId: String?) {
        targetId ?: return
        if (targetId.isEmpty()) return
        val json = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(mutableMapOf<String, Any?>().apply {
                this["content"] = remarkName
                this["tid"] = targetId
            })
        )
        webApi.setRemarkName(
            loginService.token,
            json
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onRemarksName(value.data!!)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }
            })
    }

    /**
     * The client's info is updated in imService before the conversation of the given type is
     * opened.
     */
    override fun smsContact(context: Context, client: ClientBean, type: MessageResourceType) {
        imService.updateUserInfo(client)
        imService.startConversation(context, client.id, type)
    }

    /**
     * The body holds targetUid. A null token throws at the non-null assertion before any request.
     * Failures other than a server refusal are silent.
     */
    override fun strangerHi(targetId: String) {
        val map = mutableMapOf<String, Any?>()
        map["targetUid"] = targetId
        webApi.strangerHi(
            loginService.token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map))
        ).observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<StrangerHiBean>) {
                    if (value.isSuccess) {
                        // A successful response with no data is ignored.
                        val data = value.data ?: return
                        view.get()?.onStrangerHi(data.result, data.msg)
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * Each call clears both key lists and then starts one upload per media item. The upload
     * callback that brings ossKeys up to the size of keys builds and sends the report. If any
     * upload fails, the counts never match, so only the error toasts appear.
     */
    override fun submitReport(
        targetId: String,
        content: String,
        mediaList: MutableList<LocalMedia>,
        call: String,
        phone: String
    ) {
        // The reset is done under ossLock so it cannot interleave with onOssSuccess adding a key.
        ossLock.withLock {
            keys.clear()
            ossKeys.clear()
        }
        mediaList.forEachIndexed { index, it ->
            val path = it.compressPath
            val extension = FileExtensionUtil.getExtension(path)
            // The key is built from the user id, a "report" segment, the current time in
            // milliseconds, the item's index and the file's extension. The index keeps keys apart
            // for items handled in the same millisecond.
            val key = "${loginService.userId}/report/${System.currentTimeMillis()}_$index$extension"
            // The key is recorded before its upload starts, so keys already holds it when a
            // callback compares counts.
            keys.add(key)
            ossService.asyncPutImage(loginService.userId, loginService.token, key, path, object : ICallback<Boolean> {
                override fun onSuccess(success: Boolean) {
                    onOssSuccess(key)
                    if (checkOssComplete()) {
                        // Joining and splitting on commas yields a copy of keys in media order.
                        // For example, [a, b] becomes "a,b" and then [a, b] again.
                        val imgs = keys.joinToString(",")
                        val list = mutableListOf<String>()
                        imgs.split(",").forEach {
                            list.add(it)
                        }

                        // Gson writes imgs as a JSON array, and the other fields are plain
                        // strings.
                        val map = HashMap<String, Any>()
                        map["informants_id"] = targetId
                        map["reason"] = content
                        map["imgs"] = list
                        map["nickname"] = call
                        map["phone"] = phone
                        val json = Gson().toJson(map)
                        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)

                        // The report is sent from inside the upload callback. subscribeOn still
                        // moves the request itself to the IO scheduler.
                        webApi.report(loginService.token, requestBody).subscribeOn(IoSchedulers.io())
                            .observeOn(MainSchedulers.main())
                            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    view.get()?.showToast(e.getShowCustomMsg())
                                }

                                override fun onNext(value: ResponseBean<Any>) {
                                    super.onNext(value)
                                    if (value.isSuccess) {
                                        view.get()?.onReportResponse()
                                    } else {
                                        view.get()?.showToast(value.message)
                                    }
                                }

                            })
                    }
                }

                override fun onError(error: Exception) {
                    // The toast is posted through the main scheduler instead of being shown
                    // directly from the callback. One toast appears for each failed item.
                    MainSchedulers.main().scheduleDirect { view.get()?.showToast(error.getShowCustomMsg()) }
                }
            })
        }
    }

    /**
     * A null or blank voice returns without uploading. Otherwise the local file is uploaded under
     * userId/audio/ followed by the current time in milliseconds and the file extension.
     */
    override fun updateAudio(greetingBean: GreetingBean) {
        if (greetingBean.voice.isNullOrBlank()) return
        val extension = FileExtensionUtil.getExtension(greetingBean.voice)
        val key = "${loginService.userId}/audio/${System.currentTimeMillis()}$extension"
        ossService.asyncPutImage(loginService.userId, loginService.token, key, greetingBean.voice, object : ICallback<Boolean> {
            override fun onSuccess(success: Boolean) {
                // On success the same GreetingBean (the one from the event channel) is changed in
                // place so that voice holds the remote key. A failure leaves the local path.
                greetingBean.apply {
                    this.voice = key
                }
            }

            override fun onError(error: Exception) {

            }
        })
    }

    /**
     * This only delegates to loginService. No result is handled here.
     */
    override fun videoCardStatus(targetId: String) {
        loginService.getVideoStatus(targetId)
    }

    /**
     * This follows the same order as audioContact: user info is updated first, then a single video
     * call to client.id starts.
     */
    override fun videoContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startSingleVideoCall(context, client.id, false)
    }

    /**
     * The body holds shortId, the numeric type and the comment. On success the view gets the
     * bean's success and msg, while success with null data delivers nothing.
     */
    override fun videoInteraction(shortId: String, type: Int, comment: String) {
        val map = mutableMapOf<String, Any>()
        map["shortId"] = shortId
        map["type"] = type
        map["comment"] = comment
        webApi.videoInteraction(
            loginService.token!!, RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<InteractionBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<InteractionBean>) {
                    if (value.isSuccess) {
                        value.data?.apply {
                            view.get()?.onVideoInteraction(success, msg)
                        }
                    } else {
                        view.get()?.showToast(value.message)
                    }
                }

            })
    }

    /**
     * The request takes only the token. Only success reaches the view, and null data there throws
     * at the non-null assertion.
     */
    override fun viewWechat() {
        webApi.wechatEntrance(loginService.token).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(value: ResponseBean<Boolean>) {
                    super.onNext(value)
                    if (value.isSuccess) {
                        view.get()?.onViewWechat(value.data!!)
                    }
                }
            })
    }

    /**
     * This lock guards the clearing of keys and ossKeys in submitReport and each add to ossKeys.
     */
    private val ossLock = ReentrantLock()
    /**
     * condition belongs to ossLock and is signalled each time an upload key is added.
     */
    private val condition = ossLock.newCondition()
}
