/*
 * Sets up a one-page story screen. After the views are bound, initview styles the system bars,
 * wires the back button and title, and gives the ViewPager a single-page adapter that hosts
 * DelistingDateFragment. It then links the SlidingTabLayout to the pager and sends one report
 * request. getNewModelLog posts a small JSON body with the login token, and on the main thread
 * turns a successful reply into a statistics event tagged with the user's nickname. The portal
 * menu, title, unread-count and network callbacks are overridden with empty bodies.
 */
package com.milavia.yuanjie.view.delisting

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.gyf.immersionbar.ImmersionBar

import com.alibaba.fastjson.JSON
import com.flyco.tablayout.SlidingTabLayout
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.bean.NewModelLogBean
import com.milavia.yuanjie.view.delisting.fragment.DelistingDateFragment
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity
import com.google.gson.Gson
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.TabIndicatorDrawable
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService

import util.DensityUtils

import io.rong.callkit.R

import javax.inject.Inject

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@EActivity(resName = "activity_delisting_story")
open class DelistingStoryActivity : PortalActivity() {
    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout
    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "vp_msg")
    lateinit var mVpMsg: ViewPager

    @ViewById(resName = "stl")
    lateinit var mStl: SlidingTabLayout

    /**
     * Holds one tab title, matching getCount's 1, because setViewPager pairs titles with pages by
     * index; keep the two in step when adding pages.
     */
    private val mTitles = arrayOf("最新")

    /**
     * Kept only so setImmBar can call init on the built bar; it stays null below Lollipop, where
     * setImmBar returns early.
     */
    private var immersionBar: ImmersionBar? = null

    /**
     * The injected services must be set before initview runs, because getNewModelLog reads
     * loginService and webApi, and reading an unset lateinit property throws.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var webApi: WebApi

    @AfterViews
    fun initview() {
        // Passing false asks for light status-bar text and icons over the main_color bar, matching
        // the white title set below.
        setImmBar(false)
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "脱单故事"
        mTvTitleContent.setTextColor(DensityUtils.getColor(R.color.white))
        TabIndicatorDrawable.replaceDrawable(mStl, TabIndicatorDrawable())

        // FragmentStatePagerAdapter may drop pages and ask for them again through getItem, so
        // getItem builds a new fragment on each call instead of returning a cached one.
        mVpMsg.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return 1
            }

            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    DelistingDateFragment()
                } else DelistingDateFragment()
            }

        }
        // This runs after the adapter is set, because the tab layout reads the pager's adapter to
        // build its tabs.
        mStl.setViewPager(mVpMsg, mTitles)
        // The report is sent each time the views are bound, which is once per activity instance.
        getNewModelLog()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy; the null check covers the case where setImmBar never built
        // the bar.
        // ImmersionBar 3.x releases itself when the activity is destroyed (no destroy call).
    }

    open fun setImmBar(isDarkFont: Boolean) {
        // Below API 21 the method leaves the bars untouched and immersionBar stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return
        }
        // The bars are first made transparent, then coloured with full alpha. The status colour,
        // dark-font flag and keyboard handling all come from this one chain, and none of it
        // applies until init is called.
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .statusBarColor(R.color.main_color)
                .statusBarAlpha(1.0f)
                .navigationBarAlpha(1.0f)
                .barAlpha(1.0f)
                .statusBarDarkFont(isDarkFont)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.text_9)
                .keyboardMode(3)
                .keyboardEnable(true)
        immersionBar?.init()
    }

    override fun createPortalMenu() {
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {
    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, msgCount: Int) {
    }

    override fun isShowNetWorkAppMsg(disconnected: Boolean) {
    }

    companion object {
        private val logger = Logger.getLogger(FreeGoldCoinsActivity::class.java)
    }

    //查询新老模式（1为新、2为旧）并上报统计事件
    private fun getNewModelLog() {
        // The body is the map serialised by Gson, giving {"type":"3"}; the value is the string
        // "3", not a number.
        val map = HashMap<String, String>()
        map["type"] = "3"
        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body: RequestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=UTF-8"), strEntity)
        // The request runs on an io thread, and results are delivered on the main thread, where
        // StatHelper is called.
        webApi.getNewModelLog(loginService.token2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

                    override fun onNext(result: ResponseBody) {
                        super.onNext(result)
                        // string() reads the whole body once, and fastjson maps it into
                        // NewModelLogBean.
                        val newModelLogBean = JSON.parseObject(result.string(), NewModelLogBean::class.java)
                        // An event is sent only when code is 0. Data "1" sends delisting_new and
                        // "2" sends delisting_old; any other value sends nothing.
                        if (newModelLogBean.code == 0) {
                            val map = HashMap<String, String>()
                            map["activation"] = loginService.client.getNickname().toString()
                            if (newModelLogBean.data.equals("1")) {
                                StatHelper.onEvent(this@DelistingStoryActivity, "delisting_new", map)
                            } else if (newModelLogBean.data.equals("2")) {
                                StatHelper.onEvent(this@DelistingStoryActivity, "delisting_old", map)
                            }
                        }
                    }
                })
    }
}
