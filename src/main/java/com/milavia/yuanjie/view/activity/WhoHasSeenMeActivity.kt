/*
 * Shows a two-page pager linked to a sliding tab strip, opening on the page index passed in the
 * launching intent. The first page is LookedMeFragment and the second is BothLikeFragment. The
 * activity attaches itself to the like presenter in onCreate and detaches in onDestroy. When the
 * presenter reports a female cost, it either posts a pay-popup event or asks the presenter to
 * start a video contact. The other view callbacks do nothing here.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.view.fragment.BothLikeFragment
import com.milavia.yuanjie.view.fragment.LookedMeFragment
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.widget.TabIndicatorDrawable
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.LikeBean
import com.beltavik.interfaces.presenter.ILikePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ILikeActivity

import javax.inject.Inject

import eventbus.EventBus

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_collect_like")
open class WhoHasSeenMeActivity:PortalActivity(),ILikeActivity {

    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var routerService: IRouterService
    @Inject
    lateinit var likePresenter: ILikePresenter

    @ViewById(resName = "tv_black")
    lateinit var  tv_black:ImageView

    @ViewById(resName = "stl")
    lateinit var mStl: SlidingTabLayout

    @ViewById(resName = "vp_like")
    lateinit var mVpLike: ViewPager

    /**
     * Tab labels in page order; there must be one per page counted by getCount so setViewPager can
     * label every page.
     */
    private val mTitles = arrayOf("谁看过我", "互相喜欢")

    private var targetId: String = ""

    /**
     * Read on first use in initView; the cast needs an Int "position" extra, and a missing one
     * makes it throw. 0 selects the first page and 1 the second.
     */
    private val position by lazy {
        (intent.extras?.get("position") as Int)
    }

    private val centerTitle by lazy {
        (intent.extras?.get("title") as String)
    }

    @AfterViews
    fun initView() {
        tv_black.setOnClickListener {
            finish()
        }
        TabIndicatorDrawable.replaceDrawable(mStl, TabIndicatorDrawable())
        // getItem builds a new fragment on each call: index 0 gives LookedMeFragment, and any
        // other index gives BothLikeFragment.
        val fa = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return if(position==0){
                    LookedMeFragment()
                }else{
                    BothLikeFragment()
                }
            }

            override fun getCount(): Int {
                return 2
            }
        }

        mVpLike.adapter = fa

        // Bound after the adapter is set so the strip can read the pages; the start page is then
        // selected from the intent.
        mStl.setViewPager(mVpLike, mTitles)
        mVpLike.currentItem = position

    }

    // Posts an event asking for the pay popup to be shown
    private fun showChangePopup() {
        // Only posts true on the "key_show_pay_popup" channel; whatever subscribes to it shows the
        // popup.
        EventBus.get<Boolean>("key_show_pay_popup").post(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the detach in onDestroy, so the presenter only holds this view while the
        // activity exists.
        likePresenter.onCreate(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)

    }

    /**
     * This and the empty overrides below are interface callbacks that do nothing here.
     */
    override fun showTitle(name: String) {
    }

    override fun onFemaleCost(cost: FemaleCostBean) {
        // Strict comparison: with 5 remaining and a minimum of 10 the popup is shown, while 10
        // against 10 goes on to the video contact.
        if (cost.remainDiamonds < cost.minVideoCost) {
            showChangePopup()
        } else {
            likePresenter.videoContact(this, targetId)
        }
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    override fun responseLike(list: MutableList<LikeBean>) {
    }

    override fun responseMoreLike(list: MutableList<LikeBean>) {
    }

    override fun createPortalMenu() {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun onStrangerHi(index: Int, msg: String) {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    override fun onRefreshList(index: Int) {
    }


}
