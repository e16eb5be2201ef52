/*
 * Once the views are bound, builds a two-page pager. The fragment for each page is requested from
 * the router by path with a type argument that matches its index, and a fragment that is a
 * BaseMainFragment is wired back to this activity as its portal listener. The tab strip is tied to
 * the pager with the same titles, and the starting page comes from the lazily read extra. The
 * overridden portal hooks do nothing here.
 */
package com.milavia.yuanjie.view.activity

import android.view.MenuItem
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.router.IRouterService
import com.flyco.tablayout.SlidingTabLayout
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * The bill (ui/charge/detail, the "账单" entry of the recharge screen): two pages, the recharge
 * records (/ui/charge/list_f) and the spending records (/ui/expend/list_f), both fragments taken
 * from the router. The "type" extra picks the first page: "recharge" (the default) or "expend".
 */
@EActivity(resName = "activity_collect_like")
open class ChargeDetailActivity : PortalActivity() {

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "tv_black")
    lateinit var tv_black: ImageView

    @ViewById(resName = "stl")
    lateinit var mStl: SlidingTabLayout

    @ViewById(resName = "vp_like")
    lateinit var mVpCharge: ViewPager

    private val mTitles = arrayOf("充值记录", "消费记录")

    private val mPaths = arrayOf("/ui/charge/list_f", "/ui/expend/list_f")

    /**
     * The extra is read untyped and cast, so missing extras or a value that is not a String fall
     * back to "recharge". A blank string is kept as it is.
     */
    private val type: String by lazy { (intent.extras?.get("type") as? String) ?: "recharge" }

    @AfterViews
    fun initView() {
        createCenterTitle("账单")
        tv_black.setOnClickListener { finish() }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
        // Because this is a state pager adapter, getItem may run again for a page after its
        // fragment was dropped.
        mVpCharge.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                // If the router returns null or something that is not a Fragment, an empty
                // Fragment fills the page so the pager still has two pages.
                val fragment = routerService.routeToPath(this@ChargeDetailActivity, mPaths[position],
                    mapOf("type" to if (position == 0) "recharge" else "expend")) as? Fragment
                    ?: Fragment()
                if (fragment is BaseMainFragment) {
                    fragment.setPortalListener(this@ChargeDetailActivity)
                }
                return fragment
            }

            // The page count follows mTitles, so mTitles and mPaths must keep the same length and
            // order, or mPaths[position] goes out of bounds.
            override fun getCount(): Int = mTitles.size

            override fun getPageTitle(position: Int): CharSequence = mTitles[position]
        }
        mStl.setViewPager(mVpCharge, mTitles)
        // Both "expend" and "consumption" open the second page. Anything else, including the
        // default "recharge", opens the first.
        mVpCharge.currentItem = if (type == "expend" || type == "consumption") 1 else 0
    }

    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
    }

    override fun showTitle(title: String) {
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
    }

    companion object {
        private val logger = Logger.getLogger(ChargeDetailActivity::class.java)
    }
}
