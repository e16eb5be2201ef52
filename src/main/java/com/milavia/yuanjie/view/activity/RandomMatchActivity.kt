/*
 * Shows candidate users in a gallery-style banner that auto-advances every two seconds, and lets
 * the user start a video call with one of them. On create the presenter is attached and asked for
 * a match list. Its onMatchResponse callback fills clientList, which the adapter and the page
 * listener both read. Tapping a card's contact action stores that user in clientPojo and asks the
 * presenter for cost data, and onFemaleCost then either posts a pay-popup event or places the
 * call. A refresh stops the auto-advance and requests a new list, and the refresh branch of
 * onMatchResponse restarts the advance from page zero.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import com.milavia.yuanjie.adapter.RandomMatchAdapter
import com.milavia.yuanjie.adapter.RandomMatchBannerAdapter
import com.milavia.yuanjie.view.popup.PayCountDownPopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.presenter.IRandomPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IRandomMatchActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener

import util.ClickThrottle

import eventbus.EventBus

import popup.PopupHelper

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

/**
 * ================================================
 * 随机音视频
 * ================================================
 */
@EActivity(resName = "activity_random_match")
open class RandomMatchActivity : CommonActivity(), IRandomMatchActivity {

    @ViewById(resName = "tv_matching")
    lateinit var tv_matching: TextView

    @ViewById(resName = "tv_username")
    lateinit var tv_username: TextView

    @ViewById(resName = "banner_random_match")
    lateinit var banner_random_match: Banner<ClientBean, RandomMatchBannerAdapter>

    @Inject
    lateinit var randomMatchPresenter: IRandomPresenter

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Set just before checkConsumption so that onFemaleCost knows which user to call; onFemaleCost
     * asserts it is non-null.
     */
    internal var clientPojo: ClientBean? = null
    private var cost: FemaleCostBean? = null

    /**
     * Created on first use in onCreate, so it is bound to that thread's looper; it carries the
     * auto-advance task and the delayed stopLoading from onRefresh.
     */
    private val handler by lazy { Handler(Looper.myLooper()!!) }
    /**
     * Read by the adapter and by onPageSelected for the nickname, and refilled in place by
     * onMatchResponse.
     */
    private val clientList by lazy { mutableListOf<ClientBean>() }
    private val randomMatchAdapter by lazy {
        RandomMatchBannerAdapter(this, clientList).apply {
            // One listener object serves both adapter interfaces: contact starts the cost check,
            // and a plain item tap opens that user's detail page.
            setItemClickListener(object : RandomMatchBannerAdapter.OnItemClickListener, RandomMatchAdapter.OnItemClickListener {
                override fun onContactClick(
                    position: Int,
                    item: ClientBean
                ) {
                    clientPojo = item
                    startLoading()
                    randomMatchPresenter.checkConsumption(item.id, "videoCall")
                }

                override fun onItemClick(
                    position: Int,
                    item: ClientBean
                ) {
                    routerService.routeToPath(this@RandomMatchActivity, "ui/personal/detail", mapOf("targetId" to item.id))
                }
            })
        }
    }
    /**
     * A single one-second countdown whose finish runs showPopup; ticks do nothing.
     */
    private val timer by lazy {
        object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                showPopup()
            }

