/*
 * Drives the logged-in user's own profile screen. It binds the views of a fixed layout, sends taps
 * to paths through the injected router, and renders data that the injected presenter pushes back
 * through the IMineFragment callbacks. Loading works by request and callback: resume,
 * pull-to-refresh and clicks call presenter methods, and the results arrive in methods such as
 * onInfoUpdated, onBannerChanged, onStatusChanged and onSettingsResponse, which update fields and
 * views. Behaviour branches on the login service's sex value and its isRealFemalePeople flag,
 * which choose titles, visible rows and click targets. Some values pass to other screens through
 * SPStaticUtils keys, and the presenter is attached in onCreateView and detached in onDestroy.
 */
package com.milavia.yuanjie.view.fragment

import android.animation.Animator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import transform.AvatarTransform

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.HomeBannerAdapter
import com.milavia.yuanjie.view.popup.MissionPopup
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.utils.AnimateUtils
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.AvatarFrameBean
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.MissionBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IMinePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.INotificationService
import com.beltavik.interfaces.view.IMineFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import imageloader.ImageLoader2
import util.ClickThrottle
import popup.PopupHelper

import io.rong.callkit.R

import java.util.ArrayList
import java.util.Objects

import javax.inject.Inject

import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

@EFragment
open class MineFragment : BaseMainFragment(), IMineFragment {

    companion object {
        private val logger = Logger.getLogger(MineFragment::class.java)
    }

    /**
     * Presenter that issues the data requests. It must be injected before onCreateView, which
     * attaches this fragment to it.
     */
    @Inject
    lateinit var minePresenter: IMinePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * View references bound in initView. Reading any of them before initView runs, or after it
     * returned early on a null view, throws UninitializedPropertyAccessException.
     */
    private lateinit var srl_mine: SmartRefreshLayout
    private lateinit var iv_avatar: ImageView
    private lateinit var iv_coin: ImageView
    private lateinit var iv_coin_right:ImageView
    private lateinit var iv_edit: ImageView
    private lateinit var rl_who_look_me: RelativeLayout
    private lateinit var tv_nickname: TextView
    private lateinit var tv_id: TextView
    private lateinit var tv_diamond_balance_add: TextView
    private lateinit var tv_left_title: TextView
    private lateinit var tv_right_title: TextView
    private lateinit var tv_left_value: TextView
    private lateinit var tv_right_value: TextView
    private lateinit var rl_my_diamonds_female: RelativeLayout
    private lateinit var rl_mine_wallet: RelativeLayout
    private lateinit var rl_invite_friend: RelativeLayout
    private lateinit var rl_mine_auth: RelativeLayout
    private lateinit var rl_say_hello: RelativeLayout
    private lateinit var rl_set: RelativeLayout
    private lateinit var tv_my_diamonds: TextView
    private lateinit var linear_diamonds_female: LinearLayout
    private lateinit var banner: Banner<AdvertisementBean, HomeBannerAdapter>
    /**
     * Tick counter for timeTask, set back to 0 when timeTask stops itself.
     */
    var goumai = 0

    private lateinit var iv_fuzhi: TextView

    private lateinit var clRight: ConstraintLayout

    /**
     * Last wallet value read in onWalletUpdate. The animation end listener reads this field when
     * it fires, so it shows whatever value was stored most recently, not the value from the moment
     * the animation started.
     */
    private var wallet = 0f
    private var isVideo = false
    /**
     * Shared with the banner adapter and click listener. onBannerChanged refills this same
     * instance in place, so the adapter and the position lookups keep seeing the same list.
     */
    private val bannerList: ArrayList<AdvertisementBean> by lazy {
        ArrayList<AdvertisementBean>()
    }
    private val list: ArrayList<CharSequence> by lazy {
        ArrayList<CharSequence>()
    }
    private val dayList: ArrayList<String> by lazy {
        ArrayList<String>()
    }
    /**
     * Null until the first onStatusChanged callback. While it is null, every real_people != 1
     * check is true, so wallet-related taps go to certification.
     */
    private var certifyStatus: CertifyStatusBean? = null
    override fun getLayoutId(): Int {
        return 2131558652
    }

