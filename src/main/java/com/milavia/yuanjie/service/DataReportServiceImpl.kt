/*
 * Reports app events to a backend and uploads local log files to object storage, as one shared
 * service. Construction injects the dependencies through ComponentUtils, then subscribes to two
 * EventBus channels, so chat room status strings and recharge results posted elsewhere reach the
 * server without a direct call. Each server report builds a parameter map, serializes it to a JSON
 * request body, attaches the login token, runs the request on the IO scheduler and handles the
 * response on the main thread. File uploads name the remote object from the user id and a
 * timestamp to the minute. Apart from logging, success acts only in two places: a refresh event
 * after a call log report, and clearing a stored log path after an upload.
 */
package com.milavia.yuanjie.service

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CallLogResponse
import com.beltavik.interfaces.beans.laixin.RechargeResultBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import logging.AppLog
import utils.RandomKeyUtils
import com.blankj.utilcode.util.TimeUtils
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import javax.inject.Inject

/**
 * Singleton scope gives a single instance, so the EventBus observers in init are registered once
 * rather than once per injection site.
 */
@EBean(scope = EBean.Scope.Singleton)
class DataReportServiceImpl(val context: Context) : IDataReportService {
    /**
     * This and the next three fields are set by ComponentUtils.inject in init; a lateinit field
     * read before then throws.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Injection has to come first because the observers registered next call methods that read
     * loginService and webApi.
     */
    init {
        ComponentUtils.inject(this, context)
        // Each String posted on this channel becomes the action sent by chatroomStatus.
        EventBus.with("key_chat_room_status", String::class.java).observe {
            chatroomStatus(it)
        }
        // Each posted RechargeResultBean is forwarded unchanged to rechargeResult.
        EventBus.with("key_recharge_result", RechargeResultBean::class.java).observe {
            rechargeResult(it)
        }
    }


    /**
     * Shows the message with the long toast duration.
     */
    private fun toast(msg: String) {
        ToastUtils.make().setDurationIsLong(true).show(msg)
    }

