/*
 * Fetches the guard list for a target from the web API on an IO thread, signs each avatar URL
 * through the OSS service, and hands the list and message to the view on the main thread. After
 * onCreate, a successful gift-send event reloads the list for the last requested target, so
 * requestGuard is expected to have run before such an event.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.GuardResponse
import com.beltavik.interfaces.presenter.IGuardListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IGuardListActivity
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import org.apache.log4j.Logger
import mainthread.MainSchedulers

class GuardListPresenter : BasePresenter<IGuardListActivity>(), IGuardListPresenter {


    companion object {
        private val logger: Logger = Logger.getLogger(GuardListPresenter::class.java)
    }


    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService


    /**
     * Remembers the last requested target so the gift event observer can reload the same list.
     */
    private lateinit var targetId: String

    private fun initObservers() {
        // The view is cast to LifecycleOwner so the event observer follows its lifecycle.
        val owner = getView().get() as LifecycleOwner

        // Reload the guard list whenever a gift has been sent successfully
        EventBus.get<Boolean>(
            "key_gift_send_response",
            Boolean::class.java
        ).observe(
            owner
        ) { success ->
            if (success) {
                requestGuard(targetId)
            }
        }
    }

    override fun onCreate(args: Any?) {
        super.onCreate(args)
        initObservers()
    }

    override fun requestGuard(targetId: String) {
        this.targetId = targetId
        webApi.requestGuard(loginService.getToken(), targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<GuardResponse>> {
                override fun onNext(data: ResponseBean<GuardResponse>) {
                    super.onNext(data)
                    if (data.isSuccess) {
                        val result = data.data
                        result.list.forEach { guard ->
                            guard.avatar = if (guard.avatar != null) {
                                ossService.signImageUrl(guard.avatar ?: "")
                            } else ""
                        }
                        // Each view call is skipped when the view reference yields null.
                        view.get()?.onGuardResponse(result.list)
                        view.get()?.onMessageResponse(result.message)
                    } else {
                        // On failure only the server message is shown, and the displayed list is
                        // left unchanged.
                        view.get()?.showToast(data.message)
                    }
                }
            })
    }
}
