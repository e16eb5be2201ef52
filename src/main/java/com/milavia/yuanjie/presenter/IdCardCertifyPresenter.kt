/*
 * Uploads the front and back images of an identity card for the logged-in user and reports the
 * outcome to the attached view. uploadIdCard turns both image files into Base64 strings and wraps
 * them in a JSON body. It sends that body with the login token on an IO thread, and the single
 * onComplete(success, message) view callback receives the result on the main thread.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.Base64Utils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.presenter.IIdCardCertifyPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IIdCardCertifyActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class IdCardCertifyPresenter : BasePresenter<IIdCardCertifyActivity>(), IIdCardCertifyPresenter {
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    companion object {
        private val logger: Logger = Logger.getLogger(IdCardCertifyPresenter::class.java)
    }

    private fun initObservers() {
        // Fails early if the attached view is not a LifecycleOwner
        val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(params: Any?) {
        super.onCreate(params)
        initObservers()
    }

    override fun uploadIdCard(frontPath: String, backPath: String) {
        val frontBase64 = Base64Utils.imageToBase64(frontPath)
        val backBase64 = Base64Utils.imageToBase64(backPath)

        val map: MutableMap<String, String> = HashMap()
        // The !! operators throw if either conversion returns null, so the upload stops before any
        // request is built or sent.
        map["front_image"] = frontBase64!!
        map["back_image"] = backBase64!!
        // Gson writes the map as a flat JSON object with the keys front_image and back_image, each
        // holding a Base64 string.
        val content: String = Gson().toJson(map)
        val mediaType = MediaType.parse("application/json; charset=UTF-8")
        val requestBody = RequestBody.create(mediaType, content)

        webApi.uploadIdCard(loginService.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // Failures end here, and the view gets false with a message taken from the
                // exception rather than from the server.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onComplete(false, e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    super.onNext(response)

                    // A response that arrives but is not marked successful is still a failure to
                    // the view, carrying the server's own message.
                    if (response.isSuccess) {
                        view.get()?.onComplete(true, "身份证上传成功")
                    } else {
                        view.get()?.onComplete(false, response.message)
                    }
                }
            })

    }

}
