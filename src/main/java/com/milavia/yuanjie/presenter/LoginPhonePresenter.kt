/*
 * Runs the phone-number login screen. It requests an SMS code, sends a login request with device
 * and channel details, and reports results to the view through its ILoginPhoneActivity callbacks.
 * A successful login response goes to loginService after half a second. The view's
 * onLoginPhoneSuccess fires only after the event bus has delivered both a non-blank login-success
 * event and a true oss-initialised event. The isLogin and isOssInit flags hold that state between
 * events, so the two may arrive in either order. initObservers runs from onCreate and needs the
 * view to still be attached.
 */
package com.milavia.yuanjie.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientLoginBean
import com.beltavik.interfaces.presenter.ILoginPhonePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ILoginPhoneActivity
import io.reactivex.disposables.Disposable
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import util.ClickThrottle
import utils.RandomKeyUtils
import java.util.Objects
import javax.inject.Inject

class LoginPhonePresenter : BasePresenter<ILoginPhoneActivity>(), ILoginPhonePresenter {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService:ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var imService: IImService

    /**
     * Only ever set to true in this class, so once both flags are true every later qualifying
     * event calls the view's success callback again.
     */
    private var isLogin = false
    private var isOssInit = false

    /**
     * Main-looper handler, created on first use by the delayed login dispatch in onNext.
     */
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }
    companion object {
        private val logger = Logger.getLogger(LoginPhonePresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    override fun onDestroy(savedInstanceState: Any?) {
        super.onDestroy(savedInstanceState)
    }

    private  fun initObservers(){
        // requireNonNull throws if the view reference is already cleared, and the cast fails if
        // the view is not a LifecycleOwner. Tying the observers to that owner stops them with the
        // view.
        val lifecycleOwner =
            Objects.requireNonNull(view.get()) as LifecycleOwner
        //登录成功
        EventBus.with("key_login_success", String::class.java).observe(lifecycleOwner) {
            // A null or blank payload, such as "" or "  ", is ignored and does not mark the user
            // as logged in.
            if (!it.isNullOrBlank()) {
                isLogin = true
                checkInitBeforeRoute()
            }
        }
        //oss服务初始化
        EventBus.with("key_oss_inited", Boolean::class.java).observe(lifecycleOwner) {
            // Only a true payload marks oss as ready. A false event leaves isOssInit unchanged, so
            // routing stays blocked.
            if (it) {
                if (it == false) {
                    ToastUtils.showShort("oss服务初始化失败")
                }
                isOssInit = true
                checkInitBeforeRoute()
            }
        }
        //注册信息更新后，通知界面更新信息
        EventBus.with("key_info_updated_forregister", Boolean::class.java).observe(lifecycleOwner) {
            if (it) {
                view.get()?.updateInfo(0)
            }
        }
    }

    override fun customerService(context:Context) {
        // Returns without doing anything if no system user id is stored. Otherwise it refreshes
        // the system user through imService and reads the id again, so the conversation starts
        // with the refreshed value.
        var userid = ClickThrottle.getSystemUserId()
        if (userid.isNullOrBlank()) return
        imService.updateSystemUser()
        userid = ClickThrottle.getSystemUserId()
        imService.startConversation(context, userid)
    }


    /**
     * 登录成功且oss初始化完成后才回调登录成功
     */
    private fun checkInitBeforeRoute(){
        // Example: a login event arriving first sets only isLogin, so nothing happens. A later
        // true oss event completes the pair and triggers the callback.
        if (isLogin && isOssInit){
            view.get()?.onLoginPhoneSuccess()
        }
    }

    /**
     *
     * 获取验证码
     */
    override fun requestCode(phone: String) {
        val param = HashMap<String, Any?>()
        param["phone"] = phone

        // The body is a JSON object holding just the phone field.
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(param)
        )
        // The request runs on the io scheduler and results are observed on the main scheduler, so
        // the view callbacks below run on the UI thread.
        webApi.requestCode(requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport or parsing failures report false with the message taken from
                    // showCustomMsg.
                    view.get()?.requestLoginPhoneCodeResponse(false,e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    // A response that arrives but is not marked successful still reports false,
                    // passing the server's message.
                    if (response.isSuccess){
                        view.get()?.requestLoginPhoneCodeResponse(true,"")
                    }else{
                        view.get()?.requestLoginPhoneCodeResponse(false,response.message)
                    }
                }
            })
    }
    @SuppressLint("MissingPermission")
    override fun login(
        phone: String,
        code: String,
        inviteCode: String,
        channel: String
    ) {
        // An empty channel argument falls back to the stored channel id. Most device fields are
        // read from stored preferences, and a null brand is sent as "".
        val param = mapOf(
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
            "randomKey" to RandomKeyUtils.generate(),
            "clearWaterBag" to if (Enums.CleanWater.CLEANWATER) 1 else 0,
            "brand" to if (ClickThrottle.getBrand() == null) "" else ClickThrottle.getBrand()
        )

        Log.i("channel_init-->","渠道：${param["channelType"]}   channelId: ${param["channelId"]}   version: ${param["app_version"]}   clearWaterBag: ${param["clearWaterBag"]}")

        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            JsonUtils.paramsMap2Json(param)
        )
        // subscribeOn applies to the source wherever it sits in the chain, so the request still
        // runs on io and onNext still runs on main.
        webApi.login(requestBody)
        .observeOn(MainSchedulers.main())
        .subscribeOn(IoSchedulers.io()).subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {

            override fun onComplete() {
                super.onComplete()

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view.get()?.loginPhoneResponse(e.showCustomMsg)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)

            }

            override fun onNext(response: ResponseBean<ClientLoginBean>) {
                if (response.isSuccess){
                    // On success, true is posted to the "key_login_out" channel before the login
                    // is dispatched.
                    EventBus.channel<Boolean>("key_login_out").post(true)
                    val clientLoginBean = response.data
                    //延迟 0.5 秒再分发登录成功
                    handler.postDelayed({
                        loginService.onLoginSuccess(clientLoginBean,code)
                    },500)
                }else{
                    // Both server rejection here and onError report through loginPhoneResponse
                    // with a message.
                    view.get()?.loginPhoneResponse(response.message)
                }
            }
        })
    }

}
