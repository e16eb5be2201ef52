/*
 * Drives phone binding for a screen. sandCode asks the server to send an SMS code to a phone.
 * bindPhone then submits that phone together with the code. Both requests carry the login token,
 * run on the IO scheduler and deliver on the main thread. A successful bind refreshes the client,
 * posts true on the key_bing_phone_success event channel and tells the view. Failed responses show
 * the server message as a toast.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.IPhoneBindPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IPhoneBindActivity
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import org.json.JSONObject

open class PhoneBindPresenter : BasePresenter<IPhoneBindActivity>(), IPhoneBindPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(PhoneBindPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var wxService: IWxService

    /**
     * The view must already be present and be a LifecycleOwner at this point, because
     * initObservers casts it and the cast throws otherwise.
     */
    override fun onCreate(arg: Any?) {
        super.onCreate(arg)

        initObservers()
    }

    /**
     * Only the phone goes into the JSON body. On success the view switches to code input, which is
     * the step bindPhone completes.
     */
    override fun sandCode(phone: String) {
        webApi.certifySms(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObject().put("phone", phone).toString())
        ).subscribeOn(IoSchedulers.io()).observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        view.get()?.onInputCode()
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    /**
     * The body holds the phone and the code under the key smsCode, for example
     * {"phone":"…","smsCode":"1234"}.
     */
    override fun bindPhone(phone: String, code: String) {
        webApi.identifyPhone(
            loginService.getToken(),
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JSONObject().put("phone", phone).put("smsCode", code).toString())
        ).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    // The client refresh and the event happen before the view callback, so any
                    // listener on that channel is told even if the view is gone.
                    if (response.isSuccess()) {
                        loginService.refreshClient()
                        EventBus.get("key_bing_phone_success").post(true)
                        view.get()?.onBindPhone()
                        // The early return keeps a successful bind from also showing the toast
                        // below.
                        return
                    }
                    view.get()?.showToast(response.message)
                }
            })
    }

    private fun initObservers() {
        // The cast fails if the view is null or is not a LifecycleOwner.
        val owner = view.get() as LifecycleOwner
    }
}
