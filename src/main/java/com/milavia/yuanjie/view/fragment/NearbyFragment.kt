/*
 * Holds the suggested-users list as its single child fragment. It also ties an injected presenter
 * to the fragment, attached in onCreateView and released in onDestroy.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.milavia.yuanjie.R
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.presenter.INearbyPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.INearbyFragment
import javax.inject.Inject
import org.androidannotations.annotations.EFragment

/**
 * The nearby page ("ui/nearby/list"): the suggested users list, whose rows mark the users near
 * the account, hosted as a child page.
 */
@EFragment
open class NearbyFragment : BaseMainFragment(), INearbyFragment {

    @Inject
    lateinit var nearbyPresenter: INearbyPresenter

    @Inject
    lateinit var routerService: IRouterService

    override fun getLayoutId(): Int = R.layout.fragment_container

    override fun getLogTag(): String = NearbyFragment::class.java.simpleName

    /**
     * The presenter gets this fragment before the base class builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        nearbyPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun initView(root: View) {
        // The child is added only when the container holds none. After the fragment is recreated,
        // its child fragment manager restores the previous child; replacing it again would throw
        // away that child and its state.
        if (childFragmentManager.findFragmentById(R.id.fl_container) == null) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, RecommendFragment.newInstance(RecommendFragment.TYPE_RECOMMEND))
                    .commit()
        }
    }

    /**
     * Released only after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        nearbyPresenter.onDestroy(this)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
