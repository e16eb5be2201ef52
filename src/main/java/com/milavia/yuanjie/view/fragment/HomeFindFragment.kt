/*
 * Builds a discovery screen with three parts: a two-tab pager of FindUserFragment pages, a row of
 * shortcut tiles that navigate through routerService, and an advertisement banner whose data comes
 * from homePresenter. The presenter is attached in onCreateView and detached in onDestroy, and it
 * talks back through the IHomeFragment callbacks, many of which are empty here. initView assigns
 * the lateinit views, so onBannerChanged and the matching-count response would throw if they ran
 * before it. Each onResume asks webApi for the remaining fate-matching count and writes it into
 * tv_fate_matching, while the fate-matching tile opens a centred dialog that leads to that
 * feature.
 */
package com.milavia.yuanjie.view.fragment

import android.Manifest
import android.annotation.SuppressLint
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
import androidx.annotation.NonNull
import androidx.annotation.Nullable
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
import schedulers.IoSchedulers
import okhttp3.ResponseBody
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable

@EFragment
open class HomeFindFragment : BaseMainFragment(), IHomeFragment {

    @Inject
    lateinit var appVersionService: IAppVersionService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Nullable, and its listener is attached with a safe call, so a layout without btn_charge
     * simply gets no charge button.
     */
    private var btn_charge: ImageView? = null
    private lateinit var ll_top_action: LinearLayout
    private lateinit var banner: Banner<AdvertisementBean, HomeBannerAdapter>

    @Inject
    lateinit var homePresenter: IHomePresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    /**
     * The same list instance is handed to HomeBannerAdapter in initView and indexed by position in
     * the banner click listener. onBannerChanged refills it in place, so the adapter and the click
     * handler always read the current entries.
     */
    private val bannerList by lazy { mutableListOf<AdvertisementBean>() }

    private lateinit var mStl: SlidingTabLayout
    private lateinit var mVpMsg: ViewPager
    private lateinit var tv_fate_matching: TextView

    /**
     * Order must match getItem in the pager adapter: title 0 labels the TYPE_VIDEO page and title
     * 1 labels the TYPE_AUDIO page.
     */
    private val mTitles1 = arrayOf<String>("颜控", "声控")

    @Inject
    lateinit var routerService: IRouterService

    private val sdfDate by lazy {
        SimpleDateFormat("yyyy-MM-dd")
    }

    override fun getLogTag(): String {
        return HomeFindFragment::class.java.toString()
    }

