/*
 * Home screen fragment that shows a tab pager of nested list fragments, an advertisement banner,
 * and shortcut tiles that route to other screens. initView picks two or three pager pages from the
 * login service's sex value and white-female flag, binds the tab strip to the pager, and sets up
 * listeners. It also stores a default phrase string once and attaches the banner to bannerList.
 * The presenter is attached in onCreateView and detached in onDestroy; onSwitchTab asks it for
 * data that returns through onBannerChanged and onNewFunctionConfig. Each onResume fetches the
 * remaining matching count and writes it to tv_fate_matching, so the lateinit views must already
 * be set by initView.
 */
package com.milavia.yuanjie.view.fragment

import android.Manifest
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.adapter.HomeBannerAdapter
import com.milavia.yuanjie.bean.MatchingCountBean
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.GiftRollResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IHomePresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IAppVersionService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IHomeFragment
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import util.ClickThrottle
import util.DensityUtils
import permission.PermissionUtils
import io.rong.callkit.R
import java.text.SimpleDateFormat
import javax.inject.Inject
import okhttp3.ResponseBody
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 主页最顶端的菜单标签
 */
@EFragment
open class HomeNewFragment : BaseMainFragment(), IHomeFragment {
    /**
     * Used for every navigation in this fragment: the charge button, the shortcut tiles, banner
     * clicks and the matching dialog's button.
     */
    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var imService: IImService

    /**
     * Supplies the sex value that gates tabs and tiles, the white-female flag, and the token sent
     * with the matching-count request.
     */
    @Inject
    lateinit var loginService: ILoginService

