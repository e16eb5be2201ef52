/*
 * Fetches and updates a user's charge settings and reports the outcome to an
 * IChargeSettingActivity view. Every call reads its credentials from loginService, runs the
 * request on the io scheduler and delivers results on the Android main thread. getSettings and
 * requestSetting pass either the data or an error message to the view's callbacks. updateSetting
 * sends a JSON map and then re-fetches through requestSetting, so the view ends up showing what
 * the server holds.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IChargeSettingPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IChargeSettingActivity
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ChargeSettingPresenter : BasePresenter<IChargeSettingActivity>(), IChargeSettingPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(ChargeSettingPresenter::class.java)
    }

    /**
     * Injected before use. Any request method reads token and userId from here, and reading this
     * lateinit property before injection throws.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The cast needs a live view that implements LifecycleOwner. If the view is gone or is of
        // another type, onCreate throws here.
        val view = getView().get() as LifecycleOwner

    }


    /**
     * Calls onSettingsResponse with (true, data, "") when the server answers with success. For a
     * server-side failure it passes (false, null, server message), and for a transport error it
     * passes (false, null, e.showCustomMsg), so the view can branch on the flag alone.
     */
    override fun getSettings() {
        webApi.requestSettings(loginService.token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The safe call skips the callback when getView().get() returns null, so a
                        // late response after the view is gone does nothing.
                        getView().get()
                                ?.onSettingsResponse(false,
                                        null,
                                        e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<SettingsResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val bean = response.data
                            getView().get()
                                    ?.onSettingsResponse(true,
                                            bean,
                                            "")
                        } else {
                            getView().get()
                                    ?.onSettingsResponse(false,
                                            null,
                                            response.message)
                        }
                    }
                })
    }

    /**
     * Same success and failure contract as getSettings, but it asks for a single Setting for
     * loginService.userId and reports through onSettingResponse.
     */
    override fun requestSetting() {
        webApi.requestSetting(loginService.token,
                loginService.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Setting>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        getView().get()
                                ?.onSettingResponse(false,
                                        null,
                                        e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<Setting>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val setting = response.data
                            getView().get()
                                    ?.onSettingResponse(true,
                                            setting,
                                            "")
                        } else {
                            getView().get()
                                    ?.onSettingResponse(false,
                                            null,
                                            response.message)
                        }
                    }
                })
    }

    /**
     * JsonUtils.paramsMap2Json serializes the map, and the result is sent as the request body with
     * an application/json UTF-8 media type.
     */
    override fun updateSetting(map: Map<String, Int>) {
        val userId = loginService.userId
        val token = loginService.token
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(map))

        // subscribeOn affects the source wherever it sits in the chain, so the request still runs
        // on io even though observeOn is written first.
        webApi.updateSetting(token, userId, requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    // A failed update shows no message here. The settings are reloaded instead, so
                    // the view falls back to the server's current values.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        //获取设置信息
                        requestSetting()
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // Both branches end in requestSetting, so whatever the server answers, the
                    // view re-reads the settings after an update.
                    override fun onNext(response: ResponseBean<Any?>) {
                        logger.info(response)
                        if (response.isSuccess) {
                            // requestSetting only starts an asynchronous request, so the success
                            // toast appears before the refreshed settings arrive.
                            requestSetting()
                            getView().get()
                                    ?.showToast("设置成功")
                        } else {
                            getView().get()
                                    ?.showToast(response.message)
                            //获取设置信息
                            requestSetting()
                        }
                    }
                })
    }
}
