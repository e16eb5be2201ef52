/*
 * Presenter for the IAudioPopup view that only follows its lifecycle: after the base class handles
 * each event, onCreate calls initObservers and onDestroy calls removeObservers, and both of those
 * have empty bodies.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.interfaces.presenter.IAudioPopupPresenter
import com.beltavik.interfaces.view.IAudioPopup
import com.beltavik.base.mvp.BasePresenter
import org.apache.log4j.Logger

class AudioPopupPresenter : BasePresenter<IAudioPopup>(),IAudioPopupPresenter {

    companion object {
        private val logger: Logger = Logger.getLogger(AudioPopupPresenter::class.java)
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)

        initObservers()
    }

    private fun initObservers() {

    }

    override fun onDestroy(bundle: Any?) {
        super.onDestroy(bundle)

        removeObservers()
    }

    private fun removeObservers() {

    }
}