    /**
     * Sends the room id and the raw log text under the keys rcRoomId and rcLog.
     */
    override fun callLog(rcRoomId: String, callLog: String) {
        val params = mapOf<String, Any?>(
                "rcRoomId" to rcRoomId,
                "rcLog" to callLog

        )
        // Needs a logged-in session: the !! on the token throws a NullPointerException when it is
        // null, before any request is made.
        webApi.reportCallLog(
                loginService.token!!,
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(params)
                )
        )
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    public override fun onNext(response: ResponseBean<Any?>) {
                        // A successful report posts true on key_is_refresh_call_log, so listeners
                        // on that channel can reload the call log.
                        if (response.isSuccess) {
                            EventBus.with("key_is_refresh_call_log").post(true)
                        }

                    }
                })
    }

    /**
     * Reached from the EventBus observer as well as from callers, so it may run when nobody is
     * logged in.
     */
    override fun chatroomStatus(action: String) {
        val params = mapOf<String, Any?>(
                "action" to action
        )
        // With a null or empty token it sends nothing and returns, instead of failing on the !!
        // below.
        if (loginService.token.isNullOrEmpty()) {
            return
        }
        webApi.chatroomStatus(
                loginService.token!!,
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(params)
                )
        )
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    public override fun onNext(response: ResponseBean<Any?>) {
                        if (response.isSuccess) {
                        }
                    }

                })

    }


    /**
     * Sends only the room id; the Boolean in the response is not read.
     */
    override fun communicationFaceless(roomId: String) {
        val params = mapOf<String, Any?>(
                "roomId" to roomId
        )
        webApi.faceless(
                loginService.token!!,
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(params)
                ))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    public override fun onNext(response: ResponseBean<Boolean>) {
                        if (response.isSuccess) {
                        }

                    }
                })

    }

    /**
     * Requests the call log with the fixed arguments 1, 10 and an empty string.
     */
    override fun getCallLog() {
        webApi.getCallLog(
                loginService.token!!,
                1,
                10,""
        )
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<CallLogResponse>> {
                    public override fun onNext(response: ResponseBean<CallLogResponse>) {
                        if (response.isSuccess) {
                        }

                    }
                })

    }

    /**
     * The lint suppression covers the permission-protected device and phone lookups in the map
     * below.
     */
    @SuppressLint("MissingPermission")
    override fun plugin(isEnableAccessibility: Boolean) {
        // Values read through SPStaticUtils are whatever other code stored under those keys; the
        // root flag falls back to false when nothing was stored.
        val params = mapOf<String, Any?>(
                "isEnableAccessibility" to isEnableAccessibility,
                "channel_id" to "",
                "os" to "0",
                "imei" to SPStaticUtils.getString("phone_imei"),
                "idfa" to "",
                "androidId" to DeviceUtils.getAndroidID(),
                "oaid" to SPStaticUtils.getString("oaid"),
                "mac" to SPStaticUtils.getString("phone_mac"),
                "ip" to SPStaticUtils.getString("out_net_ip"),
                "latitude" to SPStaticUtils.getString("latitude"),
                "longitude" to SPStaticUtils.getString("longitude"),
                "model" to DeviceUtils.getModel(),
                "app_version" to AppUtils.getAppVersionName(),
                "system_version" to DeviceUtils.getSDKVersionName(),
                "is_phone" to PhoneUtils.isPhone(),
                "is_emulator" to DeviceUtils.isEmulator(),
                "is_root" to SPStaticUtils.getBoolean("phone_is_root", false),
                "channelType" to  "",
                "randomKey" to RandomKeyUtils.generate()

        )
        // Like the other reports, this needs a non-null token.
        webApi.plugin(
                loginService.token!!,
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(params)
                ))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    public override fun onNext(response: ResponseBean<Any?>) {
                        if (response.isSuccess) {
                        }

                    }
                })

    }

    /**
     * The remote name is built as userId/voice/video/roomId_time.log; for user u1 and room r9 it
     * is u1/voice/video/r9_ followed by the time in yyyy-MM-dd HH:mm and .log, so two uploads for
     * one room within the same minute get the same name.
     */
    override fun rcVoiceAndVideoLog(roomId: String, localPath: String) {
        val fileName =
                loginService.userId + "/voice/video/" + roomId + "_" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + ".log"
        // Passes the local file path to asyncPutVideo; the callback only logs the outcome.
        ossService.asyncPutVideo(loginService.userId, loginService.token, fileName, localPath,
                object : ICallback<Boolean> {
                    override fun onSuccess(bool: Boolean) {
                        AppLog.i("log上报成功")
                    }

                    override fun onError(error: Exception) {
                        AppLog.e("log上报失败")
                    }
                })
    }

    /**
     * Also runs for every result posted on key_recharge_result, and forwards the order id, server
     * type, code and origin code.
     */
    override fun rechargeResult(
            rechargeResultBean: RechargeResultBean
    ) {
        val params = mapOf<String, Any?>(
                "orderId" to rechargeResultBean.orderId,
                "serverType" to rechargeResultBean.serverType,
                "code" to rechargeResultBean.code,
                "originCode" to rechargeResultBean.originCode
        )
        webApi.rechargeResult(
                loginService.token!!,
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        JsonUtils.paramsMap2Json(params)
                ))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Boolean?>> {
                    public override fun onNext(response: ResponseBean<Boolean?>) {
                        if (response.isSuccess) {

                        }

                    }
                })

    }

    /**
     * Same naming as rcVoiceAndVideoLog, but under userId/log/android/ and without a room id.
     */
    override fun uploadLog(localPath: String) {
        val fileName =
            loginService.userId + "/log/android/" + TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + ".log"
        ossService.asyncPutVideo(loginService.userId, loginService.token, fileName, localPath,
            object : ICallback<Boolean> {
                override fun onSuccess(bool: Boolean) {
                    // Logs the object name, the Boolean result and a signed URL for that name from
                    // ossService.
                    AppLog.i("log上报成功-->  " + fileName + "   " + bool + "    " + ossService.signImageUrl(fileName))
                    // Clear the stored log path once the upload went through
                    if (bool) {
                        // A false result leaves log_path_2 as it was, so only an upload reported
                        // as true clears the stored path.
                        SPStaticUtils.put("log_path_2", "")
                    }
                }

                // On failure the stored path is kept and only the exception is logged.
                override fun onError(error: Exception) {
                    AppLog.e("log上报失败-->  $error")
                }
            })
    }

    /**
     * Holds a log4j Logger created for this class.
     */
    companion object {
        private val logger: Logger = Logger.getLogger(
                DataReportServiceImpl::class.java
        )
    }
}
