package com.milavia.yuanjie.view.activity

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.milavia.yuanjie.AppContext
import com.milavia.yuanjie.R
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

/**
 * The users I like (ui/mine/follow): hosts ILikeFragment (/ui/i_like/list_f). The fragment comes from the
 * router, so it gets its own presenter and services; AppComponent has an empty inject method for
 * this screen. The fragment's portlet menu is shown on the action bar and handed back to it.
 */
@EActivity(resName = "activity_fragment_container")
open class MineFollowActivity : PortalActivity() {

    private var fragment: Fragment? = null

    @AfterViews
    fun initView() {
        // A "title" extra in the intent replaces the default title.
        createCenterTitle(intent.getStringExtra("title") ?: "我的关注")
        // A fragment restored under TAG_CONTENT after recreation is reused rather than routed
        // again, which would stack a second one. It still gets its listener below.
        var content = supportFragmentManager.findFragmentByTag(TAG_CONTENT)
        if (content == null) {
            content = AppContext.instance.routerService.routeToPath(this, "/ui/i_like/list_f") as? Fragment
            // Either a null result or a non-Fragment result from the router ends the screen. The
            // method returns before anything else runs.
            if (content == null) {
                showToast("页面加载失败")
                finish()
                return
            }
            if (content is BaseMainFragment) {
                // The listener is set before commitNow, so it is in place while the commit runs
                // the fragment's lifecycle.
                content.setPortalListener(this)
            }
            // commitNow attaches the fragment before registerPortalMenu below.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, content, TAG_CONTENT)
                .commitNow()
        } else if (content is BaseMainFragment) {
            content.setPortalListener(this)
        }
        fragment = content
        if (content is BaseMainFragment) {
            setCurrentPortletMenu(content.getPortletId())
            content.registerPortalMenu()
        }
    }

    override fun createPortalMenu() {
    }

    /**
     * portletId is ignored. Clicks are lost if the content is not a BaseMainFragment.
     */
    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
        (fragment as? BaseMainFragment)?.onPortletMenuItemClick(menuItem, portalMenuItem)
    }

    override fun showTitle(title: String) {
        createCenterTitle(title)
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
    }

    companion object {
        private const val TAG_CONTENT = "content"
    }
}
