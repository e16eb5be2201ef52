/*
 * Requests an Alipay certification from the backend and reports the outcome to the attached view.
 * getAlipayCertify builds a JSON body from its four arguments and sends it with the current login
 * token. The call runs on the IO scheduler and its results arrive on the Android main thread. A
 * transport error and an unsuccessful response both end in onAlipayCertify with false and a
 * message, while success passes the response data with an empty message. Every view call goes
 * through view.get() with a safe call, so nothing is delivered when it returns null.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AlipayCertifyBean
import com.beltavik.interfaces.presenter.IAlipayCertifyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IAlipayCertifyActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AlipayCertifyPresenter : BasePresenter<IAlipayCertifyActivity>(),IAlipayCertifyPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(AlipayCertifyPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }

    override fun getAlipayCertify(certName: String, certNo : String, bizCode : String, returnUrl : String) {

        val paramsStr = "{\"certName\":\"$certName\",\"certNo\":\"$certNo\",\"bizCode\":\"$bizCode\",\"returnUrl\":\"$returnUrl\"}"

        // The token is read from the login service on every call rather than cached, so the
        // request always carries whatever token the service holds at that moment.
        webApi.getAlipayCertify(
            loginService.getToken(),
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                paramsStr))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AlipayCertifyBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)

                    // No response bean exists on this path, so the data argument is null and the
                    // message comes from the throwable through showCustomMsg.
                    view.get()?.onAlipayCertify(false,null,e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)

                }

                override fun onComplete() {
                    super.onComplete()

                }

                override fun onNext(t: ResponseBean<AlipayCertifyBean>) {
                    super.onNext(t)

                    // isSuccess picks the branch: on success the message argument is an empty
                    // string, and on failure the data is null and the server's message is passed
                    // on.
                    if(t.isSuccess()){
                        view.get()?.onAlipayCertify(true,t.data,"")
                    }else{
                        view.get()?.onAlipayCertify(false,null,t.message)
                    }
                }

            })

    }
}
