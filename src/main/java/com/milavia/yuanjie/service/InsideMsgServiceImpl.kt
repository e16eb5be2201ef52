/*
 * Queues incoming in-app messages and shows them one at a time as a sliding card on the decor view
 * of the most recent activity. It also shows a separate bouncing video-call banner that appears
 * only inside conversation screens. showTopMsg appends to msgList and, when nothing is showing,
 * getUserInfo fetches the sender profile on an io thread and hands the filled bean to showTopPopup
 * on the main thread. The card slides in, waits, then slides out; either the animation end or an
 * upward swipe schedules showNextMsg, which drops the head and fetches the next message. msgList
 * and isShow are the shared state: while isShow is true, msgList[0] is the message being fetched
 * or shown, and only showNextMsg removes it.
 */
package com.milavia.yuanjie.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.blankj.utilcode.util.SPStaticUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.widget.transform.GlideRoundTransform
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.InsideMsgBean
import com.beltavik.interfaces.service.IInsideMsgService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService

import imageloader.ImageLoader2
import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

import javax.inject.Inject

import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Singleton scope gives one instance, so every caller shares msgList, isShow and the touch
 * coordinates.
 */
@EBean(scope = EBean.Scope.Singleton)
open class InsideMsgServiceImpl(val context: Context) : IInsideMsgService {

    companion object {
        private val logger = Logger.getLogger(InsideMsgServiceImpl::class.java)
    }

    private val mIsFirstLayout = true
    private val mTouchSlop: Int = 4
    private val SINGLE_CLICK_TIME: Long = 300
    private var beginTiem: Long = 0L
    //移动动画是否正在执行
    private var mIsPalyingAnimation = false
    private var mIsMoving = false
    private var mLastX: Int = 0
    private var mLastY: Int = 0
    private var mHeight = 0

    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginService
    @Inject lateinit var ossService: IOssService
    /**
     * x1/y1 hold the ACTION_DOWN point and x2/y2 the ACTION_UP point of the latest touch on a top
     * card; as fields they are shared by every popup.
     */
    var x1 = 0f
    var x2 = 0f
    var y1 = 0f
    var y2 = 0f
    /**
     * FIFO queue of pending messages; the head stays in the list while it is being fetched and
     * displayed.
     */
    private val msgList: MutableList<InsideMsgBean> by lazy {
        mutableListOf<InsideMsgBean>()
    }

    /**
     * Set when a head fetch starts and cleared by showNextMsg or a failed fetch; it stops
     * showTopMsg from starting a second display chain.
     */
    private var isShow = false
    init {
        // Runs at construction, before any method can read the lateinit webApi, loginService and
        // ossService, which throw if read unset.
        ComponentUtils.inject(this,context)
    }

    /**
     * Runs only once the current head is done. It clears isShow, removes index 0 and, if anything
     * is left, fetches the new head. When the queue empties, isShow stays false, so the next
     * showTopMsg starts immediately.
     */
    private fun showNextMsg() {
        isShow = false
        if (msgList.size>0){
            msgList.removeAt(0)
            if (msgList.isNotEmpty() && !isShow) {
                isShow = true
                getUserInfo(msgList[0])
            }
        }
    }


