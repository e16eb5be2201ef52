/*
 * Hosts a tab screen that swaps either a recommend or a nearby list fragment into its content
 * container, and shows a notification-prompt banner whose text depends on the user's sex.
 * Lifecycle calls are passed to an injected home presenter. The presenter answers through the
 * IHomeFragment callbacks, which feed banner adverts, gift queues and settings into this fragment.
 * On every resume the storage-permission flow runs, and the permission results it triggers come
 * back through onRequestPermissionsResult. The banner views are bound in initView, so every later
 * callback that touches them needs initView to have run first.
 */
package com.milavia.yuanjie.view.fragment

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.base.IConfigService
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.GiftRollResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IHomePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IAppVersionService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.service.IPopupService
import com.beltavik.interfaces.view.IHomeFragment

import util.ClickThrottle
import permission.PermissionUtils

import io.rong.callkit.R

import javax.inject.Inject

import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

@EFragment
open class FindFragment : BaseMainFragment(), IHomeFragment {

    @Inject
    lateinit var homePresenter: IHomePresenter

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var popupService: IPopupService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var appVersionService: IAppVersionService

    @Inject
    lateinit var configService: IConfigService

    @Inject
    lateinit var imService: IImService

    /**
     * Banner views are lateinit and are assigned only in initView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rl_msg_notify_p: View
    private lateinit var tv_msg_notify_p_text: TextView
    private lateinit var tv_msg_notify_p_btn: TextView
    private lateinit var iv_msg_notify_close: ImageView
    /**
     * Becomes false once the user closes the banner with its close button.
     */
    private var isShowMsgNotify = true


    override fun initView(view: View?) {
        // A null view makes this line throw before any banner view is bound.
        rl_msg_notify_p = view!!.findViewById(R.id.rl_msg_notify_p)
        tv_msg_notify_p_text = view!!.findViewById(R.id.tv_msg_notify_p_text)
        tv_msg_notify_p_btn = view!!.findViewById(R.id.tv_msg_notify_p_btn)
        iv_msg_notify_close = view!!.findViewById(R.id.iv_msg_notify_close)

        // A sex value of exactly 2 selects the first prompt text, and any other value selects the
        // second; the two texts differ only in the pronoun.
        val sex = loginService.getSex()
        if (sex == 2) {
            tv_msg_notify_p_text.text = "开启消息通知，轻松遇到喜欢的他。"
        } else {
            tv_msg_notify_p_text.text = "开启消息通知，轻松遇到喜欢的她。"
        }

        tv_msg_notify_p_btn.setOnClickListener {
            // The banner button opens the background-run settings route, using the fragment's
            // current context.
            routerService.routeToPath(requireContext(), "ui/set/background_run")
        }
        iv_msg_notify_close.setOnClickListener {
            // Closing hides the banner and saves the check_notify_win flag as true in shared
            // preferences.
            isShowMsgNotify = false
            rl_msg_notify_p.setVisibility(View.GONE)
            SPStaticUtils.put("check_notify_win", true)
        }
    }

    /**
     * The handler binds to the looper of whichever thread first reads it, and myLooper()!! throws
     * on a thread without a looper; the first read happens in onResume, on the main thread.
     */
    private val giftHandler: Handler? by lazy {
        val looper = Looper.myLooper()!!
        Handler(looper)
    }
    private var isGiftLoad = false
    /**
     * Gift queue: onGiftsPopupChanged replaces its contents, and onGiftRoll appends to it.
     */
    private val giftList: MutableList<GiftRollResponse> by lazy { mutableListOf<GiftRollResponse>() }
    private val bannerList: MutableList<AdvertisementBean> by lazy { mutableListOf<AdvertisementBean>() }
    private var rankListUrl: String = ""

    companion object {
        /**
         * Tab ids passed to selectItem.
         */
        private const val RECOMMEND = 0
        private const val NEARBY = 1
        private val logger: Logger = Logger.getLogger(FindFragment::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_find
    }

    override fun getLogTag(): String {
        return FindFragment::class.java.toString()
    }

    /**
     * Holds -1 until selectItem first records a tab.
     */
    private var curSelectId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter is attached here, before the base view is created, and detached in
        // onDestroy.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        homePresenter.onDestroy(this)
        super.onDestroy()
        // Drops any gift callbacks still queued after destruction; onResume has already created
        // the handler, so this read does not create a new one.
        giftHandler?.removeCallbacksAndMessages(null)
    }

