/*
 * Presenter for a turntable popup view that holds injected login and web API services. On creation
 * it casts the current view to a LifecycleOwner, and on destruction it runs its observer teardown
 * after the base class teardown.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.presenter.ITurntablePresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ITurntablePopup

import javax.inject.Inject

import org.apache.log4j.Logger

class TurntablePresenter : BasePresenter<ITurntablePopup>(),ITurntablePresenter {
    companion object {
        private val logger = Logger.getLogger(TurntablePresenter::class.java)
    }
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        // The cast throws if view.get() returns null or the view is not a LifecycleOwner, so
        // onCreate must run only while a lifecycle-aware view is attached.
        val lifeOwner = view.get() as LifecycleOwner
    }


    override fun onDestroy(arg: Any?) {
        super.onDestroy(arg)
        removeObservers()
    }
    private fun removeObservers() {

    }
    override fun onCreate(arg: Any?) {
        super.onCreate(arg)
        initObservers()
    }


}
