/*
 * Presents a chat conversation screen's server and messaging actions to its view and relays
 * app-wide events to it. Each action sends one request through webApi with the login token, on the
 * IoSchedulers.io() scheduler, and delivers the result on MainSchedulers.mainThread() to an
 * observer. That observer turns the ResponseBean into one view callback, or into a toast when the
 * request fails. Image and voice URLs from responses are passed through ossService.signImageUrl
 * before the view sees them. onCreate first registers the event-channel observers and then
 * requests the gift list.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.AlbumBean
import com.beltavik.interfaces.beans.laixin.ChatGiftBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CoverBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.GiftResponse
import com.beltavik.interfaces.presenter.IConverFragmentPresenter
import com.beltavik.interfaces.service.IConversationService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IConversationFragment
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable

/**
 * Every view call uses getView()?., so when no view is attached, results and events are dropped
 * without error.
 */
open class ConverFragmentPresenter : BasePresenter<IConversationFragment>(), IConverFragmentPresenter {

    /**
     * The injected services must be set before onCreate or any public method runs, because each
     * lateinit access throws if it is still unset.
     */
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var conversationService: IConversationService

    private val isSending by lazy { AtomicBoolean(false) }
    private val isAllow by lazy { AtomicBoolean(true) }

    /**
     * Holds the signed advertisement list from the latest successful getTips response, and the
     * same list instance is handed to the view.
     */
    private val advertListInfoList: MutableList<AdvertisementBean> by lazy { ArrayList() }

    /**
     * The view must already be attached here, because initObservers casts it to LifecycleOwner.
     */
    override fun onCreate(data: Any?) {
        super.onCreate(data)

        initObservers()

        // Runs after the observers are registered, so the view is listening before the gift-list
        // result arrives.
        giftListNumber()
    }

    override fun refreshClient() {
        loginService.refreshClient()
    }

