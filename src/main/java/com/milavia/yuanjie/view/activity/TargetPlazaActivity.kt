package com.milavia.yuanjie.view.activity

import android.view.MenuItem
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.service.ILoginService
import com.milavia.yuanjie.AppContext
import com.milavia.yuanjie.view.fragment.TargetPlazaFragment
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.apache.log4j.Logger

/**
 * A user's moments (ui/mine/target_plaza, from the mine tab and from a profile): hosts
 * TargetPlazaFragment for the "targetId" extra, which loads, likes, comments on and (for one's own
 * moments) deletes and posts moments. The fragment's portlet menu is shown on this screen's action
 * bar and its clicks are handed back to it.
 */
@EActivity(resName = "activity_fragment_container")
open class TargetPlazaActivity : PortalActivity() {

    @Inject
    lateinit var loginService: ILoginService

    private var fragment: TargetPlazaFragment? = null

    /**
     * Resolved once, on first read. A missing, non-String or blank extra falls back to the
     * logged-in user's id, so loginService must be injected before the first read.
     */
    private val targetId: String by lazy {
        (intent.extras?.get("targetId") as? String)?.takeIf { it.isNotBlank() } ?: loginService.userId
    }

    @AfterViews
    fun initView() {
        createCenterTitle(if (targetId == loginService.userId) "我的动态" else "TA的动态")
        // After recreation the fragment manager may already hold the fragment under TAG_PLAZA.
        // Reusing it avoids a second copy. The listener and the field are set on both paths.
        val existing = supportFragmentManager.findFragmentByTag(TAG_PLAZA) as? TargetPlazaFragment
        val plaza = existing ?: TargetPlazaFragment.newInstance(targetId)
        plaza.setPortalListener(this)
        fragment = plaza
        if (existing == null) {
            supportFragmentManager.beginTransaction()
                .replace(com.milavia.yuanjie.R.id.fl_container, plaza, TAG_PLAZA)
                .commitNow()
        }
        plaza.registerPortalMenu()
    }

    /** One's own moments get a "post" item that opens the moment editor. */
    override fun createPortalMenu() {
        // This is the same check as the title: when viewing another user, no menu item is
        // registered.
        if (targetId != loginService.userId) {
            return
        }
        val item = PortalMenuItem()
        item.setMenuId(MENU_POST)
        item.setTitle("发布")
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        item.setVisible(true)
        item.setEnabled(true)
        registerPortletMenus(javaClass.name, arrayListOf(item), false)
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
        if (portalMenuItem.getMenuId() == MENU_POST) {
            AppContext.instance.routerService.routeToPath(this, "ui/post/moment")
            return
        }
        // Every item other than MENU_POST goes to the fragment. It is dropped if initView has not
        // yet set the fragment.
        fragment?.onPortletMenuItemClick(menuItem, portalMenuItem)
    }

    override fun showTitle(title: String) {
        createCenterTitle(title)
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
    }

    companion object {
        private val logger = Logger.getLogger(TargetPlazaActivity::class.java)
        private const val TAG_PLAZA = "target_plaza"
        private const val MENU_POST = 3
    }
}
