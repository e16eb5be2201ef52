package com.milavia.yuanjie.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.InsideMsgBean
import com.beltavik.interfaces.beans.laixin.NotificationBean
import com.beltavik.interfaces.presenter.IMainPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IFloatingWindowService
import com.beltavik.interfaces.service.IInsideMsgService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IMessageService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.service.IPopupService
import com.beltavik.interfaces.service.IRiskService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IMainActivity
import com.milavia.yuanjie.R
import eventbus.EventBus
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * The main screen (/ui/laixin/main, reached through HaveBaseInfoInterceptor once the user is
 * logged in with a complete profile). A bottom bar of five tabs switches the fragments registered
 * under /ui/main/...: home (/ui/main/home/new), find (/ui/main/find), plaza (/ui/main/plaza),
 * messages (/ui/main/msgfri) and mine (/ui/main/mine). Each fragment is taken from the router once,
 * given this activity as its portal (menus, unread counts) and then shown or hidden; the selected
 * index is posted on "key_switch_tab", which the tab presenters use to refresh (0 home, 2 plaza,
 * 3 messages, 4 mine).
 *
 * On start MainPresenter connects RongCloud with the stored token, loads the settings, counts
 * the unread messages and uploads the log; the presenter reports back through IMainActivity
 * (unread count, tab switch, task and award popups). The badges follow the unread counts, new
 * messages arriving while this screen is in front show as an in-app banner, and back asks whether
 * to leave the app (PopupServiceImpl.showExitPopup).
 */
@EActivity(resName = "activity_main")
open class MainActivity : PortalActivity(), IMainActivity {

    @Inject
    lateinit var riskService: IRiskService

    @Inject
    lateinit var mainPresenter: IMainPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var conversationDbService: IConversationDbService

    @Inject
    lateinit var messageService: IMessageService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var floatingWindowService: IFloatingWindowService

    @Inject
    lateinit var insideMsgService: IInsideMsgService

    @Inject
    lateinit var popupService: IPopupService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var wxService: IWxService

    @ViewById(resName = "tv_tab_home")
    lateinit var tv_tab_home: TextView

    @ViewById(resName = "tv_tab_find")
    lateinit var tv_tab_find: TextView

    @ViewById(resName = "tv_tab_plaza")
    lateinit var tv_tab_plaza: TextView

    @ViewById(resName = "tv_tab_message")
    lateinit var tv_tab_message: TextView

    @ViewById(resName = "tv_tab_mine")
    lateinit var tv_tab_mine: TextView

    @ViewById(resName = "tv_badge_home")
    lateinit var tv_badge_home: TextView

    @ViewById(resName = "tv_badge_find")
    lateinit var tv_badge_find: TextView

    @ViewById(resName = "tv_badge_plaza")
    lateinit var tv_badge_plaza: TextView

    @ViewById(resName = "tv_badge_message")
    lateinit var tv_badge_message: TextView

    @ViewById(resName = "tv_badge_mine")
    lateinit var tv_badge_mine: TextView

    /** The tab fragments by index, created on first selection. */
    private val fragments = arrayOfNulls<Fragment>(TAB_PATHS.size)

    /** The selected tab, -1 before the first selection. */
    var currentTab = -1
        private set

