/*
 * The video view is found in onCreate, loading and starting wait for onShow, and onDismiss stops
 * playback, so each showing starts the url afresh.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.VideoView
import com.beltavik.base.mvp.ComponentUtils
import com.lxj.xpopup.impl.FullScreenPopupView
import com.milavia.yuanjie.R

/**
 * Plays a short video full screen, looping, until closed.
 */
class VideoPlayPopup(context: Context, private val url: String) : FullScreenPopupView(context) {

    private lateinit var videoView: VideoView

    override fun getImplLayoutId(): Int = R.layout.popup_video_play

    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        videoView = findViewById(R.id.vv_video)
        // Looping is set on the MediaPlayer once it is prepared, since the player is only handed
        // over at that point.
        videoView.setOnPreparedListener { it.isLooping = true }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun onShow() {
        super.onShow()
        // An empty url loads nothing, so the popup shows with no video.
        if (url.isNotEmpty()) {
            videoView.setVideoURI(Uri.parse(url))
            videoView.start()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        videoView.stopPlayback()
    }
}