    /**
     * Builds a JSON body from {receiverId=targetId, type=text} using JsonUtils, then reports the
     * outcome through onCheckCost(ok, message, data).
     */
    override fun checkConsumption(targetId: String, text: String) {
        val params = mapOf("receiverId" to targetId, "type" to text)
        webApi.checkConsumption(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // A transport error reports a failed check with an empty message and no data,
                // while a server refusal passes its message through instead.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view.getView()?.onCheckCost(false, "", null)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                public override fun onNext(responseBean: ResponseBean<FemaleCostBean>) {
                    super.onNext(responseBean)
                    when {
                        responseBean.isSuccess() -> view.getView()?.onCheckCost(true, "", responseBean.data)
                        else -> view.getView()?.onCheckCost(false, responseBean.message, null)
                    }
                }
            })
    }

    /**
     * Posts {recipientId, giftId, total=count} as a JSON body, so count 3 sends total=3, and the
     * same 3 is echoed to onGiftSendResponse.
     */
    override fun sendGift(targetId: String, count: Int, bean: ChatGiftBean) {
        val params =
            mapOf("recipientId" to targetId, "giftId" to bean.giftId, "total" to count)
        webApi.sendGift(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
        )
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                // Only a successful response triggers follow-up work; the two failure branches
                // only tell the view.
                public override fun onNext(responseBean: ResponseBean<Boolean>) {
                    super.onNext(responseBean)
                    when {
                        responseBean.isSuccess() -> {
                            // On success the steps run in this order: refresh the client, notify
                            // the view, broadcast on the channel, then insert the gift message.
                            // bean.giftImage must be non-null at this point, or the !! throws
                            // before the message is inserted.
                            val success = responseBean.data
                            refreshClient()
                            view.getView()?.onGiftSendResponse(success, count, bean)
                            // Broadcasts the result on "key_gift_send_response" so listeners
                            // outside this view also receive it.
                            EventBus.channel("key_gift_send_response").post(success)
                            // 送礼物 发送消息
                            imService.insertGiftMessage(
                                targetId,
                                1,
                                bean.giftName,
                                bean.giftImage!!,
                                count,
                                bean.giftId,
                                bean.diamondCount,
                                bean.giftAe
                            )
                        }
                        // A failed response whose message contains either fixed phrase goes to
                        // onBalanceNotEnough. Any other failure message is only shown as a toast.
                        responseBean.message.contains("余额不足") ||
                                responseBean.message.contains("请先充值")
                        -> {
                            view.getView()?.onBalanceNotEnough(responseBean.message)
                        }
                        else -> view.getView()?.toast(responseBean.message)
                    }
                }
            })
    }

    /**
     * Registers the client with the IM service before starting the audio call to client.id. The
     * false flag is passed through unchanged.
     */
    override fun audioContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startSingleAudioCall(context, client.id, false)
    }

    /**
     * Same order as audioContact: update the user info, then start a video call to client.id.
     */
    override fun videoContact(context: Context, client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startSingleVideoCall(context, client.id, false)
    }

    /**
     * Requests the disturb status for targetId, and on success hands the Boolean data to onHarass.
     */
    override fun harass(targetId: String) {
        webApi.getDisturb(loginService.getToken(), targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Transport errors are shown through the showCustomMsg text of the throwable.
                // Server failures show their message instead.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view.getView()?.toast(throwable.showCustomMsg)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                public override fun onNext(responseBean: ResponseBean<Boolean>) {
                    super.onNext(responseBean)
                    when {
                        responseBean.isSuccess() -> view.getView()?.onHarass(responseBean.data)
                        else -> view.getView()?.toast(responseBean.message)
                    }
                }
            })
    }

    /**
     * An empty targetId returns with no request, so the view gets no onClientResponse in that
     * case.
     */
    override fun getClient(targetId: String) {
        if (targetId.isEmpty()) {
            return
        }
        webApi.requestClientInfo(loginService.getToken(), targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view.getView()?.onClientResponse(false, "", null)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                public override fun onNext(responseBean: ResponseBean<ClientBean>) {
                    super.onNext(responseBean)
                    when {
                        responseBean.isSuccess() -> {
                            val clientInfoBean = responseBean.data

                            // A null avatar or voice becomes "" before signing, so signImageUrl
                            // always receives a non-null string.
                            clientInfoBean.avatar = ossService.signImageUrl(clientInfoBean.avatar ?: "")
                            clientInfoBean.voice = ossService.signImageUrl(clientInfoBean.voice ?: "")
                            // Album entries are replaced in place, index by index, so the list
                            // keeps its size and order and holds only signed URLs.
                            clientInfoBean.albums?.let {
                                for (i in it.indices) {
                                    clientInfoBean.albums[i] = ossService.signImageUrl(it[i])
                                }
                            }

                            // The IM service receives the client after its URLs are signed, so it
                            // stores the same URLs the view gets.
                            imService.updateUserInfo(clientInfoBean)

                            // responseBean.data is the same object as clientInfoBean, so the view
                            // receives the signed fields.
                            view.getView()?.onClientResponse(true, "", responseBean.data)
                        }
                        else -> view.getView()?.onClientResponse(false, responseBean.message, responseBean.data)
                    }
                }
            })
    }

    override fun freeVideo(targetId: String) {
        loginService.getVideoStatus(targetId)
    }

    /**
     * Asks for the gift list only when a token exists. A null or empty token skips the request and
     * the view receives no callback.
     */
    private fun giftListNumber() {
        if (loginService.getToken().isNullOrEmpty()) {
            return
        }
        webApi.requestGifts(loginService.getToken(), 1, 999)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<GiftResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                public override fun onNext(responseBean: ResponseBean<GiftResponse>) {
                    super.onNext(responseBean)
                    when {
                        responseBean.isSuccess() -> {
                            // Only defaultValues from the GiftResponse is passed to the view, not
                            // the whole response.
                            view.getView()?.onGiftListNumber(responseBean.data.defaultValues)
                        }
                        else -> view.getView()?.toast(responseBean.message)
                    }
                }
            })
    }

    /**
     * targetId is not used in the request. The advertisement query uses fixed arguments only.
     */
    override fun getTips(targetId: String) {
        webApi.requestAdvertisements(loginService.getToken(), 1, 999, 2)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                }

                override fun onSubscribe(disposable: Disposable) {

                }

                // A failed response does nothing here, so the view keeps whatever tips it had from
                // the last successful call.
                override fun onNext(responseBean: ResponseBean<AdvertListInfoBean>) {
                    if (responseBean.isSuccess()) {
                        logger.info(responseBean)
                        val advertListInfoBean = responseBean.data
                        advertListInfoBean.list.forEach {
                            // Each advertisement image is signed in place, with null treated as
                            // "".
                            it.image = ossService.signImageUrl(it.image ?: "")
                        }
                        // Clearing before addAll makes the field hold exactly the newest list. For
                        // example, 5 old items followed by 2 new ones leaves 2.
                        this@ConverFragmentPresenter.advertListInfoList.clear()
                        this@ConverFragmentPresenter.advertListInfoList.addAll(advertListInfoBean.list)
                        // Passes the field itself, so a later successful getTips changes the list
                        // the view already holds.
                        this@ConverFragmentPresenter.view.getView()?.onTipsResponse(advertListInfoList)
                    }
                }
            })
    }

    /**
     * Loads targetId's album with fixed arguments and turns each entry into a CoverBean for
     * onCoverUpdate.
     */
    override fun getAlbum(targetId: String) {

        webApi.getAlbum(loginService.getToken(), targetId, 4, 2)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AlbumBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    view.getView()?.toast(throwable.showCustomMsg)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                public override fun onNext(responseBean: ResponseBean<AlbumBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val albumBean = responseBean.data
                        // A success with no list returns silently, so the view gets neither covers
                        // nor a toast.
                        if(albumBean?.list == null) {
                            return
                        }
                        val albums = mutableListOf<CoverBean>()
                        // Null entries are skipped, so a list [a, null, b] yields two covers.
                        albumBean.list!!.forEach {
                            if (it != null) {
                                val originUrl = it.url ?: ""
                                val url = ossService.signImageUrl(originUrl)
                                // The CoverBean keeps both the unsigned url (possibly null) and
                                // the signed one. Both later flags start as false.
                                albums.add(CoverBean(it.id, it.url,url, null, it.status, false, false))
                            }
                        }
                        view.getView()?.onCoverUpdate(albums)
                    } else {
                        view.getView()?.toast(responseBean.message)
                    }
                }
            })
    }

    /**
     * Each channel is observed against the view's lifecycle and only forwards to a view callback.
     */
    private fun initObservers() {
        // This cast throws if getView() returns null or the view is not a LifecycleOwner.
        val lifecycleOwner = view.getView() as LifecycleOwner
        EventBus.get("key_conversation_video_call", Boolean::class.java)
            .observe(lifecycleOwner) { onVideoCallObserver(it) }
        EventBus.get("key_conversation_voice_call", Boolean::class.java)
            .observe(lifecycleOwner) { onVoiceCallObserver(it) }
        EventBus.get("key_chat_gift_more", ChatGiftBean::class.java)
            .observe(lifecycleOwner) { onGiftCallObserver(it) }
        // "videoCall" and "voiceCall" reuse the same handlers as the two keyed call channels, so
        // either name of each event triggers the same view action.
        EventBus.get("videoCall", Boolean::class.java)
            .observe(lifecycleOwner) { onVideoCallObserver(it) }
        EventBus.get("voiceCall", Boolean::class.java)
            .observe(lifecycleOwner) { onVoiceCallObserver(it) }
        EventBus.get("free_video", Boolean::class.java)
            .observe(lifecycleOwner) { onFreeVideoCallObserver(it) }
        EventBus.get("key_has_history_message", Boolean::class.java)
            .observe(lifecycleOwner) { hasHistoryMessagesObserver(it) }
        EventBus.get("next_im_act", String::class.java)
            .observe(lifecycleOwner) { nextImActObserver(it) }
        EventBus.get("next_im_act_view", Boolean::class.java)
            .observe(lifecycleOwner) { nextImActViewObserver(it) }
        EventBus.get("notification_refresh_fragment", Boolean::class.java)
            .observe(lifecycleOwner) {
                view.getView()?.notificationRefreshFragment()
            }
        EventBus.get("key_show_pay_popup", Boolean::class.java)
            .observe(lifecycleOwner) {
                view.getView()?.onPayPopupShown()
            }

    }

    /**
     * The event value is ignored; any post on "next_im_act_view" calls onNextImActView.
     */
    private fun nextImActViewObserver(event: Boolean?) {
        view.getView()?.onNextImActView()
    }

    private fun nextImActObserver(event: String) {
        view.getView()?.onNextImAct(event)
    }

    /**
     * Only a false value, meaning there is no history, calls onHistoryMessagesResponse. A true
     * value does nothing.
     */
    private fun hasHistoryMessagesObserver(event: Boolean) {
        if (!event) {
            view.getView()?.onHistoryMessagesResponse()
        }
    }

    /**
     * Unlike the call observers, this one forwards the Boolean to the view.
     */
    private fun onFreeVideoCallObserver(event: Boolean) {
        view.getView()?.onFreeVideoTips(event)
    }

    /**
     * The event value is ignored, so any post on either voice channel starts the same onVoiceCall.
     */
    private fun onVoiceCallObserver(event: Boolean?) {
        view.getView()?.onVoiceCall()
    }

    private fun onVideoCallObserver(event: Boolean?) {
        view.getView()?.onVideoCall()
    }

    /**
     * Passes the posted ChatGiftBean through unchanged to onGiftCall.
     */
    private fun onGiftCallObserver(event: ChatGiftBean) {
        view.getView()?.onGiftCall(event)
    }

    /**
     * The logger is shared by all instances and is used to log successful tip responses.
     */
    companion object {
        private val logger = Logger.getLogger(ConverFragmentPresenter::class.java)
    }
}
