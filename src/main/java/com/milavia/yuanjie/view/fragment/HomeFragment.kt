/*
 * Home screen fragment that shows a tabbed pager of recommendation pages, an advertisement banner,
 * a charge button and an optional matching dialog. homePresenter is attached in onCreateView and
 * detached in onDestroy. In between, it pushes banner data through onBannerChanged into
 * bannerList, which the banner adapter and click listener share. Storage permission handling
 * starts in onAppVersionPermission and may come back through onRequestPermissionsResult with code
 * 4. Both paths end in hideAccredit or showAccredit. Many IHomeFragment callbacks here are left
 * empty.
 */
package com.milavia.yuanjie.view.fragment

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.adapter.HomeBannerAdapter
import com.beltavik.base.mvp.fragment.BaseMainFragment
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
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import org.apache.log4j.Logger

@EFragment
open class HomeFragment : BaseMainFragment(), IHomeFragment {


    /**
     * The same list object is handed to HomeBannerAdapter in initView and refilled in place by
     * onBannerChanged, so the adapter and the click listener both index this one list.
     */
    private val bannerList: MutableList<AdvertisementBean> by lazy { ArrayList<AdvertisementBean>() }

    companion object {
        /**
         * The logger is keyed to HomeNewFragment's class, as is getLogTag, rather than to
         * HomeFragment.
         */
        private val logger = Logger.getLogger(HomeNewFragment::class.java)
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var appVersionService: IAppVersionService

    @Inject
    lateinit var homePresenter: IHomePresenter

    /**
     * Assigned in initView; onBannerChanged reads it, so initView must have run first or Kotlin
     * throws on the uninitialized lateinit.
     */
    private lateinit var banner: Banner<AdvertisementBean, HomeBannerAdapter>

    /**
     * Tab titles are matched to pager pages by position, so their count has to equal the adapter's
     * getCount: two here and one in mTitles2.
     */
    private val mTitles = arrayOf("推荐", "优质")

    private val mTitles2 = arrayOf( "推荐")

    /**
     * Shows a centred 271 by 310 dp dialog from pop_pipeis_sign, whose ll_dialog_cancel view
     * routes to the fate matching list and then dismisses the dialog.
     */
    fun getFrameFateMatching() {
        var dialog = Dialog(context!!, R.style.MyDialog)
        val v = LayoutInflater.from(getContext()).inflate(R.layout.pop_pipeis_sign, null)

        dialog.setContentView(v)
        v.findViewById<LinearLayout>(R.id.ll_dialog_cancel).setOnClickListener {
            routerService.routeToPath(
                activity, "ui/list/fate_matching"
            )
            dialog.dismiss()
        }
        // Below API 19 the dialog window goes fullscreen; from 19 on, the status and navigation
        // bars become translucent instead.
        if (Build.VERSION.SDK_INT < 19){
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else{
            //透明导航栏
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }

        dialog.setCancelable(true);

        // Sizes go through DensityUtils.dp2px so the dialog keeps the same physical size across
        // densities, and the decor view's padding is cleared so content fills that box.
        val win = dialog.getWindow()
        if (win != null) {
            val lp = win.getAttributes();
            win.setGravity(Gravity.CENTER);
            win.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = DensityUtils.dp2px(getContext(),271.0f);
            lp.height = DensityUtils.dp2px(getContext(),310.0f);
            win.setAttributes(lp);
        }

        dialog.show();
    }

    /**
     * Unlike the other views this is nullable, so its click wiring below uses a safe call.
     */
    private var btn_charge: ImageView? = null

    private lateinit var mStl: SlidingTabLayout
    private lateinit var mVpMsg: ViewPager

    override fun getLogTag(): String {
        return HomeNewFragment::class.java.toString()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(v: View?) {
        v ?: return

        banner = v.findViewById(R.id.banner)
        mStl = v.findViewById(R.id.stl)
        mVpMsg = v.findViewById(R.id.vp_msg)
        btn_charge = v.findViewById(R.id.btn_charge)
        // Login state is read once while the view is built, so a later change does not rebuild the
        // tabs.
        val sex: Int = loginService.getSex()
        // Whitelisted female users get an extra tab
        if (sex == 2 && loginService.isWhiteFemale()) {
            // With two pages, a limit of 2 keeps both page fragments alive while swiping between
            // them.
            mVpMsg.setOffscreenPageLimit(2);
            // The adapter is built on the child fragment manager, so page fragments belong to this
            // fragment. Position 0 gives a RecommendFragment of TYPE_RECOMMEND and any other
            // position gives ExcellentFragment.
            mVpMsg.setAdapter(object : FragmentStatePagerAdapter(getChildFragmentManager()) {
                override fun getCount() = 2

                override fun getItem(position: Int): Fragment  {
                    return if (position == 0)
                        RecommendFragment.newInstance(RecommendFragment.TYPE_RECOMMEND)
                    else
                        ExcellentFragment()
                }
            })
            mStl.setViewPager(mVpMsg, mTitles)
        } else {
            mVpMsg.setOffscreenPageLimit(1);
            mVpMsg.setAdapter(object : FragmentStatePagerAdapter(getChildFragmentManager()) {
                override fun getCount() = 1

                override fun getItem(position: Int): Fragment {
                    return RecommendFragment.newInstance(RecommendFragment.TYPE_RECOMMEND)
                }
            })
            mStl.setViewPager(mVpMsg, mTitles2)

        }

        btn_charge?.setOnClickListener{
            // ClickThrottle.isFastClick drops rapid repeat taps so the charge screen is not opened
            // twice.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            routerService.routeToPath(
                activity, "ui/charge/main",
            )
        }
        mVpMsg.setCurrentItem(0);

        // The adapter starts with the still-empty bannerList and sees later contents because
        // onBannerChanged mutates that same list.
        banner.setAdapter(HomeBannerAdapter(banner.getContext(), bannerList))

        banner.setIndicator(RectangleIndicator(banner.getContext()))
        // Ties the banner's own lifecycle handling to this fragment.
        banner.addBannerLifecycleObserver(this)
        // position indexes bannerList directly, and data is not used. Entries with a null or empty
        // link ignore the click.
        banner.setOnBannerListener { data, position ->
            //点击banner进入webview页面
            if (bannerList[position].link.isNullOrEmpty()) {
                return@setOnBannerListener
            }
            val targetUrl = if (bannerList[position].link.startsWith("http")) bannerList[position].link else "http://" + bannerList[position].link
            // The webview route receives type 0, the banner's title and the resolved url.
            var map = mapOf("type" to 0, "title" to bannerList[position].title, "url" to targetUrl)
            routerService.routeToPath(
                requireContext(), "/ui/webview",
                map
            )
        }


    }


    /**
     * Runs only on API 23 and above; on older versions nothing happens. Already granted hides the
     * prompt. A previous plain refusal re-requests with code 4, and a refusal with do-not-ask
     * shows the prompt directly.
     */
    override fun onAppVersionPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val requiredPermission: Array<String> =
                arrayOf<String>(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )

            PermissionUtils.checkPermission(requireContext(), requiredPermission, object : PermissionUtils.PermissionCallback {
                override fun onHasPermission() {
                    appVersionService.hideAccredit()
                }

                override fun onUserHasAlreadyTurnedDown(vararg permission: String) {
                    // Request code 4 must match the branch in onRequestPermissionsResult, which
                    // shows the authorisation prompt unless every permission was granted.
                    PermissionUtils.requestPermission(
                        requireContext(), requiredPermission,
                        4
                    )
                }

                override fun onUserHasAlreadyTurnedDownAndDontAsk(vararg permission: String) {
                    appVersionService.showAccredit()
                }
            })

        }
    }

