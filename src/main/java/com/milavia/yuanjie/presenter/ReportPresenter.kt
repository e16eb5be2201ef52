/*
 * Presenter for a report screen. submit posts a JSON body with the reported user's id and the
 * reason through WebApi.report, then tells the attached IReportActivity whether the call
 * succeeded. onCreate runs initObservers, which casts the view to LifecycleOwner and registers no
 * observers.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.IReportPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IReportActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ReportPresenter : BasePresenter<IReportActivity>(), IReportPresenter {

    companion object {
        private val logger = Logger.getLogger(ReportPresenter::class.java)
    }

    @Inject
    lateinit
    var loginService: ILoginService

    @Inject
    lateinit
    var webApi: WebApi

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        this.initObservers()
    }


    override fun submit(targetId:String,content: String) {
        // Serialized through JsonUtils so quotes or newlines in the reason stay valid JSON
        val params = mapOf("informants_id" to targetId, "reason" to content)
        // The call is subscribed on the io scheduler and the response is handled on the Android
        // main thread.
        webApi.report(loginService.getToken(),RequestBody.create(MediaType.parse("application/json; charset=utf-8"),JsonUtils.paramsMap2Json(params))).
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Any?>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network or parse error shows the user a message that getShowCustomMsg
                    // derives from the Throwable.
                    view.get()?.showToast(e.getShowCustomMsg())
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(response: ResponseBean<Any?>) {
                    // BaseObserver's own onNext handling runs first. Then a success calls
                    // onReportResponse with no data, and a failure shows the server's message in a
                    // toast.
                    super.onNext(response)
                    if (response.isSuccess()) {
                        view.get()?.onReportResponse()
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }
}
