/*
 * Drives the settings screen. Each public method either forwards to the injected login or IM
 * service, or sends one WebApi request with the login token; the request runs on the IO scheduler
 * and its result arrives on the main scheduler. Results reach the attached ISettingActivity
 * through view.get() as a success flag, data, and a message or error text; when view.get() returns
 * null, the result is dropped. The three injected fields must be set before any method is called.
 * A failed or errored updateSetting calls requestSkinSetting, so the view receives the server's
 * settings again.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.ISettingPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISettingActivity
import util.ClickThrottle
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject

class SettingPresenter : BasePresenter<ISettingActivity>(), ISettingPresenter {
    companion object {
        /**
         * Shared by every instance; updateSetting and cancellation log each raw response through
         * it.
         */
        private val logger = Logger.getLogger(SettingPresenter::class.java)
    }

    /**
     * Injected lateinit fields: reading any of them before injection throws
     * UninitializedPropertyAccessException, so injection has to happen before onCreate or any
     * request method.
     */
    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(param: Any?) {
        super.onCreate(param)
        // Runs after the base class has handled param, so view is already attached when
        // initObservers reads it.
        initObservers()
    }

    /**
     * Requires view.get() to return a non-null LifecycleOwner when onCreate runs; otherwise the
     * cast throws.
     */
    private fun initObservers() {
        // The attached view is expected to be a lifecycle owner
        val owner = view.get() as LifecycleOwner
    }

    override fun customerService(context: Context) {
        // The id is read twice: this first read only gates the call. After updateSystemUser, a
        // fresh read supplies the id passed to startConversation.
        val systemUid = ClickThrottle.getSystemUserId()
        // A null or blank id skips both the refresh and the conversation.
        if(!systemUid.isNullOrBlank()){
            imService.updateSystemUser()
            val newId = ClickThrottle.getSystemUserId()
            imService.startConversation(context, newId);
        }
    }

    /**
     * A successful response with null data produces no callback at all. Only failures and errors
     * reach the view with null data and a message.
     */
    override fun requestSkinSetting() {
        webApi.requestSettings(loginService.token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        response.data?.let {
                            view.get()?.onSkinSettingsResponse(true, it, "")
                        }
                    } else {
                        view.get()?.onSkinSettingsResponse(false, null, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSkinSettingsResponse(false, null, e.showCustomMsg)
                }
            })
    }

    override fun requestSkinSwitch() {
        // Unlike the skin settings request, this one also sends userId. On success it passes
        // response.data to the view even when that data is null.
        webApi.requestSetting(loginService.token, loginService.userId)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Setting>> {

                    override fun onNext(response: ResponseBean<Setting>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            view.get()?.onSkinSwitchResponse(true, response.data, "");
                        } else {
                            view.get()?.onSkinSwitchResponse(false, null, response.message);
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onSkinSwitchResponse(false, null, e.showCustomMsg);
                    }
                })
    }

    /**
     * Each map entry is turned into JSON by JsonUtils.paramsMap2Json and sent as the request body.
     * The token and userId come from loginService at call time.
     */
    override fun updateSetting(map: Map<String, Boolean>) {
        val userId: String = loginService.userId
        val token: String = loginService.token
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val body: RequestBody = RequestBody.create(mediaType, JsonUtils.paramsMap2Json(map))
        webApi.updateSetting(token, userId, body)
            .observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onNext(response: ResponseBean<Any>) {
                    logger.info(response)
                    // On success, the view shows a fixed toast text. On failure, it shows the
                    // server's message and then re-requests the skin settings, so the view is
                    // repopulated from the server's values.
                    if (response.isSuccess) {
                        view.get()?.showToast("设置成功")
                    } else {
                        view.get()?.showToast(response.message)
                        requestSkinSetting()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // No toast here; the error goes to the base observer, and the skin settings
                    // are fetched again.
                    requestSkinSetting()
                }
            })

    }

    override fun logout() {
        loginService.logout()
    }

    /**
     * Success passes response.data to onStatusChanged, and a failed response shows its message as
     * a toast. Errors get only the base observer's handling.
     */
    override fun getCertifyStatus(){
        webApi.getVerifyStatus(loginService.token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<CertifyStatusBean>> {
                override fun onNext(response: ResponseBean<CertifyStatusBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        view.get()?.onStatusChanged(response.data)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Same flow as requestSkinSetting but on the getSettings endpoint, and it reports through
     * onSettingsResponse; a successful response with null data is likewise not delivered.
     */
    override fun getSettings() {
        webApi.getSettings(loginService.token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {

                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        response.data?.let { view.get()?.onSettingsResponse(true, it, "") }
                    } else {
                        view.get()?.onSettingsResponse(false, null, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }
            })
    }

    /**
     * Sends only the token; the user is identified by it.
     */
    override fun cancellation() {
        webApi.cancellation(loginService.token)
            .observeOn(MainSchedulers.main())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {

                override fun onNext(response: ResponseBean<Boolean>) {
                    logger.info(response)
                    if (response.isSuccess) {
                        // On success the view gets a fixed text instead of response.message. On
                        // failure it gets the server's message, and on error the text from
                        // showCustomMsg.
                        view.get()?.onCancellationResponse(true, "您的注销申请已提交成功，将尽快处理！")
                    } else {
                        view.get()?.onCancellationResponse(false, response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onCancellationResponse(false, e.showCustomMsg)
                }

            })
    }

    override fun getCitySwitch() {
        webApi.getCitySwitch(loginService.token)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Int>> {

                    override fun onNext(response: ResponseBean<Int>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // A null data value becomes 0 in both branches. For example, a
                            // successful response with no data calls onGetCitySwitch(true, 0,
                            // message). On error, 0 is passed with the error text.
                            view?.get()?.onGetCitySwitch(true, response.data ?: 0, response.message)
                        } else {
                            view?.get()?.onGetCitySwitch(false, response.data ?: 0, response.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.get()?.onGetCitySwitch(false, 0, e.showCustomMsg)
                    }

                })
    }

    override fun setCitySwitch(status: Int) {
        // The body is a single-entry JSON object. For example, status 1 is serialized by GsonUtils
        // as {"type":1}.
        val setting: MutableMap<String?, Any?> = HashMap()
        setting.put("type", status)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), GsonUtils.toJson(setting))
        webApi.setCitySwitch(loginService.token, body)
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.main())
                .subscribe(object : BaseObserver<ResponseBean<Int>> {

                    override fun onNext(response: ResponseBean<Int>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // As with getCitySwitch, a null data value is reported as 0, and the
                            // server message is forwarded on both success and failure.
                            view?.get()?.onSetCitySwitch(true, response.data ?: 0, response.message);
                        } else {
                            view?.get()?.onSetCitySwitch(false, response.data ?: 0, response.message);
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.get()?.onSetCitySwitch(false, 0, e.showCustomMsg);
                    }

                })
    }
}
