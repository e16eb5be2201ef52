/*
 * Drives the message tab of the main screen from an injected presenter. initView binds the views
 * and wires the banner, the entry clicks and a three-page pager; the presenter is attached in
 * onCreateView and released in onDestroy. Requests go out when the page is first seen (banner,
 * friend requests, speed-up flags), on every resume (greeting count) and when the main screen
 * switches to this tab. Answers come back through the view callbacks below, which skip all view
 * work once the view is gone. foreverSpeeding is the one state carried from a callback to a click.
 */
package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.R
import com.milavia.yuanjie.adapter.HomeBannerAdapter
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AddFriendResponse
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.presenter.IMsgFriPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IMsgFriFragment
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import com.milavia.yuanjie.view.popup.GreetPopup
import popup.PopupHelper
import util.ClickThrottle

/**
 * The message tab of the main screen: the banner, a bar asking for notification permission, the
 * entries (who looked at me, new friends, greetings, speed-up), and three pages: the
 * conversations, the close friends and the call log, each tab carrying its unread mark.
 */
@EFragment
open class MsgFriFragment : BaseMainFragment(), IMsgFriFragment {

    companion object {
        /** The main screen's bottom tab this page sits on ("key_switch_tab"). */
        const val MAIN_TAB_INDEX = 3
        /**
         * Page positions; they must follow the order of titles and of getItem.
         */
        private const val PAGE_MESSAGE = 0
        private const val PAGE_CLOSE_FRIEND = 1
        private const val PAGE_CALL_LOG = 2
        /**
         * Sent with each banner request this page makes.
         */
        private const val BANNER_TYPE = 2
    }

    @Inject
    lateinit var msgFriPresenter: IMsgFriPresenter

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    private lateinit var banner: Banner<AdvertisementBean, HomeBannerAdapter>
    private lateinit var ll_msg_notify: LinearLayout
    private lateinit var tv_looked_me: TextView
    private lateinit var tv_new_friend: TextView
    private lateinit var tv_greeting: TextView
    private lateinit var tv_rocket: TextView
    private lateinit var mStl: SlidingTabLayout
    private lateinit var mVpMsg: ViewPager

    /**
     * Gives the tab labels, the page count and the off-screen page limit.
     */
    private val titles = arrayOf("消息", "密友", "通话")
    /**
     * Handed to the banner adapter at setup and passed again to setDatas on each update.
     */
    private val bannerList: MutableList<AdvertisementBean> by lazy { ArrayList() }
    /**
     * False until onIsForeverSpeeding reports otherwise; read by the speed-up click.
     */
    private var foreverSpeeding = false

    override fun getLayoutId(): Int = R.layout.fragment_msg_fri

    override fun getLogTag(): String = MsgFriFragment::class.java.simpleName

