/*
 * Builds a pager of child fragments from a subclass's titles and page factory and ties it to a
 * sliding tab strip; titles gives both the page count and the tab labels.
 */
package com.milavia.yuanjie.view.fragment

import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.R
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem

/**
 * Tabs over a pager of child pages (the message and call-log containers); a page supplies its
 * titles and builds the child for each position.
 */
abstract class PagerTabsFragment : BaseMainFragment() {

    protected lateinit var mStl: SlidingTabLayout
    protected lateinit var mVpMsg: ViewPager

    protected abstract val titles: Array<String>

    protected abstract fun page(position: Int): Fragment

    override fun getLayoutId(): Int = R.layout.fragment_tab_pager

    override fun getLogTag(): String = javaClass.simpleName

    override fun initView(root: View) {
        mStl = root.findViewById(R.id.stl)
        mVpMsg = root.findViewById(R.id.vp_msg)
        // A limit equal to the page count keeps every page alive, e.g. with 3 titles a limit of 3
        // covers every other page from any position.
        mVpMsg.offscreenPageLimit = titles.size
        // Child fragment manager, since the pages are nested inside this fragment.
        mVpMsg.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = page(position)

            override fun getCount(): Int = titles.size
        }
        mStl.setViewPager(mVpMsg, titles)
    }

    /** Shows the first page. */
    protected fun showFirstPage() {
        // mStl is set only in initView, so the call is skipped while no view exists.
        if (view != null) mStl.currentTab = 0
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
