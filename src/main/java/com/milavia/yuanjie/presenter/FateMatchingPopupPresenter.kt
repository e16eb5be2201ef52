/*
 * Presenter for the fate-matching popup that ties observer setup and teardown to the base
 * lifecycle: creation runs the base setup before initObservers, and destruction runs the base
 * teardown before removeObservers.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.IFateMatchingPresenter
import com.beltavik.interfaces.view.IFateMatchingPopup

import org.apache.log4j.Logger

open class FateMatchingPopupPresenter : BasePresenter<IFateMatchingPopup>(), IFateMatchingPresenter {

    companion object {
        private val logger = Logger.getLogger(FateMatchingPopupPresenter::class.java)
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }

    override fun onDestroy(bundle: Any?) {
        super.onDestroy(bundle)
        removeObservers()
    }

    private fun initObservers() {

    }

    private fun removeObservers() {

    }

}