    /**
     * Reposts itself on the base class handler. The first run raises goumai from 0 to 1 and
     * reposts after 1000 ms. The second run raises it to 2, resets it to 0 and removes pending
     * posts, so each start gives two runs.
     */
    private var timeTask = object : Runnable {
        override fun run() {
            goumai += 1
            if (goumai <= 1) {
                mHandler.postDelayed(this, 1000)
            } else {
                goumai = 0
                stopPlay()
            }
        }
    }
     /**
      * Removes any pending timeTask post but leaves goumai as it is, so a stop in mid-cycle keeps
      * the counter's value.
      */
     fun stopPlay(){
       mHandler.removeCallbacks(timeTask)
    }
    override fun getLogTag(): String {
        return MineFragment::class.java.toString()
    }

    /**
     * Binds views and listeners, applies the sex-dependent layout and asks for banner data. A null
     * view skips all of this and leaves every lateinit view field unset.
     */
    override fun initView(view: View?) {
        if (view == null) {
            return
        }
        banner = view.findViewById(R.id.banner)
        srl_mine = view.findViewById(R.id.srl_mine)
        iv_avatar = view.findViewById(R.id.iv_avatar)
        iv_edit = view.findViewById(R.id.iv_edit)
        iv_edit.setOnClickListener {
            routerService.routeToPath(activity, "ui/info/edit")
        }
        tv_nickname = view.findViewById(R.id.tv_nickname)
        tv_diamond_balance_add = view.findViewById(R.id.tv_diamond_balance_add)
        tv_id = view.findViewById(R.id.tv_id)
        iv_fuzhi = view.findViewById(R.id.iv_fuzhi)
        tv_left_title = view.findViewById(R.id.tv_left_title)
        tv_left_value = view.findViewById(R.id.tv_left_value)
        tv_right_title = view.findViewById(R.id.tv_right_title)
        tv_right_value = view.findViewById(R.id.tv_right_value)
        iv_coin = view.findViewById(R.id.iv_coin)
        iv_coin_right=view.findViewById(R.id.iv_coin_right)
        linear_diamonds_female = view.findViewById(R.id.linear_diamonds_female)
        tv_my_diamonds = view.findViewById(R.id.tv_my_diamonds)
        clRight = view.findViewById<ConstraintLayout>(R.id.cl_right)
        rl_say_hello = view.findViewById(R.id.rl_say_hello)
        rl_invite_friend = view.findViewById(R.id.rl_invite_friend)
        rl_mine_auth = view.findViewById(R.id.rl_mine_auth)
        rl_mine_wallet = view.findViewById(R.id.rl_mine_wallet)
        rl_who_look_me = view.findViewById(R.id.rl_who_look_me)
        rl_my_diamonds_female = view.findViewById(R.id.rl_my_diamonds_female)
        rl_set = view.findViewById(R.id.rl_set)

        // Real female users open the greeting record. Everyone else goes to certification, with
        // the logout option hidden.
        rl_say_hello.setOnClickListener {
            if (loginService.isRealFemalePeople()) {
                routerService.routeToPath(context, "ui/greeting/record")
            } else {
                routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
            }
        }
        rl_invite_friend.setOnClickListener {

            // Ignores taps within 1000 ms of the previous one. Navigation happens later, in
            // onSettingsResponse, once the settings request answers.
            if (ClickThrottle.isFastClick(1000)) {
                return@setOnClickListener
            }
            minePresenter.getSettings()
            // Stores "1" under this key on every accepted tap, before the settings response
            // arrives.
            SPStaticUtils.put("invitation_profit", "1")
        }
        rl_mine_auth.setOnClickListener {
            routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
        }
        rl_mine_wallet.setOnClickListener {
            // Only a status whose real_people is exactly 1 opens income. A null status or any
            // other value shows a toast and routes to certification.
            if (certifyStatus?.real_people != 1) {
                showToast("请进行真人认证")
                routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
            } else {
                routerService.routeToPath(context, "ui/income/list")
            }
        }
        rl_who_look_me.setOnClickListener {
            routerService.routeToPath(activity, "ui/mine/who_look_me")
            // Records the client's current beLooked_amount under this key at the moment the list
            // is opened.
            SPStaticUtils.put("belooked_amount", loginService.client.beLooked_amount)
        }
        rl_my_diamonds_female.setOnClickListener {
            routerService.routeToPath(context, "ui/charge/main")
        }
        rl_set.setOnClickListener {
            routerService.routeToPath(requireContext(), "/ui/laixin/setting")
        }

        // Pull-to-refresh sends three requests again. The spinner stops only in onInfoUpdated, so
        // it keeps spinning until client info comes back.
        srl_mine.setOnRefreshListener {
            minePresenter.refreshClient()
            minePresenter.requestWithdraw()
            minePresenter.getCertifyStatus()
        }

        view.findViewById<TextView>(R.id.tv_msg_notify_p_title).text = "谁一直在关注你"

        banner.setAdapter(HomeBannerAdapter(banner.context, bannerList))
        banner.setIndicator(RectangleIndicator(banner.context))
        // Registers the banner as an observer of this fragment's lifecycle, so it follows the
        // fragment's start, stop and destroy events.
        banner.addBannerLifecycleObserver(this)
        // The position indexes bannerList directly. This stays in step with the pages because the
        // adapter was built on the same list.
        banner.setOnBannerListener { _, position ->
            val link = bannerList[position].link
            if (link != null && link.isNotEmpty()) {
                val str = if (link.startsWith("http")) {
                    link
                } else {
                    "http://$link"
                }
                routerService.routeToPath(
                    requireContext(), "/ui/webview", mapOf(
                        "type" to 0,
                        "title" to bannerList[position].title,
                        "url" to str
                    )
                )
            }
        }
        // Sets the selected state on the nickname view only for sex value 2, so its selector
        // resources can style it.
        tv_nickname.isSelected = loginService.getSex() == 2
        setupMessage()
        // The result arrives in onBannerChanged.
        minePresenter.loadBanner(1)
    }

