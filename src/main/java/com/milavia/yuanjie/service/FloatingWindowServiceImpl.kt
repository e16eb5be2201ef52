/*
 * Shows incoming in-app messages one at a time as a banner overlay at the top of the screen.
 * showTopFloatingWindow appends each message to msgList. The head of the list goes to getUserInfo,
 * which fetches the sender's profile on the IO scheduler and passes the filled-in bean to
 * showFloatingWindow on the main thread. That method adds a view to the last activity's
 * WindowManager, slides it in and back out, removes it, and a second later calls skipHead, which
 * drops the head and starts the next message. The shared isShow flag keeps only one message in
 * this chain at a time.
 */
package com.milavia.yuanjie.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.InsideMsgBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IFloatingWindowService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService

import prefs.AppPrefs

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R
import io.rong.callkit.util.RongCallPermissionUtil

import javax.inject.Inject

import kotlin.math.abs

import eventbus.EventBus

import schedulers.IoSchedulers

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

import mainthread.MainSchedulers

/**
 * The bean has singleton scope, so one instance, with its msgList and isShow, is shared by every
 * caller that holds the service.
 */
@EBean(scope = EBean.Scope.Singleton)
class FloatingWindowServiceImpl(val context: Context) : IFloatingWindowService {

    companion object {
        private val logger = Logger.getLogger(FloatingWindowServiceImpl::class.java)
        const val DELAY = 300000L
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var checkService: ICheckService

    @Inject
    lateinit var routerService: IRouterService

    /**
     * Pending messages in arrival order. Index 0 is the message currently being fetched or on
     * screen, and it stays there until skipHead removes it.
     */
    val msgList by lazy { mutableListOf<InsideMsgBean>() }

    /**
     * Holds the WindowManager of the activity the current banner was added to, so the animation
     * end listener removes the view from that same manager.
     */
    var wm: WindowManager? = null

    private val mIsFirstLayout = true

    private var mLastX = 0
    private var mLastY = 0
    private var mIsMoving = false
    private val mTouchSlop = 4
    private var mHeight: Int = 0
    private val SINGLE_CLICK_TIME: Long = 300


    init {
        ComponentUtils.inject(this, context)
    }

    private val handler by lazy { Handler(Looper.myLooper()!!) }

    /**
     * API 19 to 23 uses TYPE_TOAST and API 26 and up uses TYPE_APPLICATION_OVERLAY. Any other
     * level, including 24 and 25, falls back to TYPE_PHONE.
     */
    private fun createLayoutParams(context: Context?): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt in 19..23) {
            params.type = WindowManager.LayoutParams.TYPE_TOAST
        } else {
            if (sdkInt >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE
            }
        }
        // With these flags the banner never takes key focus, and touches outside its bounds go to
        // the windows behind it, so the app underneath stays usable.
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        params.format = PixelFormat.TRANSLUCENT
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        return params
    }


    /**
     * True from the moment a message enters the fetch-and-show chain until that chain ends with an
     * empty queue or a request error. While it is true, new messages are only queued.
     */
    var isShow = false

    /**
     * Clears isShow, removes the head, and, if anything is left, sets isShow again and fetches the
     * new head. For example, with three queued messages, each call moves the chain forward by one.
     */
    private fun skipHead() {
        isShow = false
        if (msgList.isNotEmpty()) msgList.removeAt(0)
        if (msgList.isNotEmpty()) {
            isShow = true
            getUserInfo(msgList[0])
        }
    }

    /**
     * Messages with no targetId are skipped at once. A response that fails, or one that has no
     * data, also moves on to the next message.
     */
    internal fun getUserInfo(bean: InsideMsgBean) {
        if (bean.targetId.isNullOrEmpty()) return skipHead()
        webApi.requestClientInfo(loginService.getToken(), bean.targetId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        val data = response.data ?: return skipHead()
                        // A missing avatar is passed on as an empty string. The title is taken
                        // from the nickname only when the message did not already carry one.
                        bean.avatar = ossService.signImageUrl(data.avatar ?: "")
                        if (bean.title.isNullOrEmpty()) bean.title = data.nickname
                        showFloatingWindow(bean)
                    } else skipHead()
                }

                // Only the flag is reset and the head is not removed. The same message is
                // therefore requested again the next time showTopFloatingWindow is called.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    isShow = false
                }
            })
    }

    /**
     * Without the overlay permission, the message is dropped and the next one is tried.
     */
    private fun showFloatingWindow(bean: InsideMsgBean) {
        if (RongCallPermissionUtil.checkFloatWindowPermission(context)) {
            // The window is added through the last activity's WindowManager; with no activity
            // the message is skipped and the next queued one is tried.
            val activityContext: Context = ActivityCollector.getLastActivity() ?: return skipHead()

            wm = activityContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val params = createLayoutParams(activityContext)
            val inflater = LayoutInflater.from(activityContext)
            val floatingWindowView = inflater.inflate(R.layout.view_top_floating_window, null)

            val cv: CardView = floatingWindowView.findViewById(R.id.cv)
            val mIvAvatar: ImageView = floatingWindowView.findViewById(R.id.iv_avatar)
            val tvNickname: TextView = floatingWindowView.findViewById(R.id.tv_nickname)
            val tv_text: TextView = floatingWindowView.findViewById(R.id.tv_text)
            val tvReply: TextView = floatingWindowView.findViewById(R.id.tv_reply)

            tvNickname.text = bean.title.toString()
            tv_text.text = bean.content.toString()

            if (!bean.avatar.isNullOrEmpty()) {
                Glide.with(context).load(bean.avatar)
                    .transition(AppPrefs.transitionOptions())
                    .transform(GlideRoundTransform(context, 6)).into(mIvAvatar)
            }

            cv.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                routerService.routeToPath(activityContext, "/ui/laixin/main")
                EventBus.get("click_float_notify").post(bean.targetId)
            }

            // Replaces the WRAP_CONTENT width from createLayoutParams, so the banner spans the
            // full screen width.
            params.width = WindowManager.LayoutParams.MATCH_PARENT

            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            val animator = ObjectAnimator.ofFloat(floatingWindowView, "translationY", 0f, -DensityUtils.dp2px(156f).toFloat()).setDuration(300)
            val animator1 = ObjectAnimator.ofFloat(floatingWindowView, "translationY", -DensityUtils.dp2px(156f).toFloat(), 0f).setDuration(300)
            val set = AnimatorSet()
            // animator1 slides the view down from 156dp above to its resting place over 300 ms.
            // animator waits for both animator1 and a 3000 ms delay, so it starts at 3000 ms and
            // the set ends at about 3300 ms.
            set.play(animator).after(animator1).after(3000)

            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    activityContext?.let {
                        // The attachment check covers the case where addView was never called
                        // because the activity was finishing.
                        if (floatingWindowView.isAttachedToWindow) wm?.removeView(floatingWindowView)
                    }
                    // Show the next queued message once this one is gone
                    Handler(Looper.getMainLooper()).postDelayed({ skipHead() }, 1000)
                }
            })
            // The view is only added when the activity is not finishing, and onAnimationEnd
            // removes it whenever it is attached.
            if (!(activityContext as Activity).isFinishing) wm?.addView(floatingWindowView, params)

            set.start()
        } else skipHead()
    }

    private fun toast(str: String) {
        ToastUtils.make().setDurationIsLong(true).show(str)
    }


    var mIsPalyingAnimation: Boolean = false
    /**
     * The end offset is -mHeight minus the current translationY, so the view always settles at
     * -mHeight. For example, with mHeight 200 and translationY -50 it moves by -150. fillAfter
     * keeps it there, and at the end it is set to GONE and the playing flag is cleared.
     */
    fun fadeOutAnimator(startTime: Long, floatingWindowView: View) {
        val tlAniemation = TranslateAnimation(0F,
            0F,
            0F,
            -mHeight - floatingWindowView.translationY)
        tlAniemation.duration = startTime
        tlAniemation.fillAfter = true
        mIsPalyingAnimation = true
        floatingWindowView.startAnimation(tlAniemation)
        tlAniemation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                floatingWindowView.visibility = View.GONE
                mIsPalyingAnimation = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    private var beginTiem = 0L

    /**
     * Reports a move when either axis is at least mTouchSlop (4 px) from the last stored point.
     * For example, from (10, 10) to (13, 14) the y change is 4, so the result is true.
     */
    fun isMove(x: Float, y: Float): Boolean {
        val newX = x - mLastX
        val newY = y - mLastY

        return abs(newX) >= mTouchSlop || abs(newY) >= mTouchSlop
    }


    @Override
    override fun showTopFloatingWindow(bean: InsideMsgBean) {
        // When the stored channel preference equals this fixed value, the message is dropped
        // without being queued.
        val channel = SPStaticUtils.getString("toufang_channel_type")
        if (channel == "huawei") return
        msgList.add(bean)
        // Only the first message to arrive while idle starts the chain. Later messages wait in
        // msgList until skipHead reaches them.
        if (msgList.isNotEmpty() && !isShow) {
            isShow = true
            getUserInfo(msgList[0])
        }
    }

}
