package com.milavia.yuanjie.view.activity

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.ShortVideoBean
import com.beltavik.interfaces.presenter.IVideoBusyPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IVideoBusyActivity
import com.bumptech.glide.Glide
import eventbus.EventBus
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * The virtual incoming video call (ui/busy/video): while the host cannot take calls, her card
 * rings here with one of her short videos playing behind it (VideoBusyPresenter.getName,
 * getShortVideo). Answering checks the caller's balance (getCharge -> onFemaleCost) and then
 * starts a real video call; hanging up or the 30 s timeout report the missed call
 * (sendVirtualHangUp) and close the screen, and "close_call" closes it without a report. The
 * host's id comes in the "targetId" extra.
 */
@EActivity(resName = "activity_busy_video")
open class BusyVideoActivity : CommonActivity(), IVideoBusyActivity {

    @Inject
    lateinit var videoBusyPresenter: IVideoBusyPresenter

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @ViewById(resName = "vv_video")
    lateinit var vv_video: VideoView

    @ViewById(resName = "iv_cover")
    lateinit var iv_cover: ImageView

    @ViewById(resName = "tv_name")
    lateinit var tv_name: TextView

    @ViewById(resName = "tv_tips")
    lateinit var tv_tips: TextView

    private val targetId: String by lazy {
        // Falls back to clientId, then accId. A value that is not a String, or no extra at all,
        // gives "", which initView treats as blank and closes on.
        val extras = intent.extras
        ((extras?.get("targetId") ?: extras?.get("clientId") ?: extras?.get("accId")) as? String) ?: ""
    }

    private var isClosed = false

    private val timeout = Runnable { hangUp() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoBusyPresenter.onCreate(this)
    }

    override fun onDestroy() {
        // Removed before teardown, so the 30 s timer cannot call hangUp on a destroyed screen.
        mHandler.removeCallbacks(timeout)
        super.onDestroy()
        videoBusyPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        // Checked before any listener or timer is set, so a screen without a host never rings or
        // reports.
        if (targetId.isBlank()) {
            finish()
            return
        }
        vv_video.setOnPreparedListener { player: MediaPlayer ->
            player.isLooping = true
            // Muted and looping, the clip plays behind the card for the whole ring.
            player.setVolume(0f, 0f)
            // Hiding the cover also marks the video as prepared; onResume restarts playback only
            // in that state.
            iv_cover.visibility = View.GONE
            vv_video.start()
        }
        vv_video.setOnErrorListener { _, _, _ ->
            // The cover stays up when the video cannot be played.
            iv_cover.visibility = View.VISIBLE
            // Returning true marks the error handled, so VideoView shows no error dialog.
            true
        }
        videoBusyPresenter.getName(targetId)
        videoBusyPresenter.getShortVideo(targetId)
        mHandler.postDelayed(timeout, RING_MILLIS)
    }

    override fun onPause() {
        super.onPause()
        if (vv_video.isPlaying) {
            vv_video.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Not after closing: stopPlayback has already released the player.
        if (!isClosed && iv_cover.visibility == View.GONE) {
            vv_video.start()
        }
    }

    @Click(resName = ["tv_answer"])
    fun onAnswer() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        videoBusyPresenter.getCharge(targetId)
    }

    @Click(resName = ["tv_hang_up"])
    fun onHangUp() {
        hangUp()
    }

    override fun onBackPressed() {
        hangUp()
    }

    private fun hangUp() {
        // The timeout, the button and back can all land here; the flag lets the missed-call report
        // go out only once.
        if (isClosed) {
            return
        }
        isClosed = true
        mHandler.removeCallbacks(timeout)
        videoBusyPresenter.sendVirtualHangUp(targetId)
        vv_video.stopPlayback()
        finish()
    }

    /** Answering needs at least the host's minimum video price in the balance. */
    override fun onFemaleCost(femaleCostBean: FemaleCostBean?) {
        if (femaleCostBean == null) {
            return
        }
        // Example: 40 diamonds against a 50 minimum opens the pay popup, and the ring and its
        // timer keep running.
        if (femaleCostBean.remainDiamonds < femaleCostBean.minVideoCost) {
            EventBus.get<Boolean>("key_show_pay_popup").post(true)
            return
        }
        // Set first so a late timeout or hang-up does not report this answered call as missed.
        isClosed = true
        mHandler.removeCallbacks(timeout)
        vv_video.stopPlayback()
        // Same call start as the other video-contact entries (LikePresenter.videoContact).
        imService.startSingleVideoCall(this, targetId, false)
        finish()
    }

    override fun onShortVideoResponse(shortVideo: ShortVideoBean.ShortVideo) {
        if (shortVideo.cover.isNotBlank()) {
            Glide.with(this).load(shortVideo.cover).centerCrop().into(iv_cover)
        }
        if (shortVideo.url.isNotBlank()) {
            vv_video.setVideoURI(Uri.parse(shortVideo.url))
        }
    }

    override fun onResponseName(name: String?) {
        tv_name.text = name ?: ""
    }

    /** The call was ended elsewhere ("close_call"): close without reporting a missed call. */
    override fun onCloseCall() {
        if (isClosed) {
            return
        }
        isClosed = true
        mHandler.removeCallbacks(timeout)
        vv_video.stopPlayback()
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(BusyVideoActivity::class.java)
        private const val RING_MILLIS = 30_000L
    }
}