    /**
     * Titles for the three-page pager; index order must match getItem positions 0, 1 and 2.
     */
    private val mTitles = arrayOf("精选", "推荐", "优质")
    /**
     * Titles for the two-page pager, in the same position order as that adapter's getItem.
     */
    private val mTitles1 = arrayOf("精选", "推荐")
    /**
     * The same list instance is handed to the banner adapter and read by position in the click
     * listener, so onBannerChanged refills it in place instead of replacing it.
     */
    private val bannerList by lazy { ArrayList<AdvertisementBean>() }
    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }

    private lateinit var mVpMsg: ViewPager
    private lateinit var mStl: SlidingTabLayout
    /**
     * Shown only while the top action row is hidden; see onNewFunctionConfig.
     */
    private var btn_charge: ImageView? = null

    private lateinit var ll_top_action: LinearLayout  //顶部布局
    private lateinit var banner: Banner<AdvertisementBean, HomeBannerAdapter>  //广告图
    /**
     * Rewritten on every onResume from the matching-count response.
     */
    private lateinit var tv_fate_matching: TextView   //当前剩余匹配次数

    /**
     * Attached in onCreateView and detached in onDestroy; onSwitchTab triggers its loads.
     */
    @Inject
    lateinit var homePresenter: IHomePresenter

    /**
     * Runs the update check on tab switch and shows or hides the authorization prompt from the
     * storage permission outcome.
     */
    @Inject
    lateinit var appVersionService: IAppVersionService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Returns without doing anything when view is null; otherwise looks up every lateinit view
     * before any listener or callback reads it.
     */
    override fun initView(view: View?) {
        if (view == null) {
            return
        }

        ll_top_action = view.findViewById(R.id.ll_top_action)
        banner = view.findViewById(R.id.banner)
        mStl = view.findViewById(R.id.stl)
        mVpMsg = view.findViewById(R.id.vp_msg)
        btn_charge = view.findViewById(R.id.btn_charge)
        tv_fate_matching = view.findViewById(R.id.tv_fate_matching)

        // 白名单女用户显示三个标签
        if (loginService.getSex() == 2 && loginService.isWhiteFemale()) {
            // A limit of at least the page count minus one keeps every page alive, so 3 here and 2
            // below both cover all pages.
            mVpMsg.offscreenPageLimit = 3

            // Pages live in childFragmentManager, so they are nested in this fragment; getItem
            // builds a new instance whenever the adapter needs that page.
            mVpMsg.adapter = object :
                FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return 3
                }

                override fun getItem(position: Int): Fragment {
                    // Position 0 gives QualityFragment, 1 gives RecommendFragment, anything else
                    // gives ExcellentFragment; with a count of 3 only position 2 reaches the else
                    // branch.
                    return when (position) {
                        0 -> {
                            QualityFragment.newInstance()
                        }
                        1 -> {
                            RecommendFragment.newInstance(RecommendFragment.TYPE_RECOMMEND)
                        }
                        else -> {
                            ExcellentFragment()
                        }
                    }
                }
            }

            // The titles array length has to equal getCount, which is 3 here.
            mStl.setViewPager(mVpMsg, mTitles)
        } else {
            // Every user who is not both sex value 2 and white-female gets two pages, including
            // sex value 1 and any other value.
            mVpMsg.offscreenPageLimit = 2

            mVpMsg.adapter = object :
                FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return 2
                }

                override fun getItem(position: Int): Fragment {
                    return if (position == 0) {
                        QualityFragment.newInstance()
                    } else {
                        RecommendFragment.newInstance(RecommendFragment.TYPE_RECOMMEND)
                    }
                }
            }
            mStl.setViewPager(mVpMsg, mTitles1)
        }

        // ClickThrottle.isFastClick returning true drops the tap, so quick repeated taps open the
        // charge screen only once.
        btn_charge?.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            routerService.routeToPath(activity, "ui/charge/main")
        }

        // The pager always opens on the first tab, whichever adapter was chosen.
        mVpMsg.setCurrentItem(0)

        (view.findViewById(R.id.fl_zhenghun) as FrameLayout).setOnClickListener {
            // These three tile listeners route straight to their paths with no throttle and no sex
            // check.
            routerService.routeToPath(activity, "ui/list/zhenghun")
        }

        (view.findViewById(R.id.fl_free_gold_coins) as FrameLayout).setOnClickListener {
            routerService.routeToPath(activity, "ui/list/freegoldcoins")
        }

        (view.findViewById(R.id.fl_delisting) as FrameLayout).setOnClickListener {
            routerService.routeToPath(activity, "ui/list/delistingstor")
        }

        (view.findViewById(R.id.frame_bestpartner) as FrameLayout).setOnClickListener {
            // Only sex value 1 opens the screen; any other value, including 2, shows the not-open
            // toast.
            if (loginService.getSex() == 1) {
                routerService.routeToPath(activity, "ui/list/bestpartner")
            } else {
                ToastUtils.make().show("暂未开放")
            }
        }

        (view.findViewById(R.id.frame_fate_matching) as FrameLayout).setOnClickListener {
            // Same gate as the tile above, but a match opens the confirmation dialog instead of
            // routing directly.
            if (loginService.getSex() == 1) {
                getFrameFateMatching()
            } else {
                ToastUtils.make().show("暂未开放")
            }
        }


        // The fixed phrases are joined into one comma-separated string below.
        var list = mutableListOf<String>()
        list.add("想脱单上缘结，我俩要不聊一聊")
        list.add("冬天了，申请陪你过冬")
        list.add("日色还长，你我缓步踱")
        list.add("冬天要温度还是风度")
        list.add("先生我掐指一算，你五行缺我")
        list.add("最美的不是下雨天，是曾与你躲过的屋檐~")
        list.add("我会化作人间的风雨陪在你身边")
        list.add("若你一贫如洗，我愿做你最后的行李")
        list.add("世间所有的相遇，都是久别的重逢")
        list.add("我养你呀")
        list.add("只对你一人撒娇，做你一个人的女孩")
        list.add("在所有的选择里我都选你。")
        list.add("虽然你不能当饭吃，但是没有你我吃不下饭")
        list.add("我想对着你碎碎念，分享我的各种无关紧要的小事")
        list.add("这个冬天，你会来吗？")

        var commonPhrases = ""

        // Index 0 writes str plus a comma, middle indices append str plus a comma, and the last
        // appends str alone. For "a","b","c" this gives "a," then "a,b," then "a,b,c", so the 15
        // phrases yield 14 commas. A one-element list would match only the first branch and keep a
        // trailing comma.
        for ((index, element) in list.withIndex()) {
            val str = element.toString()
            when {
                index == 0 -> {
                    commonPhrases = str + ","
                }
                index > 0 && index < list.size - 1 -> {//中间
                    commonPhrases += str + ","
                }
                index == list.size - 1 -> {//最后一个
                    commonPhrases += str
                }
            }
        }
        // The write happens only when the stored value equals an empty string, so a saved
        // non-empty phrase list is left as it is.
        if (SPStaticUtils.getString("common_phrases") == "") {
            SPStaticUtils.put("common_phrases", commonPhrases)
        }

        // The adapter receives bannerList itself, so later in-place changes and setDatas calls act
        // on that same list.
        var homeBannerAdapter = HomeBannerAdapter(
            banner.context,
            bannerList
        )
        banner.setAdapter(homeBannerAdapter)
        banner.setIndicator(RectangleIndicator(banner.context))
        // Lets the banner follow this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this)
        banner.setOnBannerListener { data, position ->
            if (!bannerList[position].link.isNullOrEmpty()) {
                val url = if (bannerList[position].link.startsWith("http")) {
                    bannerList[position].link
                } else {
                    "http://" + bannerList[position].link
                }
                val bundle = mapOf(
                    "type" to 0,
                    "title" to bannerList[position].title,
                    "url" to url
                )
                // Opens the web view with type 0 and the banner's title and resolved url.
                routerService.routeToPath(requireContext(), "/ui/webview", bundle)
            }
        }
    }

    /**
     * This callback and the ones at 249 and 303 have empty bodies.
     */
    override fun registerPortalMenu() {
    }

    override fun onFreeVideoTips(show: Boolean) {

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 4 matches the requestAgain call in onAppVersionPermission; on that result the
        // prompt is shown whatever the grant outcome.
        if (requestCode == 4) {
            appVersionService.showAccredit()
        }
    }

    override fun onAppVersionPermission() {
        // Below API 23 nothing is requested and no prompt is shown or hidden.
        if (Build.VERSION.SDK_INT >= 23) {
            val mRequestPermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PermissionUtils.request(
                requireContext(),
                mRequestPermissions,
                object : PermissionUtils.PermissionCallback {
                    // Permissions already held hide the authorization prompt.
                    override fun onHasPermission() {
                        appVersionService.hideAccredit()
                    }

                    // After an earlier refusal the request is repeated with code 4, which routes
                    // the answer to onRequestPermissionsResult.
                    override fun onUserHasAlreadyTurnedDown(vararg permission: String?) {
                        PermissionUtils.requestAgain(
                            requireContext(),
                            mRequestPermissions,
                            4
                        )
                    }

                    // With "don't ask again" set, no request is made and the prompt is shown
                    // directly.
                    override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String?) {
                        appVersionService.showAccredit()
                    }
                })
        }
    }

    /**
     * The top action row and the charge button are always shown opposite to each other.
     */
    override fun onNewFunctionConfig(show: Boolean) {
        if (show) {
            ll_top_action.visibility = View.VISIBLE
            btn_charge!!.visibility = View.GONE
        } else {
            ll_top_action.visibility = View.GONE
            btn_charge!!.visibility = View.VISIBLE
        }
    }

    override fun onPortletMenuItemClick(item: MenuItem?, portalMenuItem: PortalMenuItem?) {

    }

    /**
     * Clears and refills the shared list, then hides the banner when it is empty or shows it and
     * rebinds the data.
     */
    override fun onBannerChanged(advertList: MutableList<AdvertisementBean>) {
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isNullOrEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    /**
     * 获取今日剩余匹配次数
     */
    private fun getSoulMatchingCount() {
        // Subscribes on the io scheduler and observes on the main thread, so onNext may write to
        // the TextView.
        webApi.getSoulMatchingCount(
            loginService.getToken2()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody> {
                // The overrides for onComplete, onError and onSubscribe only call super.
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                // The body is read as a string and parsed into MatchingCountBean. Code 0 puts data
                // into the text, so data 3 shows 3 remaining matches for today; any other code
                // toasts the message.
                override fun onNext(t: ResponseBody) {
                    super.onNext(t)
                    val result = t.string()
                    val rs = JSON.parseObject(result, MatchingCountBean::class.java)
                    if (rs.code == 0) {
                        tv_fate_matching.text = "今日剩余 ${rs.data} 次"
                    } else {
                        ToastUtils.make().show(rs.message)
                    }
                }
            })
    }

    /**
     * Builds a centered dialog whose button routes to the matching list and then dismisses it.
     */
    fun getFrameFateMatching() {
        val dialog = context?.let { Dialog(it, R.style.MyDialog) }
        val contentView = LayoutInflater.from(context).inflate(R.layout.pop_pipeis_sign, null)
        dialog!!.setContentView(contentView)
        contentView.findViewById<LinearLayout>(R.id.ll_btn).setOnClickListener {
            routerService.routeToPath(activity, "ui/list/fate_matching")
            dialog.dismiss()
        }
        // Below API 19 the window is fullscreen; otherwise the status and navigation bars are set
        // translucent.
        if (Build.VERSION.SDK_INT < 19) {// 低于4.4的版本
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        dialog.setCancelable(true)
        // Zero decor padding and a fixed 271 by 310 dp size, converted to pixels, set the dialog's
        // exact on-screen area.
        dialog.window?.let {
            it.setGravity(Gravity.CENTER) // 对话框居中显示
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = DensityUtils.dp2px(context, 271.0f)
            lp.height = DensityUtils.dp2px(context, 310.0f)
            it.attributes = lp
        }
        // Shown only after the flags and size are applied, so it opens already sized.
        dialog.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the base class builds the view, so its callbacks can
        // arrive once views exist.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // The presenter is detached before super.onDestroy.
        homePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        // This layout must contain every id that initView looks up.
        return R.layout.fragment_home
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes the remaining matching count.
        getSoulMatchingCount()
    }

    override fun onSwitchTab() {
        appVersionService.getUpdateVersionHome()
        // The tab switch refreshes the update check, the banner list, which arrives through
        // onBannerChanged, and the new-function switch (onNewFunctionConfig).
        homePresenter.loadBanner(1)
        homePresenter.getNewFunctionConfig()
    }

    override fun getLogTag(): String {
        // Class.toString gives "class " followed by the full class name, which becomes the tag.
        return HomeNewFragment::class.java.toString()
    }

    /**
     * This IHomeFragment callback and those that follow have empty bodies here.
     */
    override fun onGiftRoll(giftRoll: GiftRollResponse) {
    }

    override fun onTaskState(state: Long) {
    }

    override fun onShowAwardPopup(name: String) {
    }

    override fun onGiftsPopupChanged(show: Boolean, giftsList: MutableList<GiftRollResponse>) {
    }

    override fun onValentineEnableResponse(enabled: Boolean) {
    }

    override fun customerService() {
    }

    override fun onSettingsResponse(
        success: Boolean,
        response: SettingsResponse?,
        message: String
    ) {

    }

    override fun onShowMsgNotifyPermission(show: Boolean) {

    }

    companion object {
        private val logger = Logger.getLogger(HomeNewFragment::class.java)
    }
}
