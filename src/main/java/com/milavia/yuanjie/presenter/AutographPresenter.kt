/*
 * Sends profile changes from the IAutographActivity view to the backend. updateProfile turns the
 * given map into JSON with JsonUtils and posts it with the current login token. On a successful
 * response it shows a toast and then calls updateSuccess on the view. Otherwise it shows the
 * server's message. The request is made on the IO scheduler and its result is observed on the main
 * thread.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.IAutographPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IAutographActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class AutographPresenter : BasePresenter<IAutographActivity>(), IAutographPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(AutographPresenter::class.java)
    }

    @Inject
    lateinit var imService: IImService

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

    override fun updateProfile(map: Map<String, *>) {
        val token = loginService.getToken()

        // Placing observeOn before subscribeOn still gives the intended threads, because
        // subscribeOn moves the request to the IO scheduler wherever it appears in the chain,
        // while observeOn moves the later onNext call onto the main thread.
        webApi.updateProfile(
            token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onNext(t: ResponseBean<Any>) {
                    // The whole response bean is logged at info level before its result is
                    // checked.
                    logger.info(t)

                    if (t.isSuccess()) {
                        view.get()?.showToast("设置成功")
                        view.get()?.updateSuccess()
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }

            })
    }


}