    override fun initView(view: View?) {
        // A null view returns before any lateinit field is assigned, so later uses of banner or
        // tv_fate_matching would then throw.
        if (view == null) return
        ll_top_action = view.findViewById(R.id.ll_top_action)
        banner = view.findViewById(R.id.banner)
        mStl = view.findViewById(R.id.stl)
        mVpMsg = view.findViewById(R.id.vp_msg)
        btn_charge = view.findViewById(R.id.btn_charge)
        tv_fate_matching = view.findViewById(R.id.tv_fate_matching)

        // With a limit of 2 and only two pages, neither page is destroyed when the user switches
        // tabs.
        mVpMsg.offscreenPageLimit = 2
        // Fixed at two pages: position 0 builds a video list, and every other position builds an
        // audio list.
        mVpMsg.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    FindUserFragment.newInstance(FindUserFragment.TYPE_VIDEO)
                } else FindUserFragment.newInstance(FindUserFragment.TYPE_AUDIO)
            }

            override fun getCount(): Int {
                return 2
            }
        }
        // The tab strip takes its labels from mTitles1, so that array needs as many entries as
        // getCount returns.
        mStl.setViewPager(mVpMsg, mTitles1)
        btn_charge?.setOnClickListener (View.OnClickListener {
            // ClickThrottle.isFastClick() gates the handler, so a tap it flags as too fast is
            // ignored instead of routing to the charge page twice.
            if (ClickThrottle.isFastClick()) {
                return@OnClickListener
            }
            routerService.routeToPath(activity, "ui/charge/main")
        })

        // The screen opens on the first tab, the video list.
        mVpMsg.currentItem = 0

        view.findViewById<FrameLayout>(R.id.fl_zhenghun).setOnClickListener {
            routerService.routeToPath(activity, "ui/list/zhenghun" )
        }
        view.findViewById<FrameLayout>(R.id.fl_free_gold_coins).setOnClickListener {
            //免费领金币
            routerService.routeToPath(activity, "ui/list/freegoldcoins" )
        }
        view.findViewById<FrameLayout>(R.id.fl_delisting).setOnClickListener {
            routerService.routeToPath(activity, "ui/list/delistingstor" )
        }

        // Only getSex() == 1 reaches the route. Any other value shows a toast meaning "not open
        // yet", and the tile below applies the same check.
        view.findViewById<FrameLayout>(R.id.frame_bestpartner).setOnClickListener {
            //最佳拍档
            if (loginService.getSex()==1) {
                routerService.routeToPath(activity, "ui/list/bestpartner" )
            }else{
                ToastUtils.make().show("暂未开放")
            }
        }
        view.findViewById<FrameLayout>(R.id.frame_fate_matching).setOnClickListener {
            //命运匹配
            if (loginService.getSex()==1) {
                getFrameFateMatching()
            }else{
                ToastUtils.make().show("暂未开放")
            }
        }

        // These default phrases are joined into one comma-separated string that is stored only
        // once, further down.
        val phrases = arrayListOf<String>()
        phrases.add("想脱单上缘结，我俩要不聊一聊")
        phrases.add("冬天了，申请陪你过冬")
        phrases.add("日色还长，你我缓步踱")
        phrases.add("冬天要温度还是风度")
        phrases.add("先生我掐指一算，你五行缺我")
        phrases.add("最美的不是下雨天，是曾与你躲过的屋檐~")
        phrases.add("我会化作人间的风雨陪在你身边")
        phrases.add("若你一贫如洗，我愿做你最后的行李")
        phrases.add("世间所有的相遇，都是久别的重逢")
        phrases.add("我养你呀")
        phrases.add("只对你一人撒娇，做你一个人的女孩")
        phrases.add("在所有的选择里我都选你。")
        phrases.add("虽然你不能当饭吃，但是没有你我吃不下饭")
        phrases.add("我想对着你碎碎念，分享我的各种无关紧要的小事")
        phrases.add("这个冬天，你会来吗？")
        val count = phrases.size
        var commonPhrases: String = ""
        // Joining example: for ["a", "b", "c"], i=0 gives "a,", i=1 appends "b,", and i=2, the
        // last index, appends "c", giving "a,b,c". With a single phrase, the i == 0 branch wins
        // and the result keeps a trailing comma, "a,".
        for (i in 0 until count) {
            val str = phrases.toTypedArray()[i].toString()
            if (i == 0) commonPhrases = "$str,"
            else if (i > 0 && i < phrases.size - 1) commonPhrases += "$str,"
            else if (i == phrases.size - 1) commonPhrases += str
        }

        // The defaults are written only when the stored value reads back as an empty string, so
        // any value already saved under "common_phrases" is never overwritten here.
        if (SPStaticUtils.getString("common_phrases") == "") {
            SPStaticUtils.put("common_phrases", commonPhrases)
        }
        val context = banner.context
        banner.setAdapter(HomeBannerAdapter(context, bannerList))
        banner.setIndicator(RectangleIndicator(banner.context))
        // Registers the banner with this fragment's lifecycle, so banner playback follows the
        // fragment's lifecycle events.
        banner.addBannerLifecycleObserver(this)
        banner.setOnBannerListener { data, position ->
            var url = bannerList[position].link.orEmpty()
            if (url.isNotEmpty()) {
                url = if (!url.startsWith("http")) {
                    "http://$url"
                } else {
                    url
                }
                routerService.routeToPath(
                    requireContext(), "/ui/webview", mapOf(
                        "type" to 0, "title" to bannerList[position].title,
                        "url" to url
                    )
                )
            }
        }
    }

    /**
     * 申请存储权限, 以获取检测版本更新
     */
    override fun onAppVersionPermission() {
        // Runtime permissions are requested only on API 23 and above. On older versions this
        // method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val requiredPermission = arrayOf<String>(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PermissionUtils.request(
                requireContext(),
                requiredPermission,
                object : PermissionUtils.PermissionCallback {
                    // All permissions are already granted, so the authorisation prompt is hidden.
                    override fun onHasPermission() {
                        appVersionService.hideAccredit()
                    }

                    // The request is repeated with code 4, the same code that
                    // onRequestPermissionsResult matches to show the authorisation prompt.
                    override fun onUserHasAlreadyTurnedDown(vararg permissionArray: String?) {
                        //此处是申请权限
                        PermissionUtils.requestAgain(
                            requireContext(),
                            requiredPermission,
                            4
                        )
                    }

                    override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permissionArray: String?) {
                        //此处是打开授权界面
                        appVersionService.showAccredit()
                    }
                })
        }
    }

    /**
     * 资源更新
     */
    override fun onBannerChanged(advertList: MutableList<AdvertisementBean>) {
        // Contents are replaced, not appended. An empty advertList hides the banner entirely, and
        // a non-empty one makes it visible and pushes the list to it.
        bannerList.clear()
        bannerList.addAll(advertList)
        if (bannerList.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater, @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        // The presenter is attached before the base class inflates the layout and removed in
        // onDestroy, so its callbacks are only expected between those two points.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        homePresenter.onDestroy(this)
        super.onDestroy()
    }

    //切换tab
    override fun onSwitchTab() {}

    override fun onSettingsResponse(
        isExamineMode: Boolean,
        settingsResponse: SettingsResponse?,
        contactText: String
    ) {
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onFreeVideoTips(hasFreeVideoTips: Boolean) {}

    override fun onGiftRoll(giftRoll: GiftRollResponse) {}

    override fun onGiftsPopupChanged(isShow: Boolean, rollList: MutableList<GiftRollResponse>) {
    }

    override fun onShowAwardPopup(content: String) {}
    override fun onTaskState(tasks: Long) {}

    @SuppressLint("MissingPermission")
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        @NonNull grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For code 4, showAccredit runs whatever grantResults contains, granted or not. Other
            // codes are ignored.
            4 -> appVersionService.showAccredit()
            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // The count is fetched again on every resume, so the label reflects uses made on other
        // screens.
        getSoulMatchingCount()
    }


    /**
     * 获取命运匹配次数
     */
    private fun getSoulMatchingCount() {
        // The request runs on the IO scheduler and its result is delivered on the main scheduler,
        // which is required because onNext writes to a TextView.
        webApi.getSoulMatchingCount(loginService.getToken2())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBody> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                @SuppressLint("SetTextI18n")
                override fun onNext(@NonNull responseBody: ResponseBody) {
                    super.onNext(responseBody)
                    // The body text is read here and parsed with fastjson into MatchingCountBean.
                    val result = JSON.parseObject(
                        responseBody.string(),
                        MatchingCountBean::class.java
                    )
                    // Code 0 means success. For example, data 3 shows "今日剩余 3 次" ("3 left today").
                    // Any other code shows the server's message as a toast and leaves the label
                    // unchanged.
                    if (result.code==0){
                        tv_fate_matching.text = "今日剩余 ${result.data} 次"
                    }else{
                        ToastUtils.make().show(result.message)
                    }
                }
            })
    }

    fun getFrameFateMatching (){
        // context!! throws if the fragment is no longer attached when the tile is tapped.
        val dialog = Dialog(context!!, R.style.MyDialog)
        val inflate: View = LayoutInflater.from(context).inflate(R.layout.pop_pipeis_sign, null)
        dialog.setContentView(inflate)
        val iv_img = inflate.findViewById<LinearLayout>(R.id.iv_img)

        // Tapping this view routes to fate matching and dismisses the dialog, so it does not
        // remain on screen behind the new page.
        iv_img.setOnClickListener {
            // 跳转命运匹配
            routerService.routeToPath(activity, "ui/list/fate_matching" )
            dialog.dismiss()
        }

        //隐藏状态栏
        if (Build.VERSION.SDK_INT < 19) { //19以下
            dialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else { //19以上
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
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            // Removing the decor view's padding lets the content fill the window size set below.
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            // The dialog is fixed at 271 × 310 dp, converted to pixels for the current screen
            // density.
            lp.width = DensityUtils.dpToPx(context, 271F) // 宽度
            lp.height = DensityUtils.dpToPx(context, 310F) // 高度
            dialogWindow.attributes = lp
        }
        dialog.show()
    }

    override fun customerService() {

    }

    override fun onValentineEnableResponse(isEnable: Boolean) {
    }

    override fun onNewFunctionConfig(config: Boolean) {
    }

    override fun registerPortalMenu() {
    }

    override fun onShowMsgNotifyPermission(entrance: Boolean) {
    }

    override fun onPortletMenuItemClick(menuId: MenuItem?, item: PortalMenuItem?) {
    }

    /**
     * The base class inflates this layout, and initView then looks up its views by id.
     */
    override fun getLayoutId(): Int {
        return R.layout.home_find_fragment
    }

    companion object {
        private val logger = Logger.getLogger(HomeFindFragment::class.java)
    }

}
