/*
 * Fetches a target user's nickname and asks the server to send offline messages to a target,
 * reporting each result to the busy popup view. Both requests carry the token from loginService,
 * run on the io scheduler and deliver results on the Android main thread. An empty targetId makes
 * either method return at once, with no request and no callback. After a successful offline
 * request, the current time is stored through conversationDbService before the view is told. A
 * failed offline request shows the server message as a toast instead.
 */
package com.milavia.yuanjie.presenter

import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.presenter.IBusyPresenter
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IBusyPopup
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class BusyPresenter : BasePresenter<IBusyPopup>(),
    IBusyPresenter {
    companion object {
        private val logger = Logger.getLogger(BusyPresenter::class.java)
    }

    /**
     * Filled by injection, so this field and the two below must be set before getName or
     * sendOfflineMessages runs; lateinit access before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var conversationDbService : IConversationDbService

    @Inject
    lateinit var loginService : ILoginService

    @Inject
    lateinit var webApi : WebApi

    /**
     * Shows the text through ToastUtils; used below for server messages from a failed offline
     * request.
     */
    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    /**
     * 获取目标用户信息，姓名
     */
    override fun getName(targetId: String) {
        // An empty id ends the call with no request, so the view never gets onResponseName for it.
        if (targetId.isEmpty()) {
            return
        }
        // The request runs on the scheduler from Schedulers.io() and results arrive on the one from
        // AndroidSchedulers.mainThread(); the view callback relies on that second scheduler.
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                // These three overrides only forward to BaseObserver, so its default handling
                // applies.
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    // Only a successful response reaches the view; a failed one produces no
                    // callback at all. The ?. drops the result when view.get() returns null.
                    if (response.isSuccess) {
                        view.get()?.onResponseName(response.data.nickname)
                    }
                }
            })
    }

    override fun sendOfflineMessages(targetId: String) {
        if (targetId.isEmpty()) {
            return
        }
        // The body is built from a one-entry map keyed "targetId" and turned into JSON by
        // JsonUtils.
        val map = mapOf("targetId" to targetId)
        val param = JsonUtils.paramsMap2Json(map)
        webApi.sendOfflineMessages(
            loginService.token,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // The local record is written before the view callback, stamped with the
                        // current epoch milliseconds.
                        conversationDbService.addOfflineMessage(targetId, System.currentTimeMillis())
                        view.get()?.onResponseOffline(response.data)
                    } else {
                        // toString() on a nullable message makes a null message show as the text
                        // "null".
                        toast(response.message.toString())
                    }
                }
            })
    }
}
