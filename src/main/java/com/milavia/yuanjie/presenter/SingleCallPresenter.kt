/*
 * Presenter for a one-to-one audio/video call screen. It relays call-state events from the event
 * bus to the view and sends REST requests for the other user's profile, video privacy, hang-up,
 * cost checks, call duration, short videos and likes. The view calls a presenter method; the
 * method builds the request from the token in loginService and, where needed, a JSON body made
 * with JsonUtils. The response is handled off the main thread and delivered back through
 * view.get(), and nothing reaches the view if that returns null. onCreate must run before any
 * events are delivered, because that is where the bus observers are registered against the view's
 * lifecycle.
 */
package com.milavia.yuanjie.presenter

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Attention
import com.beltavik.interfaces.beans.laixin.BlackScreenBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.HangoutCountDownBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.beans.laixin.ViolationBean
import com.beltavik.interfaces.presenter.ISingleCallPresenter
import com.beltavik.interfaces.service.IConversationService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.ISingleCallActivity
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

/**
 * All five services use lateinit field injection, so injection must finish before any method here
 * runs; reading one earlier throws UninitializedPropertyAccessException.
 */
class SingleCallPresenter : BasePresenter<ISingleCallActivity>(), ISingleCallPresenter {

    @Inject
    lateinit var conversationService: IConversationService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var suggestService: ISuggestService

    /**
     * super.onCreate runs first so the base presenter is set up before initObservers reads the
     * view.
     */
    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The cast requires the attached view to be non-null and to implement LifecycleOwner,
        // otherwise it throws; observers tied to this owner stop receiving events when its
        // lifecycle ends.
        val owner = view.get() as LifecycleOwner

        //收到通话倒计时通知，女方不处理
        EventBus.get("hangout_count_down_notify", HangoutCountDownBean::class.java)
            .observe(owner) {
                // When getSex() returns 2 the countdown event is dropped, matching the comment
                // above.
                if (loginService.getSex()==2) {
                    return@observe
                }
                // A new main-looper Handler is made per event, so each countdown is posted on its
                // own; an event at t=0 reaches onCountDown at about t=3s.
                val handler = Handler(Looper.getMainLooper())
                val timerWait = 3000L//3秒后执行
                handler.postDelayed({
                    // view.get() is read when the delayed task runs, not when the event arrived,
                    // so a view gone within those 3 seconds gets nothing.
                    it?.let { bean ->
                        view.get()?.onCountDown(bean)
                    }
                }, timerWait)
            }

        //对方挂断时，收到对方挂断通知
        EventBus.get("hang_up_phone_notify", Boolean::class.java)
            .observe(owner) {
                // Only a true payload triggers the hang-up callback; false is ignored, and the
                // same holds for the four Boolean hang-up and report events below.
                if (it) {
                    view.get()?.onHangUp()
                }
            }

        //后台强制挂断
        EventBus.get("forcu_hang_up_phone_notify", Boolean::class.java)
            .observe(owner) {
                if (it) {
                    view.get()?.onForceHangUp()
                }
            }

        //收到对方被举报挂断你的通知
        EventBus.get("hang_up_report_notify", Boolean::class.java)
            .observe(owner) {
                if (it) {
                    view.get()?.onHangUpReport()
                }
            }
        //女方挂断后，收到女方挂断的通知
        EventBus.get("female_hang_up_notify", Boolean::class.java)
            .observe(owner) {
                if (it) {
                    view.get()?.onFemaleHangUp()
                }

            }
        //男方挂断后，收到男方挂断的通知
        EventBus.get("male_hang_up_notify", Boolean::class.java)
            .observe(owner) {
                if (it) {
                    view.get()?.onMaleHangUp()
                }
            }


        //收到通话连接成功
        EventBus.get("accept_call_notify", String::class.java)
            .observe(owner) {
                // The String payload is passed to the view unchanged.
                view.get()?.onAcceptCall(it)
            }

        //收到黑屏通知
        EventBus.get("black_screen_notify", BlackScreenBean::class.java)
            .observe(owner) {
                view.get()?.onBlackScreen(it)
            }