            override fun onTick(l: Long) {
            }
        }
    }

    companion object {
        private val logger = Logger.getLogger(RandomMatchActivity::class.java)
        private const val INTERVAL = 2000L
    }

    @AfterViews
    fun initView() {
        // Sex 2 gets one heading, and every other value gets the other.
        if (loginService.sex == 2) {
            tv_matching.text = "呼叫小哥哥"
        } else {
            tv_matching.text = "这些小姐姐正在找你聊天"
        }
        banner_random_match.run {
            setAdapter(randomMatchAdapter, false)
            setBannerGalleryEffect(80, 10, 0.7f)
            setLoopTime(4000)
            setScrollTime(1000)
            addBannerLifecycleObserver(this@RandomMatchActivity)
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    tv_username.text = clientList[position].nickname
                    // Keeps timeTask in step with manual swipes, so the auto-advance continues
                    // from the page the user left.
                    curPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }
        if (loginService.sex == 1) {
            // Only for sex 1: each free_video event sets the video card status on the adapter.
            EventBus.ofType("free_video", Boolean::class.java).observe { randomMatchAdapter.setVideoCardStatus(it) }
        }
    }

    @Click(resName = ["iv_back"])
    fun onBack() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        randomMatchPresenter.onCreate(this)
        randomMatchPresenter.startMatching()
        // Starts the auto-advance loop; timeTask reposts itself every INTERVAL until it is
        // removed.
        handler.postDelayed(timeTask, INTERVAL)
    }

    override fun onDestroy() {
        // Clearing every callback keeps timeTask and any pending delayed stopLoading from running
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        randomMatchPresenter.onDestroy(this)
    }

    /**
     * 钻石余额是否低于视频通话最低消费
     */
    private fun checkVideoCost(): Boolean {
        if (loginService.sex == 1) {
            // Both fields are asserted non-null, so a cost bean missing either one throws. For
            // example, remainDiamonds 30 against minVideoCost 50 gives true, which is the
            // pay-popup path.
            return cost?.remainDiamonds!! < cost?.minVideoCost!!
        }
        return false
    }

    private fun checkWallet(bean: ClientBean) {
        // A fast repeat click returns at once; with no wallet, nothing happens either.
        if (ClickThrottle.isFastClick()) return
        loginService.client?.wallet?.let {
            if (loginService.sex == 1) {
                // Only sex 1 is checked against the card's minVideoCost. For example, 20 diamonds
                // against a minimum of 50 posts key_show_pay_popup instead of calling.
                if (loginService.client?.wallet?.diamondCount!! < bean.minVideoCost) {
                    EventBus.of("key_show_pay_popup").post(true)
                    return
                }
            }
            onMatchComplete(bean)
        }
    }

    /**
     * 余额不足弹窗
     */
    private fun showPopup() {
        loginService.client?.wallet?.let {
            if (loginService.sex == 1) {
                // Appears only at zero or fewer diamonds and cannot be dismissed by back or an
                // outside touch; its button routes to the charge screen unless clicks come too
                // fast.
                if (loginService.client?.wallet?.diamondCount!! <= 0) {
                    PopupHelper.PopupBuilder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(PayCountDownPopup(this@RandomMatchActivity, "余额不足，请先充值", 4, "前往充值") {
                        if (!ClickThrottle.isFastClick()) {
                            routerService.routeToPath(this@RandomMatchActivity, "ui/charge/main")
                        }
                    }).show()
                }
            }
        }
    }

    override fun onFemaleCost(cost: FemaleCostBean?) {
        stopLoading()
        // A null cost only clears loading; the stored cost is kept and no call starts.
        if (cost == null) return
        this.cost = cost
        if (checkVideoCost()) {
            EventBus.of("key_show_pay_popup").post(true)
        } else {
            onMatchComplete(clientPojo!!)
        }
    }

    override fun onFemaleCostError(needRetry: Boolean, msg: String?) {
        stopLoading()
    }

    override fun onMatchComplete(client: ClientBean) {
        imService.updateUserInfo(client)
        imService.startSingleVideoCall(this, client.id, true)
    }

    private var isFirst = true
    private var isRefresh = false
    private var listSize = 0

    private var curPosition = 0
    private var timeTask: Runnable = object : Runnable {
        override fun run() {
            // Wraps at the last page: with listSize 5, curPosition 4 goes to 0, and otherwise it
            // moves up by one. An empty list keeps it at 0, since 0 >= -1.
            if (curPosition >= listSize - 1) {
                curPosition = 0
            } else curPosition += 1
            banner_random_match.currentItem = curPosition
            handler.postDelayed(this, INTERVAL)
        }
    }

    /**
     * The first load fills clientList and gives the adapter a copy of it. After onRefresh the data
     * refills clientList and goes to the banner through setDatas, and the auto-advance stopped by
     * the refresh is posted again.
     */
    override fun onMatchResponse(list: List<ClientBean>) {
        listSize = list.size
        // Only onRefresh sets isRefresh, and nothing clears it, so every response after the first
        // refresh takes the second branch.
        if (!isRefresh) {
            clientList.clear()
            clientList.addAll(list)
            randomMatchAdapter.setDatas(clientList)
            if (isFirst && listSize > 0) {
                isFirst = false
                tv_username.text = clientList[0].nickname
            }
        } else {
            // Restarts from the first page and reposts the auto-advance that onRefresh removed.
            curPosition = 0
            clientList.clear()
            clientList.addAll(list)
            banner_random_match.setDatas(list)
            handler.postDelayed(timeTask, INTERVAL)
        }
        stopLoading()
    }

    @Click(resName = ["ll_refresh"])
    fun onRefresh() {
        // Removing the task first keeps two copies from running once the response posts it again.
        handler.removeCallbacks(timeTask)
        isRefresh = true
        startLoading()
        // Loading is cleared after INTERVAL even if the response has not arrived yet.
        handler.postDelayed({
            stopLoading()
        }, INTERVAL)
        randomMatchPresenter.startMatching()
    }

    override fun onResume() {
        super.onResume()
        // Re-queried on every resume; the result feeds the free_video observer used for sex 1.
        randomMatchPresenter.freeVideo()
    }

    @Click(resName = ["bt_stop_match"])
    fun onStopMatch() {
        // Stops matching on the presenter before closing, whereas the back button only finishes.
        randomMatchPresenter.stopMatching()
        finish()
    }

    override fun onTick(millisUntilFinished: Long) {
        var str = ""
        // Shows one to three dots by whole seconds left. At 4500 ms, 4 % 3 = 1 gives range 0..1
        // and "匹配中..". At 3000 ms the remainder is 0, giving three dots, and at 5000 ms it is 2,
        // giving one dot.
        for (i in 0..2L - (millisUntilFinished / 1000 % 3)) {
            str += "."
        }
        tv_matching.text = "匹配中$str"
    }
}
