/*
 * Runs phone certification for a popup. requestSms asks the server to send an SMS code and moves
 * the popup to code input. identifyPhone then submits the phone with that code. Both requests use
 * the login token, run on the IO scheduler and deliver on the main thread. On success
 * identifyPhone refreshes the client and posts true on key_bing_phone_success, the same channel
 * PhoneBindPresenter uses. Failures show the server message through the popup's toast.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.IPhoneCertifyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IPhoneCertifyPopup
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import org.json.JSONObject

open class PhoneCertifyPresenter : BasePresenter<IPhoneCertifyPopup>(), IPhoneCertifyPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(PhoneCertifyPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * onCreate and onDestroy pair initObservers with removeObservers; both hooks currently do
     * nothing.
     */
    override fun onCreate(arg: Any?) {
        super.onCreate(arg)

        initObservers()
    }

    override fun onDestroy(arg: Any?) {
        super.onDestroy(arg)

        removeObservers()
    }

    private fun initObservers() {
    }

    private fun removeObservers() {
    }

    /**
     * Same request as PhoneBindPresenter.sandCode, but errors go through the popup's toast method
     * instead of showToast.
     */
    override fun requestSms(phone: String) {
        webApi.certifySms(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObject().put("phone", phone).toString())
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        view.get()?.onInputCode()
                    } else {
                        view.get()?.toast(response.message)
                    }
                }
            })
    }


    /**
     * Unlike bindPhone, success makes no call on the popup, so any reaction must come from the
     * posted event.
     */
    override fun identifyPhone(phone: String, smsCode: String) {
        webApi.identifyPhone(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JSONObject().put("phone", phone).put("smsCode", smsCode).toString())
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        loginService.refreshClient()
                        EventBus.get("key_bing_phone_success").post(true)
                        // The return skips the toast, so on success nothing is shown directly.
                        return
                    }
                    view.get()?.toast(response.message)
                }
            })
    }
}
