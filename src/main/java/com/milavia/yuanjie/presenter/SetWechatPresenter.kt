/*
 * Presenter for a WeChat settings screen that fetches the current WeChat info and submits a
 * setting change through WebApi, each time using the token from ILoginService. Both requests run
 * on the IO scheduler and deliver results on the Android main thread. Successful data goes to a
 * dedicated view callback. Any error, or a response whose isSuccess() is false, becomes a toast
 * instead.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.WechatInfoBean
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import com.beltavik.interfaces.presenter.ISetWechatPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISetWechatActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SetWechatPresenter : BasePresenter<ISetWechatActivity>(), ISetWechatPresenter {


    companion object {
        private val logger = Logger.getLogger(SetWechatPresenter::class.java)
    }

    /**
     * Set by injection. Because it is lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService


    /**
     * Base setup runs first, then initObservers, which reads the view, so a view must already be
     * attached when onCreate is called.
     */
    override fun onCreate(saveInstanceState: Any?) {
        super.onCreate(saveInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The plain as cast throws if get() returns null or the view is not a LifecycleOwner.
        val activity: LifecycleOwner = getView().get() as LifecycleOwner


    }


    /**
     * The token is read when this is called. The result reaches onWechatInfo only when isSuccess()
     * is true.
     */
    override fun getWechatInfo() {
        webApi.getWechatInfo(loginService.getToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                BaseObserver<ResponseBean<WechatInfoBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // getShowCustomMsg turns the Throwable into display text, and ?. skips the
                    // toast when get() returns null.
                    getView().get()?.showToast(e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<WechatInfoBean>) {
                    super.onNext(t)
                    if (t.isSuccess()) {
                        getView().get()?.onWechatInfo(t.data)

                    } else {
                        getView().get()?.showToast(t.message)
                    }
                }

            })
    }

    /**
     * ckb_view_wx_first is sent under the key intimacy. For example, (1, "123456") builds a map
     * with intimacy=1 and code="123456", which becomes the JSON body.
     */
    override fun submitWechatSettings(ckb_view_wx_first: Int, code: String) {
        val map = mutableMapOf<String, Any>()
        map["intimacy"] = ckb_view_wx_first
        map["code"] = code
        val params = JsonUtils.paramsMap2Json(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), params)
        webApi.submitWechatSetting(loginService.getToken(), requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                BaseObserver<ResponseBean<WechatStatusBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView().get()?.showToast(e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<WechatStatusBean>) {
                    super.onNext(t)
                    // On success t.data, a WechatStatusBean, goes to onSubmitWechatSettings.
                    // Otherwise the response message is toasted.
                    if (t.isSuccess()) {
                        getView().get()?.onSubmitWechatSettings(t.data)

                    } else {
                        getView().get()?.showToast(t.message)
                    }
                }

            })
    }


}
