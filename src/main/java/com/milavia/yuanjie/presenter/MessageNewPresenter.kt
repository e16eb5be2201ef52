/*
 * Runs the new-message screen's presenter. Once created, it listens on the "cut_msg_tab" key for
 * as long as its view's lifecycle lasts, and asks the view to switch its message tab on each
 * event, ignoring the Boolean payload.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner

import com.beltavik.interfaces.presenter.IMessageNewPresenter
import com.beltavik.interfaces.view.IMessageNewFragment

import com.beltavik.base.mvp.BasePresenter

import org.apache.log4j.Logger
import com.jeremyliao.liveeventbus.LiveEventBus

class MessageNewPresenter : BasePresenter<IMessageNewFragment>(), IMessageNewPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(MessageNewPresenter::class.java)
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        // The view must also be a LifecycleOwner, or this cast throws during onCreate.
        val owner = getView().get() as LifecycleOwner
        LiveEventBus.get("cut_msg_tab", Boolean::class.java).observe(owner) {
            getView().get()?.onCutMsgTab()
        }
    }

}
