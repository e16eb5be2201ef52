package com.milavia.yuanjie.view.fragment

import android.view.MenuItem
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem

/**
 * Base of the pages shown inside another screen (the profile tabs of a personal page): no portal
 * menu of their own and a log tag taken from the class, so a page only supplies its layout and
 * binds it in initView.
 */
abstract class FilterFragment : BaseMainFragment() {

    /**
     * javaClass is the runtime class, so each subclass, and its AndroidAnnotations subclass ending
     * in "_", logs under its own name.
     */
    override fun getLogTag(): String = javaClass.simpleName

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
