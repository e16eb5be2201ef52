/*
 * Presenter for a contact-us screen that makes no requests. On creation it runs base setup and
 * then initObservers, which casts the current view to LifecycleOwner.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.ISettingContactUsPresenter
import com.beltavik.interfaces.view.ISettingContactUsActivity
import org.apache.log4j.Logger

class SettingContactUsPresenter : BasePresenter<ISettingContactUsActivity>(), ISettingContactUsPresenter {


    companion object {
        private val logger = Logger.getLogger(SettingContactUsPresenter::class.java)
    }



    override fun onCreate(saveInstanceState: Any?) {
        super.onCreate(saveInstanceState)
        initObservers()
    }


    private fun initObservers() {
        // This throws if get() returns null or the view is not a LifecycleOwner.
        val activity: LifecycleOwner = getView().get() as LifecycleOwner


    }

}
