/*
 * Wraps the WeChat open SDK as one shared instance that drives login, registration, account
 * binding and in-app payment. initService must run first: it fetches the app id from the backend,
 * creates and registers the IWXAPI, and announces on the event bus that it has finished. Until
 * then every request method does nothing, because api is still null. Each authorization request
 * records in type which flow started it. The SDK later reports back through handleIntent into
 * onResp, which uses that type to route the code; a payment stores its order so the result can be
 * posted with the order's id.
 */
package com.milavia.yuanjie.service

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Order
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.beans.laixin.RechargeResultBean
import com.beltavik.interfaces.beans.laixin.WxBean
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import javax.inject.Inject

import eventbus.EventBus

import schedulers.IoSchedulers

import mainthread.MainSchedulers

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

/**
 * Singleton scope keeps one instance, so the type and order set when a request is sent are still
 * held when onResp runs for it.
 */
@EBean(scope = EBean.Scope.Singleton)
class WxServiceImpl(val context: Context) : IWxService, IWXAPIEventHandler {

    companion object {
        private val logger = Logger.getLogger(WxServiceImpl::class.java)
    }

    /**
     * Null until initService gets a successful response; every request uses a safe call, so
     * earlier calls are dropped without error.
     */
    private var api: IWXAPI? = null

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Set by wxPay and read in the payment branch of onResp to tag the recharge result.
     */
    private lateinit var order: Order
    /**
     * Last payment outcome as set in onResp: 1 success, 2 failure, 3 cancel.
     */
    private var payStatus = 0

    @Inject
    lateinit var webApi: WebApi

    /**
     * @{0: 注册, 1: 登陆, 2: 绑定}
     */
    private var type = -1

    init {
        // Injection runs in init, so loginService and webApi are set before any method can use
        // them.
        ComponentUtils.inject(this, context)
    }

    private fun toast(msg: String) {
        ToastUtils.make()
                .setDurationIsLong(true)
                .show(msg)
    }

    /**
     * The order is saved before the request is sent, then the server-signed prepay fields are
     * copied one to one into the PayReq.
     */
    private fun wxPay(bean: PayBean) {
        order = bean.order
        val req = PayReq()
        val wxAppPayResult = bean.wxAppPayResult
        req.appId = wxAppPayResult.appid
        req.partnerId = wxAppPayResult.partnerid
        req.prepayId = wxAppPayResult.prepay_id
        req.packageValue = wxAppPayResult.`package`
        req.nonceStr = wxAppPayResult.noncestr
        req.timeStamp = wxAppPayResult.timestamp
        req.sign = wxAppPayResult.sign
        api?.sendReq(req)
    }

    /**
     * Sends the same request as login and register; only type 2 differs, which makes onResp post
     * the code on key_wx_code instead of calling loginService.
     */
    override fun bind() {
        type = 2
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api?.sendReq(req)
    }

    /**
     * Lets the SDK parse the intent and call onReq or onResp on this object.
     */
    override fun handleIntent(intent: Intent) {
        api?.handleIntent(intent, this)
    }

    override fun initService() {
        webApi.requestWxSetting()
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<WxBean>> {
                    override fun onNext(response: ResponseBean<WxBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val wxAppId = response.data.appId
                            val wxApi = WXAPIFactory.createWXAPI(context, wxAppId, true)
                            wxApi.registerApp(wxAppId)
                            api = wxApi
                        }
                        // Posted after both success and failure responses, so listeners learn that
                        // initService finished; isWechatInit tells them whether it succeeded.
                        EventBus.get<Boolean>("key_wx_inited").post(true)
                    }
                })
    }

    override fun isWechatInit(): Boolean {
        return api != null
    }

    override fun isWechatInstall(): Boolean {
        // False both when WeChat is missing and when api has not been created yet.
        return api?.isWXAppInstalled ?: false
    }

    override fun login() {
        type = 1
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api?.sendReq(req)
    }

    override fun onReq(req: BaseReq) {
        logger.info(req)
    }

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            // login authorization response
            1 -> {
                val code = (resp as SendAuth.Resp).code
                // Posted on every authorization response before the code is handed on, whether or
                // not a code came back; when authorization did not succeed no code is handed on.
                EventBus.get<Boolean>("key_wx_login_failed").post(false)
                if (resp.errCode != 0) return
                // type is never reset, so each callback follows the last flow started; type 0 and
                // the initial -1 both fall to registerWx.
                when (type) {
                    1 -> loginService.loginWithWx(code)
                    2 -> EventBus.get<String>("key_wx_code").post(code)
                    else -> loginService.registerWx(code)
                }
            }
            // payment response
            5 -> {
                // errCode 0 also refreshes the client. For example, errCode -2 gives payStatus 3,
                // and the result carries "-2" as its last field.
                when (resp.errCode) {
                    0 -> {
                        payStatus = 1
                        toast("支付成功")
                        loginService.refreshClient()
                    }
                    -2 -> {
                        payStatus = 3
                        toast("支付取消")
                    }
                    else -> {
                        payStatus = 2
                        toast("支付失败")
                    }
                }
                EventBus.get<RechargeResultBean>("key_recharge_result").post(RechargeResultBean(order.id, order.server_type, payStatus, resp.errCode.toString()))
            }
        }
    }

    override fun openMini(pay: PayBean) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = "gh_placeholder" // 填小程序原始id
        req.path = ""                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = 1 // 可选打开 开发版，体验版和正式版
        api?.sendReq(req)
    }

    override fun payReq(pay: PayBean) {
        wxPay(pay)
    }

    /**
     * Same request as login; type 0 routes the returned code to registerWx.
     */
    override fun register() {
        type = 0
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api?.sendReq(req)
    }
}
