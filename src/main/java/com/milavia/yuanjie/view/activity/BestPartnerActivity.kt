/*
 * Runs a partner-matching screen. A button asks the server for a match, and on success a chain of
 * handler-posted runnables fills three gradient progress bars one after another, pauses about two
 * seconds, then swaps to a result panel that scales in a match score and the partner's avatar. The
 * counters and runnables are shared through the handler, and each stage's stop method posts the
 * next, so the stages run only in that order. Tapping the avatar checks consumption before sending
 * a greeting and opening a chat, and the lock row requests an unlock, showing a payment popup when
 * it is refused. Two wheel pickers fill the birthday and time fields, and opening the screen sends
 * a usage log that may fire a stat event.
 */
package com.milavia.yuanjie.view.activity

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar

import transform.AvatarTransform

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.bean.NewModelLogBean
import com.milavia.yuanjie.view.popup.PayPopup
import com.milavia.yuanjie.view.widget.ColorGradientProgressBar
import com.milavia.yuanjie.view.widget.MusicButton
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout
import com.google.gson.Gson
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.laixin.bestpartner.BestPartnerBean
import com.beltavik.interfaces.beans.laixin.bestpartner.UnlockBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.OnGetConsumptionListener

import imageloader.ImageLoader2

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import java.io.IOException
import java.util.HashMap

import javax.inject.Inject

import net.center.blurview.ShapeBlurView

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

import retrofit2.Call
import retrofit2.Callback
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lxj.xpopup.XPopup