        EventBus.get("free_video", Boolean::class.java)
            .observe(owner) {
                // Unlike the hang-up events, both true and false are forwarded, so the view
                // decides what each value means.
                view.get()?.onFreeVideoTips(it)
            }

        //收到违规通知
        EventBus.get("female_violation_notify", ViolationBean::class.java)
            .observe(owner) {
                view.get()?.onFemaleViolationNotify(it)
            }

        //收到开始计时
        EventBus.get("start_timing", Boolean::class.java)
            .observe(owner) {
                // The Boolean is forwarded as is; true and false both reach the view.
                view.get()?.onStartTiming(it)
            }

    }


    /**
     * Pure delegation; the conversation service does the work and nothing comes back to the
     * presenter.
     */
    override fun startAudio(targetId: String, rcRoomId: String, sessionId: String) {
        conversationService.startAudio(targetId, rcRoomId, sessionId)
    }

    override fun startVideo(targetId: String, rcRoomId: String, sessionId: String) {
        conversationService.startVideo(targetId, rcRoomId, sessionId)
    }

    /**
     * Takes a token and returns without doing anything.
     */
    override fun requestIsHasVideoAuth(token: String) {

    }

    override fun getClient(targetId: String) {
        // An empty targetId sends no request and produces no view callback.
        if (targetId.isEmpty()) return
        val call = webApi.requestClientInfo(loginService.getToken(), targetId)
        // The request runs on the IO scheduler and results are observed on the main scheduler, so
        // every view callback below is made on the main thread; the same pattern is used by each
        // request in this class.
        call.subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<ClientBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val bean = responseBean.data
                        // Avatar and voice are replaced in place with signed URLs; a null field is
                        // signed as an empty string rather than skipped.
                        bean.avatar =
                            ossService.signImageUrl(bean.avatar ?: "")
                        bean.voice =
                            ossService.signImageUrl(bean.voice ?: "")

                        // This is the same bean whose avatar and voice were just rewritten, so the
                        // view receives signed URLs.
                        view.get()?.onClientResponse(responseBean.data)
                    } else {
                        view.get()?.showToast(responseBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network or parse failures are shown as a toast using the message from
                    // showCustomMsg.
                    view.get()?.showToast(e.showCustomMsg)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun videoPrivacy(targetId: String, rcRoomId: String, status: Int) {
        // status goes into the JSON as a number while the two ids go in as strings.
        val map = mapOf(
            "targetId" to targetId,
            "rcRoomId" to rcRoomId,
            "status" to status
        )
        val json = JsonUtils.paramsMap2Json(map)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            json
        )
        // No branch of this observer calls the view, so neither success nor failure is shown to
        // the user.
        webApi.videoPrivacy(loginService.getToken(), body)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Boolean>) {
                    super.onNext(responseBean)
                    responseBean.isSuccess()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun freeVideo(targetId: String) {
        //获取判断是否能开启视频
        loginService.getVideoStatus(targetId)
    }

    override fun activeDisconnectAudio(rcRoomId: String, isFacelessReport: Boolean) {
        val map = mapOf(
            "roomId" to "",
            "rcRoomId" to rcRoomId,
            "endType" to "",
            "facelessReport" to isFacelessReport
        )
        val json = JsonUtils.paramsMap2Json(map)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        webApi.activeDisconnectAudio(loginService.getToken(), body)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)
                    // Called for any server reply, whatever isSuccess() says; an error reaches the
                    // view with no callback at all.
                    view.get()?.onCallInitiative()
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun activeDisconnectVideo(rcRoomId: String, isFacelessReport: Boolean) {
        // Builds the same body as activeDisconnectAudio and differs only in the endpoint it posts
        // to.
        val map = mapOf(
            "roomId" to "",
            "rcRoomId" to rcRoomId,
            "endType" to "",
            "facelessReport" to isFacelessReport
        )
        val json = JsonUtils.paramsMap2Json(map)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            json
        )
        webApi.activeDisconnectVideo(loginService.getToken(), body)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<Any>) {
                    super.onNext(responseBean)
                    // As with audio, any reply triggers onCallInitiative and errors are silent
                    // toward the view.
                    view.get()?.onCallInitiative()
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun checkConsumption(targetId: String, text: String) {
        // receiverId is the other party and type is the caller-supplied text, passed through
        // unchanged.
        val map = mapOf("receiverId" to targetId, "type" to text)
        val json = JsonUtils.paramsMap2Json(map)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            json
        )
        webApi.checkConsumption(loginService.getToken(), body)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<FemaleCostBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val bean = responseBean.data
                        view.get()?.onFemaleCost(bean)
                    } else {
                        view.get()?.showToast(responseBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // Failures are passed to the base observer only; the view gets no cost
                    // callback.
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun getCallDuration(rcRoomId: String) {
        // Every onNext or onError calls onCallDurationResponse exactly once, so the view can wait
        // on it; for example, data 125 gives (true, 125), while data 0, a failed response or an
        // error gives (false, 0).
        webApi.callDuration(loginService.getToken(), rcRoomId)
            .subscribeOn(IoSchedulers.scheduler()).observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<Long>> {

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onCallDurationResponse(false, 0L)
                }

                override fun onNext(responseBean: ResponseBean<Long>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val time = responseBean.data
                        // A zero or negative duration is treated the same as a failure.
                        if (time > 0) {
                            view.get()?.onCallDurationResponse(true, time)
                        } else view.get()?.onCallDurationResponse(false, 0L)
                    } else {
                        view.get()?.onCallDurationResponse(false, 0L)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun getShortVideo(userId: String?) {
        // A null or blank userId sends no request and produces no callback.
        if(userId.isNullOrBlank()){
            return
        }
        webApi.getShortVideoList(loginService.getToken(), userId, "true", 1, 9)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<ShortVideoBean>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(responseBean: ResponseBean<ShortVideoBean>) {
                    super.onNext(responseBean)
                    if (responseBean.isSuccess()) {
                        val data = responseBean.data
                        val list = data?.list
                        // An empty or missing list ends here with no callback and no toast.
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        // Each video's cover and url are signed in place, with null treated as an
                        // empty string, so whichever item is picked below is already signed.
                        for (video in list) {
                            val coverVideo = video.cover ?: ""
                            val signCoverVideo = ossService.signImageUrl(coverVideo)
                            val videoUrl = video.url ?: ""
                            val signVideoUrl = ossService.signImageUrl(videoUrl)
                            video.cover = signCoverVideo
                            video.url = signVideoUrl
                        }
                        // indices is 0..size-1, so with 9 videos the index is 0 to 8; the empty
                        // check above keeps random() from throwing on an empty range.
                        val size = list.indices
                        val index = size.random()
                        val randomVideo = list[index]
                        view.get()?.onShortVideoResponse(randomVideo)
                    } else {
                        view.get()?.showToast(responseBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun like(client: ClientBean) {
        // The current like state decides the action: true sends "dislike" and false sends "like",
        // so each call toggles the state.
        val id = client.id
        val hasLike = client.is_my_like
        val type = if (hasLike) "dislike" else "like"
        // The JSON is assembled by string template rather than JsonUtils, with id and type
        // inserted as they are.
        val jsonRaw = "{\"userId\":\"$id\",\"type\":\"$type\"}"
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonRaw
        )
        webApi.like(loginService.getToken(), requestBody)
            .subscribeOn(IoSchedulers.scheduler())
            .observeOn(MainSchedulers.scheduler())
            .subscribe(object : BaseObserver<ResponseBean<Attention>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(demand: ResponseBean<Attention>) {
                    // Unlike the other observers, this onNext does not call super.onNext before
                    // handling the reply.
                    if (demand.isSuccess()) {
                        // After a successful toggle the client is refreshed and the suggestion
                        // service is told about this id before the view is updated.
                        loginService.refreshClient()

                        suggestService.updateLike(client.id)

                        // !hasLike is the new state; for example, a user not yet liked is sent
                        // "like" and the view receives true.
                        view.get()?.onLikeResponse(!hasLike)
                    } else {
                        view.get()?.showToast(demand.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors are shown as a toast and leave the like state unchanged in the view.
                    view.get()?.showToast(e.showCustomMsg)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    companion object {

        /**
         * Logger keyed to this class, held once in the companion object and shared by every
         * instance.
         */
        private val logger = Logger.getLogger(SingleCallPresenter::class.java)
    }

}
