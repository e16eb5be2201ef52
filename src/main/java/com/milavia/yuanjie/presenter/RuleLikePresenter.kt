/*
 * Presenter for a like-rules screen that makes no requests and holds no data. onCreate calls
 * initObservers, which only casts the attached view to LifecycleOwner, so a view that is not one
 * makes onCreate throw.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.interfaces.presenter.IRuleLikePresenter
import com.beltavik.interfaces.view.IRuleLikeActivity
import com.beltavik.base.mvp.BasePresenter
import org.apache.log4j.Logger

class RuleLikePresenter : BasePresenter<IRuleLikeActivity>(), IRuleLikePresenter {

    companion object {
        private val logger = Logger.getLogger(RuleLikePresenter::class.java)
    }

    private fun initObservers() {
       val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        this.initObservers()
    }


}
