/*
 * Presents a nearby screen and holds the injected login, contact and IM services. On creation it
 * only runs initObservers, which casts the view to a LifecycleOwner and registers no observers.
 * The view must therefore be attached and implement LifecycleOwner when onCreate is called.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.interfaces.presenter.INearbyPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.INearbyFragment
import org.apache.log4j.Logger
import javax.inject.Inject

class NearbyPresenter: BasePresenter<INearbyFragment>(),
    INearbyPresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(NearbyPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var contactService: IContactService

    @Inject
    lateinit var imService: IImService

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(data: Any?) {
        super.onCreate(data)
        initObservers()
    }
}