    private var pendingTab = TAB_HOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes precedence, so the intent's tab is read only on a fresh start. A
        // missing or invalid value falls back to home. The tab is applied in initView, once the
        // views exist.
        pendingTab = savedInstanceState?.getInt(STATE_TAB, TAB_HOME) ?: tabFromIntent(intent, TAB_HOME)
        mainPresenter.onCreate(this)
        initObservers()
        notificationService.initNotification()
        val imToken = loginService.imToken
        // rongyunConnect is called only with a non-blank stored token.
        if (imToken.isNotBlank()) {
            mainPresenter.rongyunConnect(imToken)
        }
        mainPresenter.requestSetting()
        mainPresenter.uploadLog()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        // Fragments restored by the fragment manager are found again by their tags.
        for (i in TAB_PATHS.indices) {
            // Without this lookup, switchTab would create and add a second fragment for a tab that
            // the manager has already restored.
            val restored = supportFragmentManager.findFragmentByTag(tagOf(i)) ?: continue
            fragments[i] = restored
            (restored as? BaseMainFragment)?.setPortalListener(this)
        }
        // Switching waits until here because the tab views and the fl_main_content container must
        // be bound first.
        switchTab(pendingTab)
        // The unread badges exist once the views are bound.
        mainPresenter.updateUnRead()
        // The system popups (announcements, rewards) and the daily tasks are asked for once the main
        // screen is up.
        popupService.showSystemPopup()
        onStartMission()
        checkService.checkDrawOverlaysPermission()
        checkService.checkInstalledAccessibilityService()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // A default of -1 means that an intent without a valid tab leaves the current tab alone.
        val tab = tabFromIntent(intent, -1)
        if (tab >= 0) {
            switchTab(tab)
        }
    }

    override fun onResume() {
        super.onResume()
        mainPresenter.updateUnRead()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before the first switch (currentTab -1) the pending tab is saved instead, so a restore
        // still opens the intended tab.
        outState.putInt(STATE_TAB, if (currentTab >= 0) currentTab else pendingTab)
    }

    private fun tabFromIntent(intent: Intent?, default: Int): Int {
        // The extra may be an Int or anything whose text parses as one: "3" selects messages,
        // while 7, "x" or no extra gives the default.
        val value = intent?.extras?.get(EXTRA_TAB) ?: return default
        val tab = (value as? Int) ?: value.toString().toIntOrNull() ?: return default
        return if (tab in TAB_PATHS.indices) tab else default
    }

    private fun initObservers() {
        EventBus.get("key_switch_bottom_tab", Int::class.java).observe(this) { tab ->
            if (tab != null) switchTab(tab)
        }
        // The task centre's fate and video tasks post "page_three" and open this screen again.
        EventBus.get("page_three", Boolean::class.java).observe(this) { if (it == true) onStartThree() }
        // A null count hides the messages badge.
        EventBus.get("key_msg_tab_unread_notify", Int::class.java).observe(this) { count ->
            setBadge(TAB_MESSAGE, count ?: 0)
        }
        // Only delivered while this screen is started, that is while it is in front.
        EventBus.get("key_unread_msg_notify", NotificationBean::class.java).observe(this) { bean ->
            if (bean != null && bean.targetId.isNotBlank()) {
                // Notifications with a blank targetId show no banner.
                insideMsgService.showTopMsg(InsideMsgBean(bean.targetId, bean.title, bean.content, null))
            }
        }
        // A tap on the floating message window routes here and then names the sender.
        EventBus.get("click_float_notify", String::class.java).observe(this) { targetId ->
            if (!targetId.isNullOrBlank()) {
                // Switching first means that back from the conversation lands on the messages tab.
                switchTab(TAB_MESSAGE)
                RouteUtils.routeToConversationActivity(this, Conversation.ConversationType.PRIVATE, targetId)
            }
        }
    }

    @Click(resName = ["tv_tab_home"])
    fun onTabHome() {
        switchTab(TAB_HOME)
    }

    @Click(resName = ["tv_tab_find"])
    fun onTabFind() {
        switchTab(TAB_FIND)
    }

    @Click(resName = ["tv_tab_plaza"])
    fun onTabPlaza() {
        switchTab(TAB_PLAZA)
    }

    @Click(resName = ["tv_tab_message"])
    fun onTabMessage() {
        switchTab(TAB_MESSAGE)
    }

    @Click(resName = ["tv_tab_mine"])
    fun onTabMine() {
        switchTab(TAB_MINE)
    }

    /**
     * Shows the fragment of the given tab (creating it from the router the first time), hides the
     * others and posts the index on "key_switch_tab". Selecting the current tab again only posts
     * the index, which the tab's presenter treats as a refresh.
     */
    fun switchTab(index: Int) {
        // Indexes outside 0..4 from events or the presenter do nothing and post nothing.
        if (index !in TAB_PATHS.indices) {
            return
        }
        // A transaction on a finishing or destroyed manager is not attempted; the tab stays as it
        // is and no event is posted.
        if (isFinishing || supportFragmentManager.isDestroyed) {
            return
        }
        if (index != currentTab) {
            var target = fragments[index]
            // Portal menus are registered only for a fragment that this call created, not for a
            // cached or restored one.
            val created = target == null
            if (target == null) {
                target = routerService.routeToPath(this, TAB_PATHS[index]) as? Fragment
                // If the router yields no Fragment, the selection, title and badges stay on the
                // old tab, and nothing is posted.
                if (target == null) {
                    logger.error("no fragment for " + TAB_PATHS[index])
                    return
                }
                fragments[index] = target
            }
            (target as? BaseMainFragment)?.setPortalListener(this)
            val transaction = supportFragmentManager.beginTransaction()
            for (i in fragments.indices) {
                val fragment = fragments[i] ?: continue
                // Only fragments that are already added can be hidden.
                if (i != index && fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
            if (target.isAdded) {
                transaction.show(target)
            } else {
                // The tag lets initView find this fragment again after a restore.
                transaction.add(R.id.fl_main_content, target, tagOf(index))
            }
            // The commit runs synchronously, so isAdded and the selection agree before the event
            // is posted. Allowing state loss lets a switch made after onSaveInstanceState go
            // through.
            transaction.commitNowAllowingStateLoss()
            // currentTab changes only once the transaction has been committed.
            currentTab = index
            showTabSelected(index)
            createCenterTitle(TAB_TITLES[index])
            if (target is BaseMainFragment) {
                if (created) {
                    target.registerPortalMenu()
                }
                setCurrentPortletMenu(target.getPortletId())
            }
        }
        EventBus.get<Int>("key_switch_tab").post(index)
    }

    /**
     * The array order must match TAB_HOME..TAB_MINE, because callers index it by tab.
     */
    private fun tabViews(): Array<TextView> = arrayOf(tv_tab_home, tv_tab_find, tv_tab_plaza, tv_tab_message, tv_tab_mine)

    private fun badgeViews(): Array<TextView> = arrayOf(tv_badge_home, tv_badge_find, tv_badge_plaza, tv_badge_message, tv_badge_mine)

    private fun showTabSelected(index: Int) {
        val selected = ContextCompat.getColor(this, R.color.main_color)
        val normal = ContextCompat.getColor(this, R.color.text_black_color)
        tabViews().forEachIndexed { i, view ->
            view.isSelected = i == index
            view.setTextColor(if (i == index) selected else normal)
        }
    }

    /** A count above 99 shows as "99+"; 0 or less hides the badge. */
    fun setBadge(index: Int, count: Int) {
        if (index !in TAB_PATHS.indices) {
            return
        }
        val badge = badgeViews()[index]
        if (count <= 0) {
            badge.visibility = View.GONE
            badge.text = ""
        } else {
            badge.visibility = View.VISIBLE
            // For example, 5 shows "5" and 100 shows "99+".
            badge.text = if (count > 99) "99+" else count.toString()
        }
    }

    override fun onBackPressed() {
        // Back from any other tab returns to home first. Only from home, or before any tab is
        // shown, does it offer to exit.
        if (currentTab != TAB_HOME && currentTab >= 0) {
            switchTab(TAB_HOME)
            return
        }
        popupService.showExitPopup(this)
    }

    // ---- IPortal: the tab fragments' menus and unread counts ----

    override fun createPortalMenu() {
    }

    /** Hands a menu click to the fragment whose portlet menu is showing. */
    override fun onPortletMenuItemClick(menuItem: MenuItem, portletId: String, portalMenuItem: PortalMenuItem) {
        // Only fragments already created are searched; when no portletId matches, the click is
        // dropped.
        fragments.filterIsInstance<BaseMainFragment>()
            .firstOrNull { it.getPortletId() == portletId }
            ?.onPortletMenuItemClick(menuItem, portalMenuItem)
    }

    override fun showTitle(title: String) {
        createCenterTitle(title)
    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
        if (isShow) {
            showToast("网络连接不可用，请检查网络设置")
        }
    }

    override fun showUnreadMsgCount(baseMainFragment: BaseMainFragment, count: Int) {
        // A fragment that is not one of the tabs falls back to the messages badge.
        val index = fragments.indexOfFirst { it === baseMainFragment }
        setBadge(if (index >= 0) index else TAB_MESSAGE, count)
    }

    // ---- IMainActivity: MainPresenter's callbacks ----

    /** A task reward to announce; the reason is the popup's text. */
    override fun onShowTack(reason: String) {
        // The reason fills both text slots of the popup.
        popupService.showTackPopup("任务奖励", reason, "恭喜获得", reason, "", 0, this)
    }

    override fun onSwitchBottomTab(index: Int) {
        switchTab(index)
    }

    /**
     * The user's profile changed: a profile that lost its nickname, sex or avatar is sent back to
     * the registration screen, as HaveBaseInfoInterceptor does on the way in.
     */
    override fun onUserInfoUpdate() {
        if (!loginService.isLoggedIn) {
            return
        }
        // If the client lookup throws, the user stays on this screen.
        val client = try {
            loginService.client
        } catch (e: RuntimeException) {
            return
        }
        // A sex of 0 counts as unset, just as a blank nickname or avatar does.
        if (client.nickname.isNullOrBlank() || client.sex == 0 || client.avatar.isNullOrBlank()) {
            routerService.routeToPath(this, "/ui/info/entry")
        }
    }

    override fun updateMessageUnread(num: Int) {
        setBadge(TAB_MESSAGE, num)
    }

    /**
     * The daily task popup. PopupServiceImpl skips it once after a fresh login or registration
     * ("show_daily_task_popup" false) and shows it again the next time.
     */
    override fun onStartMission() {
        popupService.showDailyTaskPopup()
    }

    /** The third start-up popup: today's fate suggestions. */
    override fun onStartThree() {
        popupService.showTodayFatePopup()
    }

    companion object {
        private val logger = Logger.getLogger(MainActivity::class.java)

        const val TAB_HOME = 0
        const val TAB_FIND = 1
        const val TAB_PLAZA = 2
        const val TAB_MESSAGE = 3
        const val TAB_MINE = 4

        /** An Int (or its text) in the starting intent selects the first tab. */
        const val EXTRA_TAB = "tab"

        private const val STATE_TAB = "main_tab"

        /**
         * The index order here defines TAB_HOME..TAB_MINE. TAB_TITLES and the tab and badge view
         * arrays must follow the same order.
         */
        val TAB_PATHS = arrayOf("/ui/main/home/new", "/ui/main/find", "/ui/main/plaza", "/ui/main/msgfri", "/ui/main/mine")
        val TAB_TITLES = arrayOf("首页", "发现", "广场", "消息", "我的")

        /**
         * Tags must stay the same across restarts, because initView looks up restored fragments by
         * them.
         */
        private fun tagOf(index: Int) = "main_tab_$index"
    }
}
