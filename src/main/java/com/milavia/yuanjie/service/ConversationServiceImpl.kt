/*
 * Wraps the call-related server requests for one-to-one audio and video calls and keeps the
 * current call's identifiers between them. createRoom stores the server chatroom id in roomId and
 * the rcRoomId it was given; the start, disconnect and status-check requests then read roomId from
 * that shared state. Each request reads the token at call time, runs on the io scheduler, and
 * handles its reply on the main thread. Outcomes reach the UI through LiveEventBus keys and
 * toasts. Any rejection or hang-up clears roomId, so later requests in the same session send an
 * empty id until the next successful createRoom.
 */
package com.milavia.yuanjie.service

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AudioVideoResponse
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationService
import com.beltavik.interfaces.service.ILoginService

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * One shared instance holds roomId, rcRoomId and the handler, so all callers see the same current
 * call.
 */
@EBean(scope = EBean.Scope.Singleton)
class ConversationServiceImpl(val context: Context) : IConversationService {

    /**
     * These three are filled by ComponentUtils.inject in init, and every request passes
     * loginService.token as read at that moment.
     */
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var checkService: ICheckService
    @Inject
    lateinit var webApi: WebApi

    /**
     * Server chatroom id for the active call; set only by a successful createRoom and cleared on
     * hang-up or rejection.
     */
    private var roomId = ""
    /**
     * Set together with roomId in createRoom; the polling tasks send this field, while the other
     * methods send the rcRoomId passed to them.
     */
    private var rcRoomId = ""
    private var isDisconnect = false
    /**
     * Built on first use with the current thread's Looper, so that first use must happen on a
     * thread that has one or the `!!` throws; the observers below run on the main thread.
     */
    private val handler by lazy { Handler(Looper.myLooper()!!) }

