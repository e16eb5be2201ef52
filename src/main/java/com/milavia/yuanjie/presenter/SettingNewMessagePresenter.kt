/*
 * Presenter for new-message settings that loads the user's Setting from WebApi and sends updated
 * boolean flags back, each request keyed by the token and user id from ILoginService. The load
 * reports through onSkinSwitchResponse with a flag, data and message, while the update toasts its
 * outcome. Only after a successful update is the is_receive_news value also saved locally under
 * is_receive_news_open.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.presenter.ISettingNewMessagePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISettingNewMessageActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SettingNewMessagePresenter : BasePresenter<ISettingNewMessageActivity>(), ISettingNewMessagePresenter {


    companion object {
        private val logger = Logger.getLogger(SettingNewMessagePresenter::class.java)
    }

    @Inject
    lateinit var imService: IImService

    /**
     * Supplies the token and user id for both requests, so it must be injected before either
     * method runs.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(saveInstanceState: Any?) {
        super.onCreate(saveInstanceState)
        initObservers()
    }


    private fun initObservers() {
        // This throws if get() returns null or the view is not a LifecycleOwner.
        val activity: LifecycleOwner = getView().get() as LifecycleOwner

    }

    /**
     * Fetches the user's Setting. Success calls onSkinSwitchResponse(true, data, ""), and an error
     * calls it with false, null and the error's display text.
     */
    override fun requestSkinSwitch() {
        webApi.requestSetting(loginService.getToken(), loginService.getUserId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Setting>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    getView().get()?.onSkinSwitchResponse(false, null, e.getShowCustomMsg())

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Setting>) {
                    super.onNext(response)
                    // Only a successful response reaches the view in onNext. A response whose
                    // isSuccess() is false triggers no view call.
                    if (response.isSuccess()) {
                        val data = response.data
                        getView().get()?.onSkinSwitchResponse(true, data, "")
                    }
                }
            })
    }

    /**
     * The map must contain is_receive_news, because on success map.getValue reads it and throws
     * NoSuchElementException if it is absent. The whole map, e.g. {is_receive_news=true}, is sent
     * as the JSON body.
     */
    override fun updateSetting(map: MutableMap<String, Boolean>) {
        val uid = loginService.getUserId()
        val token = loginService.getToken()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(map)
        )
        // Although observeOn comes first, subscribeOn still runs the request on IO and onNext
        // still arrives on the main thread.
        webApi.updateSetting(token, uid, requestBody).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<ResponseBean<Any?>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    // The error goes to the base observer only, and the view gets no toast.
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any?>) {
                    logger.info(response)
                    if (response.isSuccess()) {
                        getView().get()?.showToast("设置成功")
                        // This stores the value that was sent rather than one returned by the
                        // server. For example, sending false stores false under
                        // is_receive_news_open.
                        SPStaticUtils.put(
                            "is_receive_news_open",
                            map.getValue("is_receive_news")
                        )
                    } else {
                        getView().get()?.showToast(response.message)
                    }
                }
            })

    }

}
