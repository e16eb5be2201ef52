/*
 * Drives the login screen by sending SMS-code, device-update, temporary-token, settings and login
 * requests to WebApi and passing the results to the view held in `view`. Each request body is a
 * map turned into JSON, and its callbacks run on the main thread. The LiveEventBus observers
 * registered in onCreate share the isLogin and isOssInit flags, and checkInitBeforeRoute reports
 * true only once both are set. A successful login does not call the view directly: it posts
 * "key_login_out" and passes the response to loginService 500 ms later. onCreate must run after a
 * view that is a LifecycleOwner is attached, because initObservers casts it.
 */
package com.milavia.yuanjie.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BaseApplication
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientLoginBean
import com.beltavik.interfaces.beans.laixin.DeviceBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TemporaryTokenBean
import com.beltavik.interfaces.presenter.ILoginCodePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.ILoginCodeActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import util.ClickThrottle
import utils.RandomKeyUtils
import oaid.OaidHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable

/**
 * Most interface methods start one asynchronous request and return at once, and their outcome
 * reaches the view through ILoginCodeActivity callbacks. customerService and loginWx instead call
 * imService and wxService.
 */
class LoginCodePresenter : BasePresenter<ILoginCodeActivity>(), ILoginCodePresenter {
    companion object {
        /**
         * Only requestCode's onNext uses this logger, to write the raw response.
         */
        private val logger = Logger.getLogger(LoginCodePresenter::class.java)
    }

    /**
     * The four services are lateinit and filled by injection, so reading any of them before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * Set to true by a non-blank "key_login_success" event. Nothing in this class ever sets it
     * back to false.
     */
    private var isLogin = false
    /**
     * Set to true only by a "key_oss_inited" event whose value is true, and never reset here.
     */
    private var isOssInit = false

    /**
     * Bound to the main looper so that the delayed loginService.onLoginSuccess call runs on the UI
     * thread. It is created on first use, in a login success callback.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Every observer is tied to the view's lifecycle, so LiveEventBus stops delivering to it when
     * that lifecycle ends. The cast throws if the view reference is empty or the view is not a
     * LifecycleOwner.
     */
    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner
        // Null or blank payloads are ignored. Any other string marks the user as logged in and
        // re-checks readiness.
        LiveEventBus.get("key_login_success", String::class.java).observe(lifecycleOwner) { s ->
            if (s.isNullOrBlank().not()) {
                isLogin = true
                checkInitBeforeRoute()
            }
        }

        // observeSticky also delivers the last value posted before this observer was registered.
        // That value goes straight to onLoginSuccess without passing through checkInitBeforeRoute.
        LiveEventBus.get("key_wx_login_failed", Boolean::class.java)
            .observeSticky(lifecycleOwner) { value ->
                view.get()?.onLoginSuccess(value)
            }

        // Only a true payload is acted on. A false payload leaves isOssInit unchanged and sends
        // nothing to the view.
        LiveEventBus.get("key_oss_inited", Boolean::class.java).observe(lifecycleOwner) { value ->
            if (value) {
                if (!value) {
                    view.get()?.showToast("oss服务初始化失败")
                }
                isOssInit = true
                checkInitBeforeRoute()
            }
        }

        // The Boolean payload is discarded, so every post, whether true or false, triggers
        // onAppVersionPermission.
        LiveEventBus.get("key_app_version_permission", Boolean::class.java)
            .observe(lifecycleOwner) { _ ->
                view.get()?.onAppVersionPermission()
            }


        // The posted version string is passed to the view unchanged.
        LiveEventBus.get("version_number", String::class.java).observe(lifecycleOwner) { appVersion ->
            view.get()?.onAppVersionNumber(appVersion)
        }