    override fun initView(root: View) {
        banner = root.findViewById(R.id.banner)
        ll_msg_notify = root.findViewById(R.id.ll_msg_notify)
        tv_looked_me = root.findViewById(R.id.tv_looked_me)
        tv_new_friend = root.findViewById(R.id.tv_new_friend)
        tv_greeting = root.findViewById(R.id.tv_greeting)
        tv_rocket = root.findViewById(R.id.tv_rocket)
        mStl = root.findViewById(R.id.stl)
        mVpMsg = root.findViewById(R.id.vp_msg)

        banner.setAdapter(HomeBannerAdapter(requireContext(), bannerList))
        banner.setIndicator(RectangleIndicator(requireContext()))
        banner.addBannerLifecycleObserver(this)
        banner.setOnBannerListener { _, position ->
            val link = bannerList.getOrNull(position)?.link
            if (link.isNullOrEmpty()) return@setOnBannerListener
            val url = if (link.startsWith("http")) link else "http://$link"
            routerService.routeToPath(requireContext(), "/ui/webview",
                    mapOf("type" to 0, "title" to bannerList[position].title, "url" to url))
        }

        root.findViewById<View>(R.id.tv_msg_notify_p_btn).setOnClickListener {
            routerService.routeToPath(requireContext(), "ui/set/background_run")
        }
        // Hides the bar for the current view only; onShowMsgNotifyPermission can show it again.
        root.findViewById<View>(R.id.iv_msg_notify_close).setOnClickListener {
            ll_msg_notify.visibility = View.GONE
        }
        // Repeated fast clicks are dropped, and the unread mark is cleared before the list opens.
        tv_looked_me.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onLookedMeUnread(false)
            routerService.routeToPath(requireContext(), "ui/list/who_has_seen_me", mapOf("position" to 0))
        }
        tv_new_friend.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            routerService.routeToPath(requireContext(), "/ui/contact/newfriend")
        }
        tv_greeting.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The batch greeting popup; with no greeting set it leads to the recorder.
            PopupHelper.PopupBuilder(requireContext()).asCustom(GreetPopup(requireContext())).show()
        }
        // The real-name check must pass first. With permanent speed-up on, only a toast is shown;
        // otherwise the presenter is asked to start one (1) and answers in
        // onRocketAccelerateStatus.
        tv_rocket.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (!checkService.checkRealCertify()) return@setOnClickListener
            if (foreverSpeeding) {
                showToast("已开启永久加速")
            } else {
                msgFriPresenter.rocketAccelerateStatus(1)
            }
        }

        // A limit of 3 with 3 pages keeps every page alive while the user swipes between them.
        mVpMsg.offscreenPageLimit = titles.size
        // Children belong to the child fragment manager, and getItem builds a new fragment each
        // time; any position past the close-friend page gives the call log.
        mVpMsg.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment = when (position) {
                PAGE_MESSAGE -> FixConversationListFragment()
                PAGE_CLOSE_FRIEND -> CloseFriendsFragment_()
                else -> CallLogFragment_()
            }

            override fun getCount(): Int = titles.size
        }
        mStl.setViewPager(mVpMsg, titles)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        msgFriPresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        msgFriPresenter.onDestroy(this)
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        msgFriPresenter.loadBanner(false, BANNER_TYPE)
        msgFriPresenter.requestNewFriend(false)
        msgFriPresenter.isShowRocket()
        msgFriPresenter.isForeverSpeeding()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        msgFriPresenter.getGreetings()
    }

    /**
     * Reacts only to the main screen's switch to this tab, and only while the view exists.
     */
    override fun onSwitchTab(index: Int) {
        if (index == MAIN_TAB_INDEX && view != null) {
            msgFriPresenter.getGreetings()
            msgFriPresenter.requestNewFriend(false)
        }
    }

    override fun onInfoUpdated() {
        if (view != null) msgFriPresenter.isShowRocket()
    }

    /**
     * The list is replaced whole; an empty answer hides the banner instead of showing a blank one.
     */
    override fun onBannerChanged(banners: MutableList<AdvertisementBean>) {
        if (view == null) return
        bannerList.clear()
        bannerList.addAll(banners)
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    override fun onShowMsgNotifyPermission(flag: Boolean) {
        if (view == null) return
        ll_msg_notify.visibility = if (flag) View.VISIBLE else View.GONE
    }

    override fun onMsgTabUnread(num: Int) = mark(PAGE_MESSAGE, num)

    override fun onCloseFriendUnread(unread: Int) = mark(PAGE_CLOSE_FRIEND, unread)

    /**
     * Missed calls show a plain dot, not a count.
     */
    override fun onCallMissedUnread(flag: Boolean) {
        if (view == null) return
        if (flag) mStl.showDot(PAGE_CALL_LOG) else mStl.hideMsg(PAGE_CALL_LOG)
    }

    override fun onLookedMeUnread(flag: Boolean) {
        if (view == null) return
        tv_looked_me.text = if (flag) "谁看过我 •" else "谁看过我"
    }

    /** No greeting set yet: the entry asks for one. */
    override fun onGreetingCount(num: Int) {
        if (view == null) return
        // For 3 greetings the entry reads "招呼语(3)"; a count of 0 or less falls to the other text.
        tv_greeting.text = if (num > 0) "招呼语($num)" else "设置招呼语"
    }

    /** The pending friend requests. */
    override fun onFriendChanged(friends: MutableList<AddFriendResponse>) {
        if (view == null) return
        // Counts requests with status 1 addressed to the logged-in user. Of 5 entries where 2 are
        // incoming with status 1, the label shows (2); requests the user sent are not counted.
        val pending = friends.count { it.status == 1 && it.receiver_id == loginService.userId }
        tv_new_friend.text = if (pending > 0) "新的好友($pending)" else "新的好友"
    }

    override fun onIsShowRocket(flag: Int?) {
        if (view == null) return
        // Only 1 shows the entry; null or any other value hides it.
        tv_rocket.visibility = if (flag == 1) View.VISIBLE else View.GONE
    }

    override fun onIsForeverSpeeding(isForeverSpeeding: Boolean) {
        // Stored before the view check, so the click sees it even when the answer arrives with no
        // view.
        foreverSpeeding = isForeverSpeeding
        if (view == null) return
        // A false flag leaves the current text unchanged.
        if (isForeverSpeeding) tv_rocket.text = "永久加速中"
    }

    override fun onRocketAccelerateStatus(status: Int) {
        if (view == null) return
        // Any status other than 1 puts back the plain label.
        if (status == 1) {
            tv_rocket.text = "加速中"
            showToast("已开启加速")
        } else {
            tv_rocket.text = "加速"
        }
    }

    /**
     * A positive count shows the number on the tab; 0 or less hides the badge, so
     * onMsgTabUnread(0) clears the message tab.
     */
    private fun mark(page: Int, num: Int) {
        if (view == null) return
        if (num > 0) mStl.showMsg(page, num) else mStl.hideMsg(page)
    }

    override fun registerPortalMenu() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }
}