@EActivity(resName = "activity_best_partner")
open class BestPartnerActivity : PortalActivity() {

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "tv_immediately")
    lateinit var tv_immediately: TextView

    @ViewById(resName = "tv_chronology")
    lateinit var tv_chronology: TextView

    @ViewById(resName = "tv_birthday")
    lateinit var tv_birthday: TextView

    @ViewById(resName = "iv_avatar")
    lateinit var iv_avatar: ImageView

    @ViewById(resName = "iv_avatar_nv")
    lateinit var iv_avatar_nv: ImageView

    @ViewById(resName = "iv_best_pars")
    lateinit var iv_best_pars: MusicButton

    @ViewById(resName = "rela_data")
    lateinit var rela_data: RelativeLayout

    @ViewById(resName = "rela_mate")
    lateinit var rela_mate: RelativeLayout

    @ViewById(resName = "rela_icons")
    lateinit var rela_icons: RelativeLayout

    @ViewById(resName = "linear_constellation")
    lateinit var linear_constellation: LinearLayout

    @ViewById(resName = "linear_character")
    lateinit var linear_character: LinearLayout

    @ViewById(resName = "linear_mate")
    lateinit var linear_mate: LinearLayout

    @ViewById(resName = "linear_fraction")
    lateinit var linear_fraction: LinearLayout

    @ViewById(resName = "linear_lock")
    lateinit var linear_lock: LinearLayout

    @ViewById(resName = "rela_tupian_avatar")
    lateinit var rela_tupian_avatar: RelativeLayout

    @ViewById(resName = "rela_chronology")
    lateinit var rela_chronology: RelativeLayout

    @ViewById(resName = "rela_birthday")
    lateinit var rela_birthday: RelativeLayout

    @ViewById(resName = "progressbar_constellation")
    lateinit var progressbar_constellation: ColorGradientProgressBar

    @ViewById(resName = "progressbar_character")
    lateinit var progressbar_character: ColorGradientProgressBar

    @ViewById(resName = "progressbar_mate")
    lateinit var progressbar_mate: ColorGradientProgressBar

    @ViewById(resName = "tv_fraction")
    lateinit var tv_fraction: TextView

    @ViewById(resName = "blurview")
    lateinit var blurview: ShapeBlurView

    /**
     * Step counter for the first bar, moved from 1 to 100 by timeTask and reset to 0 once it
     * passes 100, so a later run starts from the beginning again.
     */
    var constellation_progressnumber = 0

    /**
     * Same role as the first counter, driven by charactertimeTask for the second bar.
     */
    var character_progressnumber = 0

    /**
     * Same role as the first counter, driven by matetimeTask for the third bar.
     */
    var mate_progressnumber = 0

    /**
     * Counts one-second ticks of the pause after the third bar; it reaches 3 after about two
     * seconds, then resets and the result panel is shown.
     */
    var zhuanhuan = 0

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var checkService: ICheckService

    /**
     * Id of the matched user, set in getDataBestEs; until a match arrives it stays empty, and
     * onAvatar sends to whatever it holds.
     */
    @NotNull
    private var greetTargetId: String = ""

    /**
     * Each run advances the first bar by one and re-posts itself with no delay, so the bar fills
     * from 1 to 100 as fast as the main looper drains messages; on the 101st run the counter
     * resets and stopPlay hands off to the second bar.
     */
    @NotNull
    private val timeTask: Runnable = object : Runnable {
        override fun run() {
            constellation_progressnumber++
            if (constellation_progressnumber <= 100) {
                mHandler.postDelayed(this, 0)
                progressbar_constellation.setProgress(constellation_progressnumber)
            } else {
                constellation_progressnumber = 0
                stopPlay()
            }
        }
    }

    /**
     * Second-bar stage, same pattern as timeTask; passing 100 calls characterStopPlay to start the
     * third bar.
     */
    @NotNull
    private val charactertimeTask: Runnable = object : Runnable {
        override fun run() {
            character_progressnumber++
            if (character_progressnumber <= 100) {
                mHandler.postDelayed(this, 0)
                progressbar_character.setProgress(character_progressnumber)
            } else {
                character_progressnumber = 0
                characterStopPlay()
            }
        }
    }
    /**
     * Third-bar stage, same pattern; passing 100 calls mateStopPlay, which starts the pause.
     */
    @NotNull
    private val matetimeTask: Runnable = object : Runnable {
        override fun run() {
            mate_progressnumber++
            if (mate_progressnumber <= 100) {
                mHandler.postDelayed(this, 0)
                progressbar_mate.setProgress(mate_progressnumber)
            } else {
                mate_progressnumber = 0
                mateStopPlay()
            }
        }
    }
    /**
     * Re-posts itself every 1000 ms: the first run, posted right away, sets the counter to 1, the
     * next sets it to 2 a second later, and a second after that it becomes 3, which exceeds 2 and
     * ends the pause through zhuanhuanStopPlay.
     */
    @NotNull
    private val zhuanhuantimeTask: Runnable = object : Runnable {
        override fun run() {
            zhuanhuan++
            if (zhuanhuan <= 2) {
                mHandler.postDelayed(this, 1000)
            } else {
                zhuanhuan = 0
                zhuanhuanStopPlay()
            }
        }
    }

    /**
     * Stays null when setImmBar returns early below API 21.
     */
    @Nullable
    private var immersionBar: ImmersionBar? = null

    /**
     * Runs once after view binding: sets up the title bar, shows the request panel, wires the
     * request button, loads the signed-in user's own avatar and sends the usage log.
     */
    @AfterViews
    @SuppressLint("ResourceAsColor")
    fun initview() {
        setImmBar(false)
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.setVisibility(View.VISIBLE)
        mTvTitleContent.setTextColor(DensityUtils.getColor(R.color.white))
        mTvTitleContent.setText("最佳伴侣")

        rela_data.setVisibility(View.VISIBLE)
        // Each tap sends a new match request; unlike the unlock tap, no click throttle is applied
        // here.
        tv_immediately.setOnClickListener {
            getBestData()
        }
        ImageLoader2.getInstance().loadImage(
            this, loginService.avatar, AvatarTransform(), iv_avatar
        )
        getNewModelLog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The screen does nothing on these portal callbacks: no menu, network message, title or unread
     * count handling.
     */
    override fun createPortalMenu() {
    }

    override fun isShowNetWorkAppMsg(inSync: Boolean) {
    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {
    }

    override fun showTitle(title: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    /**
     * Makes the status and navigation bars transparent so the layout draws behind them; isDark
     * selects dark status-bar icons. Below API 21 nothing is applied and immersionBar stays null.
     */
    open fun setImmBar(isDark: Boolean) {
        if (Build.VERSION.SDK_INT < 21) {
            return
        }
        immersionBar = ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().transparentBar()
            .statusBarColor(R.color.main_color)
            .statusBarAlpha(1.0f).navigationBarAlpha(1.0f).barAlpha(1.0f)
            .statusBarDarkFont(isDark).fitsSystemWindows(false)
            .navigationBarColor(R.color.text_9).keyboardMode(3).keyboardEnable(true)
        immersionBar?.init()
    }


    override fun onDestroy() {
        super.onDestroy()
        if (immersionBar != null) {
            // ImmersionBar 3.x releases itself when the activity is destroyed (no destroy call).
        }
        // Drops every pending runnable so none of the chained progress tasks keeps re-posting
        // itself and touching views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null)
    }


    /**
     * Asynchronous match request with the stored token and user id; Retrofit delivers the callback
     * on the main thread on Android, so the views can be changed directly from it.
     */
    private fun getBestData() {
        webApi.getBestCompanion(
            loginService.token2,
            loginService.userId
        )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>?,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    try {
                        // body() is null on non-2xx responses, so nothing more is done there. Only
                        // IOException is caught below.
                        val string = response.body()?.string() ?: return
                        val bestpartnerbean: BestPartnerBean =
                            JSON.parseObject(string, BestPartnerBean::class.java)
                        // The body is parsed here only to test the code; getDataBestEs parses the
                        // same string again and also requires non-null data. A non-zero code shows
                        // the server's message instead.
                        if (bestpartnerbean.code == 0) {
                            getDataBestEs(string)
                        } else {
                            ToastUtils.make().show(bestpartnerbean.message)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {

                }
            })
    }

    /**
     * Switches from the request panel to the progress panel and starts the stage chain with
     * timeTask; the first row is shown before its bar starts, and later rows appear as each stop
     * method runs.
     */
    private fun getDataBestEs(string: String) {
        val bestpartnerbean: BestPartnerBean = JSON.parseObject(string, BestPartnerBean::class.java)
        if (bestpartnerbean.code == 0 && bestpartnerbean.data != null) {
            rela_data.setVisibility(View.GONE)
            rela_mate.setVisibility(View.VISIBLE)
            linear_constellation.setVisibility(View.VISIBLE)
            mHandler.post(timeTask)
            iv_best_pars.playMusic()
            // The avatar URL is replaced by the signed URL from ossService before it is loaded; a
            // null avatar is signed as an empty string.
            bestpartnerbean.data?.let { itemBean ->
                itemBean.avatar = ossService.signImageUrl(bestpartnerbean.data?.avatar ?: "")
            }
            // Saved for onAvatar, which sends the greeting and opens the chat with this id.
            greetTargetId = bestpartnerbean.data?.id.toString()
            ImageLoader2.getInstance()
                .loadImage(this, bestpartnerbean.data?.avatar!!, iv_avatar_nv)
            // Random match score from 90.0 to 99.9, one decimal place
            var s: Double
            var b: Double
            // Example: Math.random() of 0.385 gives s = 0.385 * 9.9 + 90 = 93.8115, and s * 10 =
            // 938.115 rounds to 938, so b = 93.8. Because random stays below 1, s stays below 99.9
            // and b tops out at 99.9 after rounding.
            s = (Math.random() * (99.9 - 90.0) + 90.0)
            b = (Math.round(s * 10).toDouble()) / 10.0
            tv_fraction.setText(b.toString())
        } else {
            // Reached when the code is non-zero or data is null; null data always gets the fixed
            // no-match text, even when the code is non-zero, and only non-null data with a bad
            // code shows the server message.
            if (bestpartnerbean.data == null) {
                ToastUtils.make().show("暂无合适用户")
            } else {
                ToastUtils.make().show(bestpartnerbean.message ?: "")
            }

        }
    }

    /**
     * End of the first stage: shows the second row and starts its bar; removeCallbacks clears any
     * copy of timeTask still queued.
     */
    fun stopPlay() {
        mHandler.removeCallbacks(timeTask)
        linear_character.setVisibility(View.VISIBLE)
        mHandler.post(charactertimeTask)
    }

    /**
     * End of the second stage: shows the third row and starts its bar the same way.
     */
    fun characterStopPlay() {
        mHandler.removeCallbacks(charactertimeTask)
        linear_mate.setVisibility(View.VISIBLE)
        mHandler.post(matetimeTask)
    }

    /**
     * End of the third stage: starts the one-second pause instead of showing a new row.
     */
    fun mateStopPlay() {
        mHandler.removeCallbacks(matetimeTask)
        mHandler.post(zhuanhuantimeTask)
    }

    /**
     * Final stage: hides the progress panel, shows the result panel and scales the score row and
     * the avatar from 0 up to full size with two small 1.05 overshoots. The X and Y animators for
     * each view share the same 17 keyframes and 1000 ms, so each view grows evenly and both views
     * move together, with the keyframes spread evenly over the 16 gaps of the animation's
     * progress.
     */
    fun zhuanhuanStopPlay() {
        mHandler.removeCallbacks(matetimeTask)
        iv_best_pars.playMusic()
        rela_mate.setVisibility(View.GONE)
        rela_icons.setVisibility(View.VISIBLE)
        var animator: ObjectAnimator = ObjectAnimator.ofFloat(
            linear_fraction,
            "scaleX",
            0.0f,
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            1.0f
        )
        animator.setDuration(1000);
        animator.start()
        var animators: ObjectAnimator = ObjectAnimator.ofFloat(
            linear_fraction,
            "scaleY",
            0.0f,
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            1.0f
        )
        animators.setDuration(1000);
        animators.start()
        var animator1: ObjectAnimator = ObjectAnimator.ofFloat(
            rela_tupian_avatar,
            "scaleX",
            0.0f,
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            1.0f
        )
        animator1.setDuration(1000);
        animator1.start()
        var animators1: ObjectAnimator = ObjectAnimator.ofFloat(
            rela_tupian_avatar,
            "scaleY",
            0.0f,
            0.1f,
            0.2f,
            0.3f,
            0.4f,
            0.5f,
            0.6f,
            0.7f,
            0.8f,
            0.9f,
            1.0f,
            1.05f,
            1.0f,
            1.05f,
            1.0f
        )
        animators1.setDuration(1000);
        animators1.start()
    }


    private val animation1: Animation
        private get() {
            val operatingAnim: Animation =
                AnimationUtils.loadAnimation(this, R.anim.img_animation)
            return operatingAnim
        }

    /**
     * Bound to both the avatar container and the avatar image. Consumption for a text message to
     * greetTargetId is checked first; only on success is the greeting sent and the chat opened,
     * otherwise a retry toast is shown.
     */
    @Click(resName = ["rela_tupian_avatar", "iv_avatar_nv"])
    fun onAvatar() {
        checkService.getConsumptionFirst(
            greetTargetId,
            "text",
            object : OnGetConsumptionListener {
                override fun onResult(isSuccess: Boolean) {
                    if (isSuccess) {
                        imService.sendMessage(greetTargetId, "你好")
                        imService.startConversation(
                            this@BestPartnerActivity,
                            greetTargetId
                        )
                    } else {
                        ToastUtils.showShort("请重试")
                    }
                }
            })
    }

    /**
     * Opens a date wheel preset to 1991-11-11 and writes the pick as year-month-day without zero
     * padding, for example 2000-1-5.
     */
    @Click(resName = ["rela_birthday"])
    fun onBirthDay() {
        val datePopup = com.github.gzuliyujiang.wheelpicker.DatePicker(this)
        datePopup.setDefaultValue(1991, 11, 11)
        datePopup.setOnDatePickedListener { year: Int, month: Int, day: Int ->
            tv_birthday.setText("$year-$month-$day")
        }
        datePopup.show()
    }

    /**
     * Opens a time wheel preset to the current time and writes the pick as hour:minute:second
     * without padding, for example 9:5:0.
     */
    @Click(resName = ["rela_chronology"])
    fun onChronoLogy() {
        val timePopup = com.github.gzuliyujiang.wheelpicker.TimePicker(this)
        val hourWheelLayout: TimeWheelLayout = timePopup.getWheelLayout()
        hourWheelLayout.setTimeMode(1)
        hourWheelLayout.setTimeFormatter(com.github.gzuliyujiang.wheelpicker.impl.SimpleTimeFormatter())
        hourWheelLayout.setDefaultValue(com.github.gzuliyujiang.wheelpicker.entity.TimeEntity.now())
        timePopup.setOnTimePickedListener { hour: Int, minute: Int, second: Int ->
            tv_chronology.setText("$hour:$minute:$second")
        }
        timePopup.show()
    }

    @Click(resName = ["linear_lock"])
    fun Unlock() {
        // When ClickThrottle.isFastClick() returns true, the tap is ignored and no unlock request is made.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        getUnlock()
    }

    /**
     * Unlock request: code 0 removes the lock row and the blur overlay, uncovering the result; any
     * other code opens PayPopup instead. Only an IOException from reading the body is caught.
     */
    private fun getUnlock() {
        webApi.getUnlock(
            loginService.token2,
            loginService.userId
        )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>?,
                    response: retrofit2.Response<ResponseBody>
                ) {
                    try {
                        val string = response.body()!!.string()
                        val bestpartnerbean: UnlockBean =
                            JSON.parseObject(string, UnlockBean::class.java)
                        if (bestpartnerbean.code == 0) {
                            ToastUtils.make().show("解锁成功,点击头像可进行聊天")
                            linear_lock.setVisibility(View.GONE)
                            blurview.setVisibility(View.GONE)
                        } else {
                            XPopup.Builder(this@BestPartnerActivity)
                                .asCustom(
                                    PayPopup(
                                        "",
                                        this@BestPartnerActivity
                                    )
                                )
                                .show()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
                }
            })
    }

    /**
     * Sends a JSON body holding type 4 through an Rx call on the io scheduler and handles the
     * reply on the main thread. On code 0 it logs bestpartner_new for data "1" and bestpartner_old
     * for data "2", each with the user's nickname as the activation parameter, and logs nothing
     * for any other value.
     */
    private fun getNewModelLog() {
        val map: HashMap<String, String> = HashMap()
        map["type"] = "4"
        val jsonmap = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jsonmap)

        webApi.getNewModelLog(loginService.token2, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody> {
                override fun onNext(response: ResponseBody) {
                    super.onNext(response)
                    val newmodelbean: NewModelLogBean =
                        JSON.parseObject(response.string(), NewModelLogBean::class.java)
                    if (newmodelbean.code == 0) {
                        var params3 = HashMap<String, String>()
                        val activation: String? = loginService.client.nickname
                        // Calling toString on a null nickname yields the text "null", so the
                        // parameter is always present in the event map.
                        params3["activation"] = activation.toString()
                        if (newmodelbean.data.equals("1")) {
                            StatHelper.onEvent(this@BestPartnerActivity, "bestpartner_new", params3)
                        } else if (newmodelbean.data.equals("2")) {
                            StatHelper.onEvent(this@BestPartnerActivity, "bestpartner_old", params3)
                        }
                    }
                }
            })
    }
}
