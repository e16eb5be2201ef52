/*
 * Loads the mission list for a popup view. The request uses the current login token, runs on the
 * io scheduler and delivers on the main thread. There, each task's logo URL is signed through the
 * OSS service before the total, the incomplete count and the tasks reach the view. An unsuccessful
 * response is shown through the view's toast instead.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.MissionResponse
import com.beltavik.interfaces.presenter.IMissionPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IMissionPopup
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class MissionPresenter : BasePresenter<IMissionPopup>(), IMissionPresenter {

    companion object {
        private val logger = Logger.getLogger(MissionPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(viewModel: Any?) {
        super.onCreate(viewModel)
        initObservers()
    }

    override fun onDestroy(viewModel: Any?) {
        super.onDestroy(viewModel)
        removeObservers()
    }

    private fun initObservers() {

    }

    private fun removeObservers() {

    }

    private fun requestMission() {
        webApi.requestMission(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<MissionResponse>> {
                override fun onNext(t: ResponseBean<MissionResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val taskList = t.data.tasks
                        for (info in taskList) {
                            // Each logo is overwritten in place, so the list passed to the view is
                            // the response's own list; a null logo goes to the signer as an empty
                            // string.
                            info.logo_url = ossService.signImageUrl(info.logo_url ?: "")
                        }
                        view.get()?.onMissionResponse(t.data.total, t.data.incompleted, taskList)
                    } else {
                        // This view exposes toast rather than showToast, so the server message is
                        // shown through that method.
                        view.get()?.toast(t.message)
                    }

                }
            })
    }
}
