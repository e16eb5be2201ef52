/*
 * Sends the given string to the server as the value of "code" in a JSON body and reports the
 * outcome to the bound view. submitWechatSettings builds the body, posts it with the current login
 * token through webApi.modifyWechatSetting, and hands the response to an anonymous BaseObserver. A
 * successful response passes its data to onSubmitWechatSettings, a server-side failure shows its
 * message as a toast, and a transport error shows e.showCustomMsg. view.get() can yield null, so
 * every view call goes through ?. and is skipped when no view is bound.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.base.IBaseView
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.IWechatNumberPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IWechatNumberActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WechatNumberPresenter :
    BasePresenter<IWechatNumberActivity>(), IWechatNumberPresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(WechatNumberPresenter::class.java)
    }
    /**
     * lateinit, so it must be injected before submitWechatSettings runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var loginService: ILoginService
    private fun initObservers() {
        // The cast requires the bound view to be a non-null LifecycleOwner, so onCreate must run
        // only after the view is attached.
        val owner = view.get() as LifecycleOwner


    }
    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }
    override fun submitWechatSettings(it:String) {
        // The argument is the only entry, so the body carries just the single key "code".
        val map = mapOf<String, String>("code" to it)
        // The media type string is fixed, so the body is always labelled as UTF-8 JSON.
        val mediaType = MediaType.parse("application/json; charset=UTF-8")
        val requestBody = RequestBody.create(mediaType, JsonUtils.paramsMap2Json(map))
        // The request runs on Schedulers.io() and its results arrive on
        // AndroidSchedulers.mainThread(), so the view calls below run there.
        webApi.modifyWechatSetting(loginService.getToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<WechatStatusBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                // The base observer's handling runs first, then the error text is shown as a toast
                // if a view is still bound.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    val baseView: IBaseView? = view.get()
                    baseView?.showToast(e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<WechatStatusBean>) {
                    super.onNext(t)
                    // isSuccess separates a server-level rejection, whose message is shown as a
                    // toast, from an accepted call whose data goes to the view.
                    if (t.isSuccess) {
                        val activity = view.get()
                        activity?.onSubmitWechatSettings(t.data)
                    } else {
                        val baseView: IBaseView? = view.get()
                        baseView?.showToast(t.message)
                    }
                }
            })
    }
}
