/*
 * Loads and changes the user's settings on the server for a settings screen. requestSetting
 * fetches a Setting using the token and user id from loginService. It runs the call on the IO
 * scheduler and reports the outcome to the view on the main thread through onSettingResponse.
 * updateClient sends a map of boolean switches as a JSON body. Whether that update fails with a
 * thrown error or with a reply marked unsuccessful, it calls requestSetting again so the view is
 * refreshed from the server's stored values.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.presenter.ICommonSetPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ICommonSetActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class CommonSetPresenter : BasePresenter<ICommonSetActivity>(), ICommonSetPresenter{
    companion object {
        private val logger: Logger = Logger.getLogger(CommonSetPresenter::class.java)
    }

    /**
     * Both lateinit services must be injected before any request method runs; reading an unset
     * lateinit field throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner
    }

    public override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }

    /**
     * Callbacks run on the main thread, so the view may update UI directly; view.get() is
     * nullable, and each callback is skipped when it returns null.
     */
    override fun requestSetting() {
        webApi.requestSetting(loginService.getToken(), loginService.getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Setting>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network or parsing failures report false with no data and the message
                    // produced by getShowCustomMsg.
                    view.get()?.onSettingResponse(false, null, e.getShowCustomMsg())
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Setting>) {
                    super.onNext(t)
                    // A reply the server marks unsuccessful still arrives in onNext, not onError,
                    // so it is reported here as false with the server's message; success passes
                    // the data and an empty message.
                    if (t.isSuccess) {
                        val data = t.data
                        view.get()?.onSettingResponse(true, data, "")
                    } else {
                        val msg = t.getMessage()
                        view.get()?.onSettingResponse(false, null, msg)
                    }
                }
            })
    }

    override fun updateClient(map: MutableMap<String, Boolean>) {
        val userId = loginService.getUserId()
        val token = loginService.getToken()
        // The map is serialized by JsonUtils.paramsMap2Json into a JSON body sent with a UTF-8
        // JSON content type.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(map)
        )
        // subscribeOn takes effect wherever it sits in an RxJava chain, so the request still runs
        // on IO and the callbacks on the main thread, as in requestSetting.
        webApi.updateSetting(token, userId, body)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // reload the settings so the screen shows the server state again
                    requestSetting()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    // The whole response is logged before branching on its success flag.
                    logger.info(t)
                    if (t.isSuccess) {
                        view.get()?.showToast("设置成功")
                    } else {
                        // Shows the server's message, then refetches so the screen's switches go
                        // back to the stored state.
                        view.get()?.showToast(t.getMessage())
                        requestSetting()
                    }
                }
            })
    }
}