    @Click(resName = ["iv_avatar"])
    fun onAvatar() {
        // Opens the profile detail with the logged-in user's own id as the target.
        routerService.routeToPath(
            activity,
            "ui/personal/detail",
            mapOf("targetId" to loginService.userId, "userType" to 1)
        )
    }

    override fun onAvatarFrameResponse(data: MutableList<AvatarFrameBean>) {
        if (data.isNotEmpty()) {
            val detail = data[0]
            val imgUrl = detail.frame
        }
    }

    /**
     * Refills the shared list in place. An empty result hides the banner; otherwise the banner is
     * shown and given the data.
     */
    override fun onBannerChanged(advertList: MutableList<AdvertisementBean>) {
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    override fun registerPortalMenu() {
        // do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Attaches this view to the presenter before the base class builds the view. onDestroy
        // detaches it before the base teardown.
        minePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        minePresenter.onDestroy(this)
        super.onDestroy()
    }

    /**
     * Left card: real female users go to their own plaza. Others clear the coupon hint flag and
     * open coupons.
     */
    @Click(resName = ["cl_left"])
    fun onDiamondBalance() {
        if (loginService.isRealFemalePeople()) {
            routerService.routeToPath(
                requireContext(), "ui/mine/target_plaza",
                mapOf("targetId" to loginService.userId)
            )
        } else {
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context, "ui/coupon")
        }
    }

    /**
     * For users who are not real female users, this applies the same certification gate as
     * rl_mine_wallet. Real female users open the charge page and a flag is stored.
     */
    @Click(resName = ["rl_my_diamonds_female"])
    fun onDiamondFemale() {
        if (loginService.isRealFemalePeople()) {
            routerService.routeToPath(context, "ui/charge/main")
            SPStaticUtils.put("female_my_coins", "1")
        } else {
            if (certifyStatus?.real_people != 1) {
                showToast("请进行真人认证")
                routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
            } else {
                routerService.routeToPath(context, "ui/income/list")
            }
        }
    }

    @Click(resName = ["rl_moment_female"])
    fun onFemaleMoment() {
        routerService.routeToPath(
            requireContext(), "ui/mine/target_plaza",
            mapOf("targetId" to loginService.userId)
        )
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        // Each time the fragment becomes visible it requests client info, withdraw data, the
        // invite list and certification again. Sex 1 also asks for the avatar frame; any other
        // value asks for the task list.
        super.onFragmentResume()

        minePresenter.refreshClient()
        minePresenter.requestWithdraw()
        minePresenter.requestInviteList()
        minePresenter.getCertifyStatus()
        if (loginService.getSex() == 1) {
            minePresenter.getAvatarFrame()
        } else {
            minePresenter.getTaskList()
        }
    }