        // A false payload is ignored. For a true payload the view is told to update with the
        // argument 0.
        LiveEventBus.get("key_info_updated_forregister", Boolean::class.java)
            .observe(lifecycleOwner) {
                if (it) {
                    view.get()?.updateInfoForRegister(0)
                }
            }
    }


    /**
     * Called after each event, so the view can get several reports. For example, if login arrives
     * first, the view gets onLoginSuccess(false); when OSS later reports true, it gets
     * onLoginSuccess(true).
     */
    private fun checkInitBeforeRoute() {
        if (isLogin && isOssInit) {
            view.get()?.onLoginSuccess(true)
        } else {
            view.get()?.onLoginSuccess(false)
        }
    }

    /**
     * Does nothing when ClickThrottle has no system user id or the id is blank. updateSystemUser
     * is called before the conversation is started with that id.
     */
    override fun customerService(context: Context) {
        if (!ClickThrottle.getSystemUserId().isNullOrBlank()) {
            imService.updateSystemUser()
            imService.startConversation(context, ClickThrottle.getSystemUserId())
        }
    }

    override fun onCreate(o: Any?) {
        super.onCreate(o)
        initObservers()
    }

    /**
     * Sends the current loginService token. The view gets the settings only when the response
     * succeeds and data is non-null; a successful response with null data reaches the view not at
     * all.
     */
    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        response.data?.let {
                            view.get()?.onSettingsResponse(true, it, "")
                        }
                    } else {
                        // A server-side failure passes the response message, while a transport
                        // error passes e.showCustomMsg.
                        view.get()?.onSettingsResponse(false, null, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }

                override fun onComplete() {
                    super.onComplete()

                }
            })
    }


    /**
     * 请求手机验证码
     *
     * @param phone 手机号码
     */
    override fun requestCode(phone: String) {
        // The body holds only the phone number, for example {"phone":"..."}, serialized by
        // JsonUtils.paramsMap2Json.
        val childHashMap = mapOf<String, Any>(
            "phone" to phone
        )
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(
                childHashMap
            )
        )
        // The view hears of the result only through onNext. onError calls only the base observer,
        // so requestCodeResponse is not invoked when the request itself fails.
        webApi.requestCode(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    if (response.isSuccess) {
                        view.get()?.requestCodeResponse(true, "")
                    } else {
                        view.get()?.requestCodeResponse(false, response.message)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * 临时登录，返回token
     *
     * @param channelId   渠道id
     * @param channelType 渠道类型
     */
    @SuppressLint("MissingPermission")
    override fun getTemporaryToken(channelId: String, channelType: String) {
        // A blank channelId argument falls back to the stored "sharetrace_invite_channel_id", and
        // a blank channelType falls back to the stored "toufang_channel_type". IMEI and OAID are
        // read from storage here, whereas updateDevice obtains them directly from the device.
        val childHashMap = mapOf<String, Any?>(
            "channel_id" to if (channelId.isBlank()) {
                SPStaticUtils.getString("sharetrace_invite_channel_id")
            } else {
                channelId
            },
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
            "channelType" to if (channelType.isBlank()) SPStaticUtils.getString("toufang_channel_type") else channelType,
            "randomKey" to RandomKeyUtils.getRandomKey(),
            "brand" to (if (ClickThrottle.getBrand() != null) ClickThrottle.getBrand() else "")
        )

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(
                childHashMap
            )
        )
        // The temporary-token call is authorized with the current loginService token.
        webApi.temporaryToken(loginService.getToken(), body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<TemporaryTokenBean>> {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                // The view receives the TemporaryTokenBean only on success. Neither a failed
                // response nor a transport error is reported to it.
                override fun onNext(response: ResponseBean<TemporaryTokenBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val rongyunToken = response.data.getRongyunToken()
                        view.get()?.onTemporaryToken(response.data)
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

    /**
     * 微信登录
     */
    override fun loginWx() {
        wxService.login()
    }

    /**
     * 更新
     *
     * @param channelId   渠道id
     * @param channelType 渠道类型
     */
    @SuppressLint("MissingPermission")
    override fun updateDevice(channelId: String, channelType: String) {
        // Reads OAID through OaidHelper with the application context and IMEI through PhoneUtils.
        // A null result from either is replaced by "" in the map below.
        val oaId = OaidHelper.load(BaseApplication.getAppContext())
        val imeiId = PhoneUtils.getIMEI()
        val childHashMap = mapOf<String, Any?>(
            "channel_id" to if (SPStaticUtils.getString("sharetrace_invite_channel_id").isNullOrEmpty()) {
                channelId
            } else {
                SPStaticUtils.getString("sharetrace_invite_channel_id")
            },

            "os" to "0",
            "imei" to (imeiId ?: ""),
            "idfa" to "",
            "androidId" to DeviceUtils.getAndroidID(),
            "oaid" to (oaId ?: ""),
            "mac" to SPStaticUtils.getString("phone_mac"),
            "ip" to SPStaticUtils.getString("out_net_ip"),
            "latitude" to SPStaticUtils.getString("latitude"),
            "longitude" to SPStaticUtils.getString("longitude"),
            "model" to DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "system_version" to DeviceUtils.getSDKVersionName(),
            "is_phone" to PhoneUtils.isPhone(),
            "is_emulator" to DeviceUtils.isEmulator(),
            "channelType" to if (channelType.isBlank()) SPStaticUtils.getString("toufang_channel_type") else channelType,
            "randomKey" to RandomKeyUtils.getRandomKey(),
            "brand" to (if (ClickThrottle.getBrand() != null) ClickThrottle.getBrand() else "")
        )

        // Logs the channel type, channel id and app version, which the request will send, under
        // the "channel_init_u_device" tag.
        Log.i(
            "channel_init_u_device",
            "渠道：" + childHashMap["channelType"] + "   channelId: " + childHashMap["channel_id"] + "   version: " + childHashMap["app_version"]
        )

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(
                childHashMap
            )
        )
        // The device update is authorized with the current loginService token.
        webApi.updateDevice(loginService.getToken(), body).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<DeviceBean>> {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onNext(response: ResponseBean<DeviceBean>) {
                    super.onNext(response)
                    // Stores the returned deviceId under "deviceChannelRelativeId", which both
                    // login overloads send as "deviceId". A login that runs before this response
                    // arrives sends whatever value was stored before.
                    if (response.isSuccess) {
                        SPStaticUtils.put("deviceChannelRelativeId", response.data?.deviceId)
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

    /**
     * 静默登陆
     *
     * @param token       临时token
     * @param inviteCode  邀请码
     * @param channel     渠道
     */
    @SuppressLint("MissingPermission")
    override fun login(token: String, inviteCode: String, channel: String) {
        // Enums.CleanWater.CLEANWATER is converted to 1 or 0 and sent as "clearWaterBag".
        val cleanWater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        // Type 5 identifies this request by sending the given token as "sytoken". The channel id
        // is the stored share-trace id when non-empty, otherwise the stored "toufang_channel_id".
        val childHashMap = mapOf<String, Any?>(
            "clearWaterBag" to cleanWater,
            "type" to 5,
            "sytoken" to token,
            "invitationCode" to inviteCode,
            "channelId" to if (!SPStaticUtils.getString("sharetrace_invite_channel_id").isNullOrEmpty()) {
                SPStaticUtils.getString("sharetrace_invite_channel_id")
            } else {
                SPStaticUtils.getString("toufang_channel_id")
            },

            "deviceId" to SPStaticUtils.getString("deviceChannelRelativeId"),
            "imei" to SPStaticUtils.getString("phone_imei"),
            "androidId" to DeviceUtils.getAndroidID(),
            "oaid" to SPStaticUtils.getString("oaid"),
            "mac" to SPStaticUtils.getString("phone_mac"),
            "ip" to SPStaticUtils.getString("out_net_ip"),
            "os" to 0,
            "model" to DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "system_version" to DeviceUtils.getSDKVersionName(),
            "channelType" to SPStaticUtils.getString("toufang_channel_type"),
            "randomKey" to RandomKeyUtils.getRandomKey(),
            "brand" to (if (ClickThrottle.getBrand() == null) "" else ClickThrottle.getBrand())
        )

        Log.i(
            "channel_init-->",
            "渠道：" + childHashMap["channelType"] + "   channelId: " + childHashMap["channelId"] + "   version: " + childHashMap["app_version"] + "   clearWaterBag: " + childHashMap["clearWaterBag"]
        )

        // No authorization token is passed to webApi.login. The callbacks still run on the main
        // thread because observeOn is applied downstream of the network call.
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(
                    childHashMap
                )
            )
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
            override fun onSubscribe(disposable: Disposable) {
                super.onSubscribe(disposable)
            }

            // Transport errors reach the view as loginResponse with the custom message. Success,
            // by contrast, is not reported through loginResponse.
            override fun onError(e: Throwable) {
                super.onError(e)
                view.get()?.loginResponse(e.showCustomMsg)
            }

            override fun onNext(response: ResponseBean<ClientLoginBean>) {

                // On success, "key_login_out" is posted with true first. The response data is then
                // handed to loginService.onLoginSuccess 500 ms later on the main looper, with an
                // empty code.
                if (response.isSuccess) {
                    LiveEventBus.get<Any?>("key_login_out").post(true)
                    val data = response.data
                    handler.postDelayed({
                        loginService.onLoginSuccess(data, "")
                    }, 500L)

                } else {
                    // A server-side failure shows the server's message through loginResponse.
                    view.get()?.loginResponse(
                        response.message
                    )
                }
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    /**
     * 验证码登录
     *
     * @param phone 手机号码
     * @param code  验证码
     */
    override fun login(phone: String, code: String, inviteCode: String, channel: String) {
        // Type 2 logs in with phone and smsCode. A non-empty channel argument is sent as
        // channelId; otherwise the stored "toufang_channel_id" is used and the share-trace id is
        // not consulted.
        val cleanWater = if (Enums.CleanWater.CLEANWATER) 1 else 0
        val childHashMap = mapOf<String, Any?>(
            "type" to 2,
            "smsCode" to code,
            "phone" to phone,
            "invitationCode" to inviteCode,
            "channelId" to if (channel.isEmpty()) SPStaticUtils.getString("toufang_channel_id") else channel,
            "deviceId" to SPStaticUtils.getString("deviceChannelRelativeId"),
            "imei" to SPStaticUtils.getString("phone_imei"),
            "androidId" to DeviceUtils.getAndroidID(),
            "oaid" to SPStaticUtils.getString("oaid"),
            "mac" to SPStaticUtils.getString("phone_mac"),
            "ip" to SPStaticUtils.getString("out_net_ip"),
            "os" to 0,
            "model" to DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "system_version" to DeviceUtils.getSDKVersionName(),
            "channelType" to SPStaticUtils.getString("toufang_channel_type"),
            "randomKey" to RandomKeyUtils.getRandomKey(),
            "clearWaterBag" to cleanWater,
            "brand" to (if (ClickThrottle.getBrand() == null) "" else ClickThrottle.getBrand())
        )

        // Logs the same fields as the silent login, under the same tag, so the two requests look
        // alike in logcat.
        Log.i(
            "channel_init-->",
            "渠道：" + childHashMap["channelType"] + "   channelId: " + childHashMap["channelId"] + "   version: " + childHashMap["app_version"] + "   clearWaterBag: " + childHashMap["clearWaterBag"]
        )

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(
                childHashMap
            )
        )
        webApi.login(body).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.loginResponse(
                        e.showCustomMsg
                    )
                }

                override fun onComplete() {
                    super.onComplete()
                }

                // Follows the same success path as the silent login, except that the SMS code is
                // passed to loginService.onLoginSuccess in place of an empty string.
                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess) {
                        LiveEventBus.get<Any?>("key_login_out").post(true)
                        val data = response.data
                        handler.postDelayed({
                            loginService.onLoginSuccess(data, code)
                        }, 500L)

                    } else {
                        view.get()?.loginResponse(
                            response.message
                        )
                    }
                }
            })
    }
}
