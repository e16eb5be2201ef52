/*
 * Ties the new-call-log fragment to a bus event: once onCreate has run, every post on
 * "cut_msg_tab" calls the fragment's onCutMsgTab. The view must already be attached and be a
 * LifecycleOwner, or the cast in initObservers throws.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.ICallLogNewPresenter
import com.beltavik.interfaces.view.ICallLogNewFragment
import org.apache.log4j.Logger
import com.jeremyliao.liveeventbus.LiveEventBus

open class CallLogNewPresenter : BasePresenter<ICallLogNewFragment>(),
    ICallLogNewPresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(CallLogNewPresenter::class.java)
    }

    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner

        // The Boolean carried by the event is ignored; only the fact that it was posted matters.
        LiveEventBus.get("cut_msg_tab", Boolean::class.java)
            .observe(lifecycleOwner) {
                view.get()?.onCutMsgTab()
            }
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)

        initObservers()
    }
}