    override fun onFragmentFirstVisible() {
    }

    @Click(resName = ["iv_fuzhi"])
    fun onFuZhi() {
        // Copies the appcode that onInfoUpdated cached under mj_code, so before the first info
        // update it copies whatever that key held earlier. If context is null, requireNonNull
        // throws with the message given.
        val copy = SPStaticUtils.getString("mj_code")
        val clipboard = Objects.requireNonNull(
            context?.getSystemService(Context.CLIPBOARD_SERVICE),
            "null cannot be cast to non-null type android.content.ClipboardManager"
        ) as ClipboardManager
        val clip = ClipData.newPlainText("Label", copy)
        clipboard.setPrimaryClip(clip)
        ToastUtils.make().show("已复制到剪切板")
    }

    override fun onInfoUpdated() {
        // Ends a pending pull-to-refresh and renders the presenter's client. onResume also calls
        // this directly for sex 2, without waiting for a response.
        srl_mine.finishRefresh()
        val user = minePresenter.getClient()
        tv_nickname.text = user.nickname
        tv_id.text = user.appcode
        ImageLoader2.getInstance()
            .loadImage(requireActivity(), minePresenter.loadSignedAvatar(), AvatarTransform(), iv_avatar)
        // Caches the appcode for onFuZhi, which reads it back from this key.
        SPStaticUtils.put("mj_code", user.appcode)
    }

    @Click(resName = ["cl_right"])
    fun onInvite() {
        // Right card: real female users pass the certification gate to reach income, and all
        // others go to the charge page.
        if (loginService.isRealFemalePeople()) {
            if (certifyStatus?.real_people != 1) {
                showToast("请进行真人认证")
                routerService.routeToPath(context, "ui/info/certify", mapOf("hideLogout" to true))
            } else {
                routerService.routeToPath(context, "ui/income/list")
            }
        } else {
            routerService.routeToPath(context, "ui/charge/main")
        }
    }

    override fun onMissionResponse(count: Int, total: Int, missions: List<MissionBean>) {
        // A count of zero or less shows a toast instead of the mission popup.
        if (count <= 0) {
            showToast("今日没有新任务啦")
        } else {
            PopupHelper.PopupBuilder(requireContext())
                .asCustom(MissionPopup(requireContext(), count, total, missions))
                .show()
        }
    }

    @Click(resName = ["tv_msg_notify_p_btn"])
    fun onMsgNotify() {
        routerService.routeToPath(requireContext(), "ui/set/background_run")
    }

    @Click(resName = ["iv_msg_notify_close"])
    fun onMsgNotifyClose() {
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalItem: PortalMenuItem?) {

    }

    /**
     * These IMineFragment callbacks receive detail, withdraw, permission and task data but leave
     * the screen unchanged.
     */
    override fun onDetailResponse(type: Int, amount: Float, income: Float, balance: Float) {
    }

    override fun onResponseWithdraw(success: Boolean, withdraw: Withdraw?, message: String) {
    }

    override fun onResume() {
        // Refreshes the balance on every resume. Sex 2 also redraws client info and the
        // sex-dependent layout, and the invite row's visibility follows isPromotion.
        super.onResume()
        onWalletUpdate()
        if (loginService.getSex() == 2) {
            onInfoUpdated()
            setupMessage()
        }
        if (loginService.isPromotion()) {
            rl_invite_friend.visibility = View.VISIBLE
        }else{
            rl_invite_friend.visibility = View.GONE
        }

    }

    override fun onSettingsResponse(
        success: Boolean,
        response: SettingsResponse?,
        message: String
    ) {
        // On failure, shows the message. On success, opens the invitation url in a webview with
        // the login token appended as a token query parameter. A null response or null url does
        // nothing.
        if (!success) {
            showToast(message)
        } else {
            response?.let {
                val url = it.invitationUrl
                if (url != null) {
                    routerService.routeToPath(
                        context,
                        "/ui/webview",
                        mapOf("type" to 1, "title" to "", "url" to url + "?token=" + loginService.token))
                }
            }
        }
    }

    override fun onShowMsgNotifyPermission(show: Boolean) {
    }

