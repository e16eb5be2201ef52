/*
 * Shows a bottom sheet that lists the user's greetings, lets the user preview a voice greeting
 * with a per-second countdown, and sends a batch greeting through the injected presenter. onCreate
 * injects the presenter and router, registers this view with the presenter and then builds the
 * views. The last step of building the views asks the presenter for greetings. onGreetingResponse
 * refills the shared greetingList that the adapter draws from. Playback state is kept in
 * isPlaying, mDuration and time. timeTask drives it on the view's handler, and clearPlay, close,
 * destroy and detach tear it down.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import audio.AudioPlayer
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.adapter.GreetPopupAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.widget.MyLinearLayoutManager
import com.beltavik.interfaces.beans.laixin.GreetingBean
import com.beltavik.interfaces.presenter.IGreetPresenter
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.IGreetPopup
import io.rong.callkit.R
import javax.inject.Inject
import org.apache.log4j.Logger

class GreetPopup(context: Context) : BottomPopupView(context), IGreetPopup {


    @Inject
    lateinit var greetPresenter: IGreetPresenter

    @Inject
    lateinit var routerService: IRouterService

    private lateinit var rv_greeting: androidx.recyclerview.widget.RecyclerView
    private lateinit var bt_contact: TextView
    private lateinit var iv_close: ImageView
    private lateinit var iv_set_greeting: TextView
    private lateinit var iv_blank: ImageView

    /**
     * Filled in place by onGreetingResponse and indexed by click position, so the list given to
     * the adapter stays this same instance.
     */
    private val greetingList by lazy { mutableListOf<GreetingBean>() }
    private val greetingAdapter: GreetPopupAdapter by lazy {
        GreetPopupAdapter(context, greetingList).apply {
            itemClickListener = object : GreetPopupAdapter.OnItemClickListener {
                override fun onItemClick(action: Int, position: Int, bean: GreetingBean) {
                    // Every click records the tapped item's id, whether it plays or selects. The
                    // contact button later prefers this id over the stored default.
                    greetingId = greetingList[position].id

                    // action 1 plays the voice greeting, action 0 selects it
                    if (action == 1) {
                        val voice = bean.voice
                        if (voice.isNullOrBlank()){
                            return
                        }else{
                            // Starting a new preview first stops any running one, so only one
                            // countdown and one recording run at a time.
                            if (isPlaying) {
                                clearPlay()
                            }
                            isPlaying = true
                            mDuration = bean.duration
                            // The countdown starts at once, but the recording is posted to start
                            // one second later.
                            handler.post(timeTask)
                            greetingAdapter.notifyDataSetChanged()
                            greetingAdapter.playPosition = position
                            handler.postDelayed(Runnable {
                                AudioPlayer.getInstance().playRecord(context, Uri.parse(bean.voice), null)
                            }, 1000)
                        }
                    } else if (action == 0) {
                        greetingAdapter.curPosition = position
                        greetingAdapter.notifyDataSetChanged()
                        if (isPlaying) {
                            clearPlay()
                        }
                    }
                }
            }
        }
    }

    /**
     * Stays empty until an item is clicked. While it is empty, the contact button falls back to
     * the greeting_default preference.
     */
    private var greetingId: String = ""
    private var isPlaying = false
    private var mDuration = 0
    var time: Int = 0
    /**
     * Ticks once per second. With mDuration 3, the first run (posted immediately) shows 2 and
     * later runs show 1 and then 0. The fourth run has time 4, so it fails the check and calls
     * clearPlay about three seconds after the start.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            time++
            greetingAdapter.voiceDuration = mDuration - time
            greetingAdapter.notifyItemChanged(greetingAdapter.playPosition, "duration")
            if (time <= mDuration) {
                handler.postDelayed(this, 1000)
            } else {
                clearPlay()
            }
        }
    }

    /**
     * Removes every pending callback on the handler, including a delayed playRecord not yet
     * started, and resets the counter. It then sends the adapter two partial updates: the
     * recomputed duration under the duration payload, and the full mDuration under endDuration.
     * The player is stopped last.
     */
    private fun clearPlay() {
        handler?.removeCallbacksAndMessages(null)
        time = 0
        greetingAdapter.voiceDuration = mDuration - time
        greetingAdapter.notifyItemChanged(greetingAdapter.playPosition, "duration")
        isPlaying = false
        greetingAdapter.voiceDuration = mDuration
        greetingAdapter.notifyItemChanged(greetingAdapter.playPosition, "endDuration")
        AudioPlayer.getInstance().stopPlay()
        handler?.removeCallbacksAndMessages(null)
    }

    private fun initView() {
        rv_greeting = findViewById(R.id.rv_greeting)
        bt_contact = findViewById(R.id.btn_contact)
        iv_close = findViewById(R.id.iv_close)
        iv_set_greeting = findViewById(R.id.iv_set_greeting)
        iv_blank = findViewById(R.id.iv_blank)

        rv_greeting.layoutManager = MyLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv_greeting.adapter = greetingAdapter

        // With no greetings, the button opens the recording page. Otherwise it sends the selected
        // or default greeting and closes. If neither id is available, it shows a toast and the
        // popup stays open.
        bt_contact.setOnClickListener {
            if (greetingList.isEmpty()) {
                routerService.routeToPath(context, "ui/greeting/record")
            } else {
                val batchId = if (greetingId.isNotEmpty()) {
                    greetingId
                } else {
                    SPStaticUtils.getString("greeting_default")
                }
                if (batchId.isNullOrEmpty()) {
                    toast("请设置默认招呼语")
                    return@setOnClickListener
                }
                greetPresenter.sendBatch(batchId)
                dismiss()
            }
        }
        iv_set_greeting.setOnClickListener {
            routerService.routeToPath(context, "ui/greeting/record")
        }
        iv_close.setOnClickListener {
            AudioPlayer.getInstance().stopPlay()
            dismiss()
        }
        // Fetching comes last, so the adapter, button and image views are already bound before any
        // response touches them.
        greetPresenter.getGreetings()
    }

    override fun getImplLayoutId(): Int {
        return 2131558920
    }

    /**
     * Uses the full screen width, since the multiplier is 1.0.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }

    /**
     * Injection must come first because greetPresenter and routerService are lateinit. Both the
     * presenter registration and initView use them.
     */
    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        greetPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        greetPresenter.onDestroy(this)
        AudioPlayer.getInstance().stopPlay()
    }

    /**
     * Only timeTask is removed here, while clearPlay clears every callback on the handler.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler?.removeCallbacks(timeTask)
        AudioPlayer.getInstance().stopPlay()
    }

    override fun onGreetingResponse(greetingBean: MutableList<GreetingBean>) {
        greetingList.clear()
        greetingList.addAll(greetingBean)
        // An empty result switches the button text and shows the blank image; either result
        // refreshes the adapter.
        if (greetingList.isEmpty()) {
            greetingAdapter.notifyDataSetChanged()
            bt_contact.text = "设置招呼语"
            iv_blank.visibility = View.VISIBLE
            iv_set_greeting.visibility = View.GONE
        } else {
            bt_contact.text = "搭讪"
            iv_blank.visibility = View.GONE
            greetingAdapter.notifyDataSetChanged()
            iv_set_greeting.visibility = View.VISIBLE
        }
    }

    /**
     * Sets the adapter's isFirst flag and then requests the greeting list again.
     */
    override fun onUpdateGreet() {
        greetingAdapter.isFirst = true
        greetPresenter.getGreetings()
    }

    companion object {
        private val logger: Logger = Logger.getLogger(GreetPopup::class.java)
    }

    override fun toast(message: String?) {
        ToastUtils.make()
            .setBgResource(R.drawable.bg_yellow_round_big)
            .setDurationIsLong(true).show(message)
    }
}