    // Polls the audio call state every DELAY ms; hangs up when the server rejects it
    private val audioTask: Runnable by lazy {
        // The lambda posts audioTask itself; lazy lets it refer to its own property, which is
        // already initialised by the time the Runnable runs.
        Runnable {
            webApi.checkAudio(
                loginService.token, roomId,
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.paramsMap2Json(mapOf("rcRoomId" to rcRoomId))
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                    override fun onNext(resp: ResponseBean<Any>) {
                        super.onNext(resp)
                        if (resp.isSuccess) {
                            // The next check is scheduled only after this reply arrives, so the
                            // gap is DELAY after each reply: a reply at 2 s gives the next check
                            // at 62 s. Only onNext reposts, so a request that ends in onError
                            // schedules no further check.
                            handler.postDelayed(audioTask, DELAY)
                        } else {
                            // Drops any still-pending copy of this task so polling stops.
                            handler.removeCallbacks(audioTask)
                            // Same hang-up steps as stopCall, written out inline.
                            roomId = ""
                            LiveEventBus.get<Any?>("hang_up_phone_notify").post(true)
                            ToastUtils.make().show(resp.message)
                        }
                    }
                })
        }
    }

    // Polls the video call state every DELAY ms; hangs up when the server rejects it
    private val videoTask: Runnable by lazy {
        // Identical to audioTask except that it calls checkVideo and reposts videoTask.
        Runnable {
            webApi.checkVideo(
                loginService.token, roomId,
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JsonUtils.paramsMap2Json(mapOf("rcRoomId" to rcRoomId))
                )
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                    override fun onNext(resp: ResponseBean<Any>) {
                        super.onNext(resp)
                        if (resp.isSuccess) {
                            handler.postDelayed(videoTask, DELAY)
                        } else {
                            handler.removeCallbacks(videoTask)
                            roomId = ""
                            LiveEventBus.get<Any?>("hang_up_phone_notify").post(true)
                            ToastUtils.make().show(resp.message)
                        }
                    }
                })
        }
    }

    /**
     * Injection must finish before any member touches webApi, loginService or checkService.
     */
    init {
        ComponentUtils.inject(this, context)
    }

    companion object {
        private val logger = Logger.getLogger(ConversationServiceImpl::class.java)
        /**
         * 1 * 60 * 1000 = 60,000 ms, one minute between status checks.
         */
        const val DELAY = 1 * 60 * 1000L
    }

    /**
     * Shared rejection path: forget the room, tell listeners to hang up, then show the server's
     * message.
     */
    private fun stopCall(errMsg: String) {
        roomId = ""
        LiveEventBus.get<Any?>("hang_up_phone_notify").post(true)
        ToastUtils.make().show(errMsg)
    }

    /**
     * Sends the stored roomId with the caller's rcRoomId, an empty endType and the faceless flag.
     * The reply is handled only by BaseObserver's defaults, and unlike disconnectAudio this leaves
     * roomId as it is.
     */
    override fun activeDisconnectAudio(rcRoomId: String, faceless: Boolean) {
        webApi.activeDisconnectAudio(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "roomId" to roomId,
                        "rcRoomId" to rcRoomId,
                        "endType" to "",
                        "facelessReport" to faceless
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {})
    }

    /**
     * Same request body as activeDisconnectAudio, sent to the video endpoint.
     */
    override fun activeDisconnectVideo(rcRoomId: String, faceless: Boolean) {
        webApi.activeDisconnectVideo(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "roomId" to roomId,
                        "rcRoomId" to rcRoomId,
                        "endType" to "",
                        "facelessReport" to faceless
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {})
    }

    /**
     * Asks the server for a chatroom with targetId, and through key_request_audio tells listeners
     * whether a call can go ahead.
     */
    override fun createRoom(
        targetId: String,
        rcRoomId: String,
        type: String,
        isRandomChat: Boolean
    ) {
        webApi.createRoom(
            loginService.token,
            targetId,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "rcRoomId" to rcRoomId,
                        "type" to type,
                        "isRandomChat" to isRandomChat
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AudioVideoResponse>> {
                override fun onNext(resp: ResponseBean<AudioVideoResponse>) {
                    super.onNext(resp)
                    // Reset on every reply, whether it reports success or failure.
                    isDisconnect = false
                    if (resp.isSuccess) {
                        // success is compared with true, so a null flag is handled like false and
                        // goes to stopCall.
                        if (resp.data.success == true) {
                            // The qualifier is needed because the parameter rcRoomId shadows the
                            // field.
                            this@ConversationServiceImpl.rcRoomId = rcRoomId
                            // If the server sends no chatroom id, the method returns here:
                            // rcRoomId is already stored but roomId stays as it was and no event
                            // is posted.
                            roomId = resp.data.chatroom.id ?: return
                            // Listeners on key_request_audio get true here, the server message
                            // string on rejection, or false on a transport error.
                            LiveEventBus.get<Any?>("key_request_audio").post(true)
                        } else {
                            stopCall(resp.data.errMsg)
                        }
                    } else {
                        // The message is posted before stopCall, so key_request_audio listeners
                        // see it before the hang-up event.
                        LiveEventBus.get<Any?>("key_request_audio").post(resp.message)
                        stopCall(resp.message)
                    }
                }

                // No hang-up is posted on this path; only key_request_audio learns of the failure.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    LiveEventBus.get<Any?>("key_request_audio").post(false)
                }
            })
    }

    /**
     * Ends the call normally with the caller's endType.
     */
    override fun disconnectAudio(rcRoomId: String, endType: String) {
        webApi.disconnectAudio(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "roomId" to roomId,
                        "rcRoomId" to rcRoomId,
                        "endType" to endType
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AudioVideoResponse>> {})
        // The request body was built before this line and already holds the old id, so clearing
        // roomId right away does not change what is sent. It does clear it before the server
        // replies.
        roomId = ""
    }

    /**
     * Video counterpart of disconnectAudio.
     */
    override fun disconnectVideo(rcRoomId: String, endType: String) {
        webApi.disconnectVideo(
            loginService.token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "roomId" to roomId,
                        "rcRoomId" to rcRoomId,
                        "endType" to endType
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AudioVideoResponse>> {})
        // As in disconnectAudio, roomId is cleared as soon as the request is issued.
        roomId = ""
    }

    /**
     * Answers or starts an audio call in the room that createRoom stored; roomId is sent under the
     * key chatroomId.
     */
    override fun startAudio(targetId: String, rcRoomId: String, sessionId: String) {
        // If the real-name check fails, nothing is sent and no event is posted.
        if (!checkService.checkRealCertify()) return
        webApi.startAudio(
            loginService.token,
            targetId,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "chatroomId" to roomId,
                        "sessionId" to sessionId,
                        "rcRoomId" to rcRoomId
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AudioVideoResponse>> {
                override fun onNext(resp: ResponseBean<AudioVideoResponse>) {
                    super.onNext(resp)
                    if (resp.isSuccess) {
                        // A successful reply with no data triggers neither accept_call_notify nor
                        // stopCall.
                        if (resp.data != null) {
                            if (resp.data.success == true) {
                                // Posts the rcRoomId argument, not the stored field.
                                LiveEventBus.get<Any?>("accept_call_notify").post(rcRoomId)
                            } else {
                                // The server accepted the request but refused the call; its errMsg
                                // is what the toast shows.
                                stopCall(resp.data.errMsg)
                            }
                        }
                    } else {
                        // The whole request was rejected; the top-level message is shown instead
                        // of data.errMsg.
                        stopCall(resp.message)
                    }
                }
            })
    }

    /**
     * Video counterpart of startAudio, with the same certification gate and request body.
     */
    override fun startVideo(targetId: String, rcRoomId: String, sessionId: String) {
        if (!checkService.checkRealCertify()) return
        webApi.startVideo(
            loginService.token,
            targetId,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(
                    mapOf(
                        "chatroomId" to roomId,
                        "sessionId" to sessionId,
                        "rcRoomId" to rcRoomId
                    )
                )
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AudioVideoResponse>> {
                override fun onNext(resp: ResponseBean<AudioVideoResponse>) {
                    super.onNext(resp)
                    if (resp.isSuccess) {
                        // Early return gives the same result as startAudio's null check: no accept
                        // and no hang-up.
                        if (resp.data == null) return
                        if (resp.data.success == true) {
                            LiveEventBus.get<Any?>("accept_call_notify").post(rcRoomId)
                        } else {
                            stopCall(resp.data.errMsg)
                        }
                    } else {
                        stopCall(resp.message)
                    }
                }
            })
    }
}