    override fun onStatusChanged(data: CertifyStatusBean) {
        // Stores the latest status; the certification gates read it at tap time.
        certifyStatus = data
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSwitchTab() {
        // Same wallet and invite-row refresh as onResume, run on tab switches.
        onWalletUpdate()
        if (loginService.isPromotion()) {
            rl_invite_friend.visibility = View.VISIBLE
        }else{
            rl_invite_friend.visibility = View.GONE
        }
    }

    override fun onTaskState(response: TaskResponse?) {
    }

    private fun installAlipayOrWeChat(type: Int, content: String) {
        // Asks for confirmation, then opens a fixed web page through an ACTION_VIEW intent. Type 0
        // and type 1 each set their own page; any other type starts the intent with no data. The
        // cancel action does nothing.
        PopupHelper.PopupBuilder(requireContext())
            .asConfirm("温馨提示", content, "取消", "立即安装", {
                val intent = Intent(Intent.ACTION_VIEW)
                when (type) {
                    0 -> {
                        val content_url: Uri = Uri.parse("https://m.alipay.com")
                        intent.data = content_url
                    }
                    1 -> {
                        val content_url = Uri.parse("https://weixin.qq.com")
                        intent.data = content_url
                    }
                }
                startActivity(intent)
            }, {}, false)
            .show()
    }

    private fun onWalletUpdate() {
        // Compares the presenter's wallet with the last shown value, kept as the tag of
        // tv_right_value. A missing or non-Float tag fails the cast and counts as 0.
        var previousWallet = 0f
        try {
            previousWallet = tv_right_value.tag as Float
        } catch (e: Exception) {  }

        wallet = minePresenter.loadWallet()
        // On a change, shows the difference in tv_diamond_balance_add during a 2000 ms animation
        // and writes the new balance only when it ends. For example, 10.0 to 12.5 shows "+2.5",
        // and 12.5 to 9.5 shows "-3.0".
        if (previousWallet != wallet) {
            val animator = AnimateUtils.numberChangeAnimate(tv_diamond_balance_add, 2000)
            val diff = wallet - previousWallet
            val text = if (diff > 0) "+$diff" else diff.toString()
            tv_diamond_balance_add.text = text
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    tv_diamond_balance_add.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    tv_diamond_balance_add.visibility = View.GONE
                    // A negative balance shows the prefix string followed by the absolute value
                    // with two decimals, so -4.0 becomes the prefix plus "4.00".
                    val value = if (wallet >= 0) {
                        String.format("%.2f", wallet)
                    } else {
                        "已欠费" + String.format("%.2f", -wallet)
                    }
                    tv_right_value.text = value
                    // The tag is written only when the animation ends, so a second update before
                    // then still compares against the older value.
                    tv_right_value.tag = wallet
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
            animator.start()
        } else {
            // When the value is unchanged, it is formatted the same way and written at once, with
            // no animation.
            val value = if (wallet >= 0) {
                String.format("%.2f", wallet)
            } else {
                "已欠费" + String.format("%.2f", -wallet)
            }
            tv_right_value.text = value
            tv_right_value.tag = wallet
        }
    }

    private fun setupMessage() {
        // Chooses titles, the icons' selected state and row visibility from isRealFemalePeople.
        // rl_mine_auth, rl_set and rl_who_look_me end up the same in both branches; only the other
        // rows differ.
        if (loginService.isRealFemalePeople()) {
            tv_left_title.text = "我的动态"
            iv_coin.isSelected = true
            iv_coin_right.isSelected = true
            tv_right_title.text = "我的钱包"
            linear_diamonds_female.visibility = View.VISIBLE
            rl_say_hello.visibility = View.VISIBLE
            rl_mine_auth.visibility = View.VISIBLE
            rl_mine_wallet.visibility = View.GONE
            rl_who_look_me.visibility = View.GONE
            rl_my_diamonds_female.visibility = View.VISIBLE
            rl_set.visibility = View.VISIBLE
        } else {
            tv_left_title.text = "我的卡券"
            iv_coin.isSelected = false
            iv_coin_right.isSelected = false
            tv_right_title.text = "我的金币"
            linear_diamonds_female.visibility = View.GONE
            rl_say_hello.visibility = View.GONE
            rl_mine_auth.visibility = View.VISIBLE
            rl_mine_wallet.visibility = View.VISIBLE

            rl_who_look_me.visibility = View.GONE
            rl_my_diamonds_female.visibility = View.GONE
            rl_set.visibility = View.VISIBLE
        }
    }
}