    /**
     * Requests the sender's profile for the queue head and shows it through showTopPopup. An empty
     * targetId drops the head and moves on to the next queued message.
     */
    private fun getUserInfo(bean: InsideMsgBean) {
        var chatId = bean.targetId
        // A null targetId is treated the same as an empty one.
        if (chatId==null || chatId.isEmpty()){
            showNextMsg()
            return
        }
        webApi.requestClientInfo(loginService.token, bean.targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                    // isShow is cleared but the head stays in msgList, so the next showTopMsg call
                    // restarts from that same head rather than the newly added message.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isShow = false
                    }

                    override fun onNext(response: ResponseBean<ClientBean>) {
                        super.onNext(response)
                        // An unsuccessful response or null data drops the head and moves on to
                        // the next queued message.
                        if (response.isSuccess()) {
                            // Null data dequeues through showNextMsg and returns from onNext at
                            // the same time.
                            val data = response.data ?: return showNextMsg()
                            bean.avatar = ossService.signImageUrl(data.avatar ?: "")
                            // The server nickname fills the title only when the message has none
                            // of its own.
                            if (bean.title.isNullOrEmpty() && data.nickname.isNotEmpty()){
                                bean.title = data.nickname
                            }
                            showTopPopup(1,bean)
                        } else {
                            showNextMsg()
                        }
                    }
                })
    }

    override fun showConversationVideo(bean: InsideMsgBean) {
        // Only the most recent activity is used; with none, nothing is shown.
        var activity: Context = ActivityCollector.lastActivity ?: return
        // Activity toString includes the class name, so the banner appears only over screens whose
        // class name contains ConversationActivity.
        if (!activity.toString().contains("ConversationActivity")) {
            return
        }
        // Inflated with no parent because it is added straight onto the decor view, above the
        // activity content.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.view_conversation_video_popup, null)
        val rlVideo = contentView.findViewById<RelativeLayout>(R.id.rl_video)
        val ivIcon = contentView.findViewById<ImageView>(R.id.iv_icon)
        val tvText = contentView.findViewById<TextView>(R.id.tv_text)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        tvText.setText(bean.content.toString())
        // repeat(-1) keeps the icon bouncing until the popup is closed.
        val yoyo = YoYo.with(Techniques.Bounce).duration(1500).repeat(-1).playOn(ivIcon)
        rlVideo.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (ClickThrottle.isFastClick()) {
                    return
                }
                // Tapping only posts true on this LiveEventBus key; the banner stays up until the
                // close icon is tapped.
                LiveEventBus.get<Any?>("key_conversation_video_call").post(true)
            }

        })

        ivClose.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                yoyo.stop()
                // The banner is removed only if the activity is not finishing and the view is
                // still attached, so a repeated close tap does nothing.
                if (activity!=null && !(activity as Activity).isFinishing()){
                    val decorView = (activity as Activity).window.decorView as ViewGroup
                    if (decorView.indexOfChild(contentView) != -1) {
                        decorView.removeView(contentView)
                    }
                }
            }

        })


        if (activity!=null && !(activity as Activity).isFinishing()){
            val decorView = (activity as Activity).window.decorView as ViewGroup
            decorView.addView(contentView)
        }
    }

    override fun showTopMsg(bean: InsideMsgBean) {
        // Missing preferences default to receiving messages.
        var isReceiveNewsOpen: Boolean = SPStaticUtils.getBoolean("is_receive_news_open", true)
        if (!isReceiveNewsOpen) {
            return
        }
        var channelType: String = SPStaticUtils.getString("toufang_channel_type")
        if ("huawei" == channelType) {
            return
        }
        // Messages are appended even while one is showing. For example, A arrives and starts a
        // fetch; B then waits in the queue, and when A's card ends, showNextMsg removes A and
        // fetches B.
        msgList.add(bean)
        if (msgList.isNotEmpty() && !isShow) {
            isShow = true
            getUserInfo(msgList[0])
        }
    }

    override fun showTopPopup(type: Int,bean: InsideMsgBean) {

        // With no activity the message is dropped and the queue advances.
        var ac: Context = ActivityCollector.lastActivity ?: return showNextMsg()
        // No top popup is shown over a conversation screen; the message is dropped and the queue
        // moves on.
        if (ac.toString().contains("ConversationActivity")) {
            showNextMsg()
            return
        }
        val contentView = LayoutInflater.from(ac).inflate(R.layout.view_top_msg_popup, null)
        val cv = contentView.findViewById<CardView>(R.id.cv)
        val ivAvatar = contentView.findViewById<ImageView>(R.id.iv_avatar)
        val tvNickname = contentView.findViewById<TextView>(R.id.tv_nickname)
        val tvText = contentView.findViewById<TextView>(R.id.tv_text)
        val tvReply = contentView.findViewById<TextView>(R.id.tv_reply)
        tvNickname.setText(bean.title.toString())
        tvText.setText(bean.content.toString())


        if (!bean.avatar.isNullOrEmpty()) {
            ImageLoader2.getInstance().loadImage(ac, bean.avatar!!, GlideRoundTransform(ac, 6), ivAvatar)
        }

        // Created before the touch listener so that a swipe can cancel it and detach its end
        // listener.
        val set = AnimatorSet()
        //上滑关闭弹窗，点击进入私聊
        cv.setOnTouchListener { p0, p1 ->
            val y = p1.y
            // The activity is read at touch time, so it can differ from ac if another screen has
            // come to the front.
            val activity: Context? = ActivityCollector.lastActivity
            when (p1.action) {
                MotionEvent.ACTION_DOWN ->{
                    x1 = p1!!.x
                    y1 = p1!!.y
                }
                MotionEvent.ACTION_UP ->{
                    x2 = p1!!.x
                    y2 = p1!!.y
                    // An upward swipe of more than 50 px removes the popup and advances the queue
                    // after 1000 ms; the AnimatorSet is cancelled with its listener detached, so
                    // only this path dequeues.
                    if (y1 - y2 > 50) {
                        set.removeAllListeners()
                        set.cancel()
                        if (activity!=null && !(activity as Activity).isFinishing()){
                            val decorView = (activity as Activity).window.decorView as ViewGroup
                            if (decorView.indexOfChild(contentView) != -1) {
                                decorView.removeView(contentView)
                            }
                        }
                        Handler(Looper.getMainLooper()).postDelayed(Runnable { showNextMsg() }, 1000)
                    } else if (y2 - y1 <= 50 && x1 - x2 <= 50 && x2 - x1 <= 50) {
                        val conversationType = Conversation.ConversationType.PRIVATE
                        val bundle = Bundle()
                        bundle.putSerializable("clientId", bean.targetId)
                        // Opening the chat does not dismiss the card; it keeps animating and the
                        // queue advances normally.
                        RouteUtils.routeToConversationActivity(activity, conversationType, bean.targetId, bundle)
                    }
                }
            }
            // Returning true consumes every touch event on the card.
            true
        }

        // Both animators move the popup by the same distance, dp2px(13+38+30+50+25) = dp2px(156);
        // slideIn moves it from -156dp to 0, slideOut moves it back from 0 to -156dp.
        val slideOut = ObjectAnimator.ofFloat(contentView, "translationY", 0f, -DensityUtils.dp2px(13f+38f+30f+50f+25f).toFloat()).setDuration(300)
        val slideIn = ObjectAnimator.ofFloat(contentView, "translationY", -DensityUtils.dp2px(13f+38f+30f+50f+25f).toFloat(), 0f).setDuration(300)

        // AnimatorSet plays slideIn first, then slideOut 3000 ms after it ends; the listener fires
        // once both finish, about 300 + 3000 + 300 ms after start.
        set.play(slideOut).after(slideIn).after(3000)
        //动画结束后移除弹窗，并显示队列中的下一条消息
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                // Removal checks that the view is still attached before removing it.
                if (ac!=null && !(ac as Activity).isFinishing()){
                    val decorView = (ac as Activity).window.decorView as ViewGroup
                    if (decorView.indexOfChild(contentView) != -1) {
                        decorView.removeView(contentView)
                    }
                }
                // The head is removed only after a 1000 ms pause, and the next fetch starts after
                // that, so popups never overlap.
                // A swipe detaches this listener, so the swipe path and this one never both
                // dequeue.
                Handler(Looper.getMainLooper()).postDelayed(Runnable { showNextMsg() }, 1000)

            }
        })



        // If the activity is finishing, the card is not added, but the set still runs and its end
        // listener still dequeues.
        if (!(ac as Activity).isFinishing()){
            val decorView = (ac as Activity).window.decorView as ViewGroup
            decorView.addView(contentView)
        }

        // Started after addView so that slideIn moves a view that is already attached.
        set.start()

    }


}