    override fun onFragmentFirstVisible() {
        // The first time the fragment becomes visible, the recommend tab is shown.
        selectItem(Companion.RECOMMEND)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        homePresenter.valentineCheckEnable()
        homePresenter.freeVideo()
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portalMenuItem: PortalMenuItem?) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 4 matches the re-request made in onAppVersionPermission, and a result with that
        // code shows the accredit prompt; code 0 re-runs the contact permission check.
        when (requestCode) {
            0 -> {
                checkContactPermission()
            }
            4 -> {
                appVersionService.showAccredit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears pending gift messages before new data is requested.
        giftHandler?.removeCallbacksAndMessages(null)
        // Task state and settings are fetched only when sex is 2.
        if (loginService.getSex() == 2) {
            homePresenter.getTaskState()
            homePresenter.getSettings()
        }
        // The storage-permission flow runs again on every resume.
        onAppVersionPermission()
    }

    override fun onShowMsgNotifyPermission(isShow: Boolean) {
        rl_msg_notify_p.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSwitchTab() {
    }

    fun startGiftRoll() {
    }

    override fun onBannerChanged(advertList: MutableList<AdvertisementBean>) {
        bannerList.clear()
        bannerList.addAll(advertList)
    }

    override fun onGiftsPopupChanged(success: Boolean, giftsList: List<GiftRollResponse>) {
        if (success) {
            // Only a successful result replaces the queue; a failed one leaves the current gifts
            // in place.
            isGiftLoad = false
            this.giftList.clear()
            this.giftList.addAll(giftsList)
            if (!this.giftList.isEmpty()) {
                startGiftRoll()
            }
        }
    }

    override fun onGiftRoll(giftRoll: GiftRollResponse) {
        giftList.add(giftRoll)
        // Starts rolling only when this gift is the sole entry. For example, an empty queue plus
        // one gift gives size 1, so rolling starts; three queued gifts plus one give size 4, so
        // rolling is not restarted.
        if (!giftList.isEmpty() && giftList.size == 1) {
            startGiftRoll()
        }
    }

    override fun registerPortalMenu() {
        val portletId = getPortletId()
        // The menu is registered only when the portal has no item for this portlet's id 2; the
        // single registered item is always shown as an action.
        if (portal.getPortletMenuItem(portletId, 2) == null) {
            val item = PortalMenuItem()
            item.title = null
            item.menuId = 1
            item.alwaysShow = false
            item.setAutoHide(false)
            item.setCheckable(false)
            item.setChecked(false)
            item.title = "充值"
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            item.visible = true
            portal.registerPortletMenus(getPortletId(), mutableListOf(item), false)
        }
    }

    // Shows the list fragment for the selected tab in the content container
    private fun selectItem(which: Int) {
        // With no last activity, the method returns before scheduling anything, and curSelectId
        // keeps its old value.
        val lastActivity: Context = ActivityCollector.getLastActivity() ?: return
        // The swap runs on the main looper 300 ms later. If the activity is gone by then, the safe
        // calls skip the transaction, and commitAllowingStateLoss lets the commit go through even
        // if state was saved during the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            when (which) {
                Companion.NEARBY -> {
                    // If the route returns something other than a Fragment, this cast throws
                    // ClassCastException.
                    val fragment = routerService.routeToPath(lastActivity, "ui/nearby/list") as Fragment
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    transaction?.replace(R.id.fl_content, fragment)
                    transaction?.commitAllowingStateLoss()
                }

                Companion.RECOMMEND -> {
                    val fragment = routerService.routeToPath(lastActivity, "ui/recommend/list") as Fragment
                    val transaction = activity?.supportFragmentManager?.beginTransaction()
                    transaction?.replace(R.id.fl_content, fragment)
                    transaction?.commitAllowingStateLoss()
                }
            }
        }, 300)
        // Recorded at once, before the delayed swap has actually run.
        curSelectId = which
    }

    override fun onNewFunctionConfig(newFunctionConfig: Boolean) {

    }

    override fun onTaskState(taskState: Long) {
    }

    fun startContact() {
        // Stops without routing when the real-certify check returns false.
        if (checkService.checkRealCertify() == false) {
            return
        }
        routerService.routeToPath(this.activity, "ui/im/random")
    }

    private fun checkContactPermission() {
        logger.info("checkContactPermission")
        // Random contact is reached only when the call permission check passes, and startContact
        // then also requires real certification.
        if (!checkService.checkCallPermission()) {
            return
        }
        startContact()
    }

    override fun onShowAwardPopup(name: String) {
        logger.info("onShowAwardPopup")
        // Shows the new-user award popup with fixed texts, with the given name in the second slot.
        popupService.showAwardPopup("新用户注册", "$name", "消息卡", "1", "已存入账户", 1)
    }

    override fun onAppVersionPermission() {
        // Below API 23 nothing is requested and the accredit prompt stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionUtils.requestPermissions(
                    requireContext(), permissions, object : PermissionUtils.PermissionCallback {
                // Permission already granted: the accredit prompt is hidden.
                override fun onHasPermission() {
                    appVersionService.hideAccredit()
                }

                // Denied once: the request is made again with code 4, and its result arrives in
                // onRequestPermissionsResult.
                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    PermissionUtils.requestPermissionsAgain(
                            requireContext(), permissions, 4
                    )
                }

                // Denied with don't-ask: the accredit prompt is shown directly.
                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    appVersionService.showAccredit()
                }
            })
        }
    }

    override fun onValentineEnableResponse(enable: Boolean) {
    }

    override fun onSettingsResponse(success: Boolean, data: SettingsResponse?, message: String) {
        // Null data returns early, so a failure without data shows no toast.
        data ?: return
        if (success == false) {
            showToast(message)
        }
    }

    override fun onFreeVideoTips(enable: Boolean) {
    }

    override fun customerService() {
        val systemUserId = ClickThrottle.systemUserId()
        // A null or blank system user id stops the call. The id is read again after
        // updateSystemUser, so the conversation uses the value present at that point.
        if (systemUserId.isNullOrBlank()) {
            return
        }

        imService.updateSystemUser()
        imService.startConversation(this.requireContext(), ClickThrottle.systemUserId())
    }
}
