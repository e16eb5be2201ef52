/*
 * Presenter for the web view screen. Once created, it listens on the LiveEventBus channel
 * off_loading, tied to the view's LifecycleOwner, and calls the view's onOffLoading for each
 * event.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.IWebviewPresenter
import com.beltavik.interfaces.view.IWebviewActivity

import org.apache.log4j.Logger
import com.jeremyliao.liveeventbus.LiveEventBus

open class WebviewPresenter : BasePresenter<IWebviewActivity>(), IWebviewPresenter {
    companion object {
        private val logger = Logger.getLogger(WebviewPresenter::class.java)
    }
    private fun initObservers() {
        val owner: LifecycleOwner = this.view.get() as LifecycleOwner
        LiveEventBus.get(
            "off_loading",
            Boolean::class.java
        ).observe(owner, observer@{
            // The event's Boolean value is never read; every post triggers onOffLoading, and a
            // missing view skips it.
            val activity = this.view.get() ?: return@observer
            activity.onOffLoading()
        })

    }

    override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        this.initObservers()
    }
}
