/*
 * Shows the follow and fan lists as two swipeable pages under a sliding tab bar, opening on the
 * page index passed in the launch intent. The presenter is attached in onCreate and detached in
 * onDestroy. When the presenter reports a cost, onFemaleCost either posts a recharge-popup event
 * or asks the presenter to start video contact. Most of the view interface callbacks have empty
 * bodies here.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.view.fragment.ILikeFragment
import com.milavia.yuanjie.view.fragment.LikeMeFragment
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
import com.jeremyliao.liveeventbus.LiveEventBus
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import androidx.viewpager.widget.ViewPager
import android.widget.ImageView

@EActivity(resName = "activity_collect_like")
open class CollectLikeActivity : PortalActivity(), ILikeActivity {
    @ViewById(resName = "tv_black")
    lateinit var tv_black: ImageView
    @ViewById(resName = "stl")
    lateinit var mStl: SlidingTabLayout
    @ViewById(resName = "vp_like")
    lateinit var mVpLike: ViewPager
    /**
     * Used from onCreate, so this must already be injected when onCreate runs, or the lateinit
     * access throws.
     */
    @Inject
    lateinit var likePresenter: ILikePresenter

    /**
     * Tab titles in page order: index 0 matches ILikeFragment and index 1 matches LikeMeFragment
     * in the adapter below.
     */
    private val mTitles = arrayOf("关注", "粉丝")
    private var targetId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        likePresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        likePresenter.onDestroy(this)
    }

    override fun onRefreshList(pager: Int) {
    }

    override fun responseMoreLike(list: MutableList<LikeBean>) {
    }

    override fun responseLike(list: MutableList<LikeBean>) {
    }

    /**
     * Example: remainDiamonds 5 and minVideoCost 10 shows the recharge popup. Equal values, such
     * as 10 and 10, go on to videoContact.
     */
    override fun onFemaleCost(cost: FemaleCostBean) {
        if (cost.remainDiamonds < cost.minVideoCost) {
            showChangePopup()
        } else {
            likePresenter.videoContact(this, targetId)
        }
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Posts true on the "key_show_pay_popup" channel. Whatever observes that key is what actually
     * shows the dialog.
     */
    private fun showChangePopup() {
        // 通知显示充值弹窗
        LiveEventBus.get<Any?>("key_show_pay_popup").post(true)
    }


    override fun createPortalMenu() {

    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem,
    ) {


    }
    /**
     * Runs after view injection, so tv_black, mStl and mVpLike are already bound here.
     */
    @AfterViews
    fun initView() {
        tv_black.setOnClickListener {
            finish()
        }
        TabIndicatorDrawable.replaceDrawable(mStl, TabIndicatorDrawable())
        // FragmentStatePagerAdapter calls getItem when a page needs a new fragment. Any position
        // other than 0 yields LikeMeFragment.
        mVpLike.adapter = object : FragmentStatePagerAdapter(this.supportFragmentManager) {
            override fun getItem(pos: Int): Fragment {
                if (pos == 0) {
                    return ILikeFragment()
                } else {
                    return LikeMeFragment()
                }
            }
            // Must stay equal to mTitles.size so every page has a tab title.
            override fun getCount(): Int {
                return 2
            }
        }
        // Needs the adapter set first, because the tab layout builds its tabs from the pager.
        mStl.setViewPager(mVpLike, mTitles)
        // Reading position here triggers the lazy lookup of the intent extra.
        mVpLike.currentItem = position

    }

    override fun onStrangerHi(position: Int, msg: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }



    override fun showTitle(name: String) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }
    /**
     * The launching intent must carry an Int "position" extra. If it is missing or of another
     * type, the cast throws on first access.
     */
    private val position: Int by lazy {
        intent.extras?.get("position") as Int
    }
    private val centerTitle: String by lazy {
        intent.extras?.get("title") as String
    }
}
