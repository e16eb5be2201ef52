/*
 * Closes a countdown popup when a "cancel_popup_notify" event is posted. The observer is
 * registered in onCreate against the view's lifecycle, so the view must be a LifecycleOwner. The
 * posted Boolean is not read: any post calls onHangUp.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.ICountDownPopupPresenter
import com.beltavik.interfaces.view.ICountDownPopup
import org.apache.log4j.Logger
import com.jeremyliao.liveeventbus.LiveEventBus

open class CountDownPopupPresenter : BasePresenter<ICountDownPopup>(), ICountDownPopupPresenter {
    companion object {
        private val logger = Logger.getLogger(CountDownPopupPresenter::class.java)
    }

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
        // close the popup when a cancel notification arrives
        LiveEventBus.get("cancel_popup_notify", Boolean::class.java).observe(owner) {
            // Plain observe rather than observeSticky, so a post made before this registration is
            // not delivered.
            view.get()?.onHangUp()
        }
    }

    public override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }

    public override fun onDestroy(savedState: Any?) {
        super.onDestroy(savedState)
        removeObservers()
    }

    private fun removeObservers() {
    }

}