    /**
     * This and the other empty overrides satisfy IHomeFragment without reacting to those events.
     */
    override fun customerService() {

    }

    override fun onShowAwardPopup(name: String) {

    }

    override fun onFreeVideoTips(show: Boolean) {

    }

    override fun registerPortalMenu() {

    }

    override fun onPortletMenuItemClick(view: MenuItem?, portalMenuGroup: PortalMenuItem?) {

    }

    override fun onTaskState(redPacketCashout: Long) {

    }

    override fun onSettingsResponse(
        success: Boolean,
        settingsResponse: SettingsResponse?,
        message: String
    ) {

    }

    override fun onShowMsgNotifyPermission(show: Boolean) {

    }

    override fun onGiftRoll(giftRoll: GiftRollResponse) {

    }



    /**
     * Clearing and refilling keeps the adapter's reference valid. An empty advertList hides the
     * banner; otherwise setDatas refreshes it with the new entries.
     */
    override fun onBannerChanged(advertList: List<AdvertisementBean>) {
        bannerList.clear()
        bannerList.addAll(advertList)

        if (bannerList.isNullOrEmpty()){
            banner.visibility = View.GONE

        }else{
            banner.visibility = View.VISIBLE
            banner.setDatas(bannerList)
        }

    }

    override fun onValentineEnableResponse(success: Boolean) {

    }


    override fun onNewFunctionConfig(show: Boolean) {

    }

    override fun onGiftsPopupChanged(show: Boolean, giftsList: MutableList<GiftRollResponse>) {

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The presenter is registered before the base class builds the view and is released in
        // onDestroy.
        homePresenter.onCreate(this)
        return super.onCreateView(inflater, container, savedInstanceState)

    }


    override fun onDestroy() {
        // The presenter is detached before the fragment's own teardown in super.onDestroy.
        homePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()

    }

    override fun onFragmentPause() {
        super.onFragmentPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSwitchTab() {
        // Each switch to this tab asks appVersionService for an update check.
        appVersionService.getUpdateVersionHome()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // For request code 4, a full grant hides the authorisation prompt; anything else
            // leads to showAccredit.
            4 -> {
                // The isNotEmpty check matters because all on an empty array returns true. Without
                // it, an empty result, such as an interrupted request, would hide the prompt
                // instead of reaching showAccredit.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    appVersionService.hideAccredit()
                } else {
                    appVersionService.showAccredit()
                }

            }

        }
    }


}
