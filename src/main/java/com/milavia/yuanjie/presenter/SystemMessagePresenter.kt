/*
 * Loads the system message list for a view and clears the unread count for system messages.
 * requestSystemList sends the login token with fixed "1" and "99" arguments, runs on an IO thread
 * and hands the list to the view on the main thread. clearUnRead only forwards to the IM service
 * and makes no request.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SystemResponse
import com.beltavik.interfaces.presenter.ISystemMessagePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ISystemMessageActivity
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class SystemMessagePresenter : BasePresenter<ISystemMessageActivity>(), ISystemMessagePresenter {

    /**
     * Because these fields are lateinit, injection must fill them before either method runs.
     */
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var imService: IImService

    override fun requestSystemList() {
        webApi.requestSystemMessage(loginService.token, "1", "99")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<SystemResponse>> {
                    // Errors reach only the base observer, and unlike a failed response, no toast
                    // is shown for them.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onNext(response: ResponseBean<SystemResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // Both the list and the failure message are dropped when view.get()
                            // returns null.
                            view.get()?.onListResponse(response.data.list)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }

    override fun clearUnRead() {
        imService.clearSystemUnread()
    }

    companion object {
        private val logger = Logger.getLogger(SystemMessagePresenter::class.java)
    }
}
