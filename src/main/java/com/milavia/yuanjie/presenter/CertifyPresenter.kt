/*
 * Backs a certification screen by checking an Alipay certification id, fetching the certify
 * status, and binding WeChat with a code that arrives on the event bus. onCreate registers sticky
 * bus observers tied to the view's lifecycle, so values posted before the screen existed are
 * delivered as soon as the observers are registered. A code on "key_wx_code" goes to wxCertify,
 * which posts it and, on success, requests the certify status again before telling the view the
 * binding worked. Results reach the view on the main thread, and server failures mostly surface as
 * toasts.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.presenter.ICertifyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.ICertifyActivity

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

class CertifyPresenter : BasePresenter<ICertifyActivity>(), ICertifyPresenter {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var wxService: IWxService

    private fun initObservers() {
        // The cast fails unless the attached view is a LifecycleOwner.
        val owner = view.get() as LifecycleOwner
        // observeSticky replays the last posted value when the observer is registered, so an
        // update posted before this screen opened still calls onClientDataChanged.
        LiveEventBus.get("key_info_updated", Boolean::class.java).observeSticky(owner) { aBoolean: Boolean? ->
            view.get()?.onClientDataChanged()
        }
        // Each code posted on this key starts a WeChat bind request, and a null code throws at
        // code!!.
        LiveEventBus.get("key_wx_code", String::class.java).observeSticky(owner) { code: String? ->
            wxCertify(
                code!!
            )
        }
        // The posted flag goes straight to the view, and a null payload throws.
        LiveEventBus.get("key_bing_phone_success", Boolean::class.java).observeSticky(owner) { success: Boolean? ->
            view.get()?.onBindPhone(success!!)
        }
    }

    override fun checkAlipayCertify(certifyId: String) {
        webApi.checkAlipayCertify(loginService.token, certifyId).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<ResponseBean<Boolean>> {
            override fun onNext(response: ResponseBean<Boolean>) {
                super.onNext(response)
                if (response.isSuccess) {
                    // Both branches pass response.data, so only the first argument shows whether
                    // the server accepted the request.
                    view.get()?.onCertifyComplete(true, response.data)
                } else {
                    view.get()?.onCertifyComplete(false, response.data)
                }
            }

            override fun onError(e: Throwable) {
                // A network or parsing error is reported as (false, false) before the base
                // observer handles it.
                view.get()?.onCertifyComplete(false, false)
                super.onError(e)
            }
        })
    }

    override fun getCertifyStatus() {
        webApi.getVerifyStatus(loginService.token).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<ResponseBean<CertifyStatusBean>> {
            override fun onNext(response: ResponseBean<CertifyStatusBean>) {
                super.onNext(response)
                if (response.isSuccess) {
                    view.get()?.onStatusChanged(response.data)
                } else {
                    view.get()?.showToast(response.message)
                }
            }
        })
    }

    override fun getClient(): User {
        // Throws if the login service has no client.
        return loginService.getClient()!!
    }

    override fun onCreate(arg: Any?) {
        super.onCreate(arg)
        initObservers()
        val client = loginService.getClient()
        if (client != null) {
            client.status
        }
    }

    override fun refreshClient() {
        loginService.refreshClient()
    }

    override fun wxBind() {
        wxService.bind()
    }

    /**
     * The request body is the JSON object {"wechatCode": code}.
     */
    override fun wxCertify(wechatCode: String) {
        val map: MutableMap<String, String> = HashMap()
        map["wechatCode"] = wechatCode
        val json: String = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            json
        )
        webApi.wxBind(loginService.token, body).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<ResponseBean<Any?>> {
            override fun onNext(response: ResponseBean<Any?>) {
                super.onNext(response)
                if (response.isSuccess) {
                    // The status refresh is a separate request, so onBindWx(true) reaches the view
                    // first and the new status arrives later through onStatusChanged.
                    getCertifyStatus()
                    view.get()?.onBindWx(true)
                } else {
                    view.get()?.showToast(response.message)
                }
            }
        })
    }

    companion object {
        private val logger: Logger = Logger.getLogger(CertifyPresenter::class.java)
    }
}
