package com.milavia.yuanjie.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import callback.BoolCallback
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.milavia.yuanjie.R
import imageloader.ImageLoader2

/**
 * Plays a gift that was sent or received: its animation (or picture) with its name and count for
 * [PLAY_MILLIS], then closes and answers true, so the next gift may play.
 */
class GiftPlayPopup(
    context: Context,
    private val gift: GiftBean,
    private val callback: BoolCallback<Boolean>
) : CenterPopupView(context) {

    private val handler = Handler(Looper.getMainLooper())
    private var answered = false

    override fun getImplLayoutId(): Int = R.layout.popup_gift_play

    override fun onCreate() {
        super.onCreate()
        // The animation is preferred, falling back to gift_img, and a null picture becomes "".
        val image = if (gift.gift_ae.isNullOrEmpty()) gift.gift_img else gift.gift_ae
        ImageLoader2.getInstance().loadImage(context, image ?: "", findViewById<ImageView>(R.id.iv_gift))
        // The count is shown only above 1, e.g. "name x3". A single gift shows the bare name.
        findViewById<TextView>(R.id.tv_gift_name).text =
            gift.gift_name + if (gift.total > 1) " x${gift.total}" else ""
    }

    /** The gift plays over the screen without dimming it. */
    override fun show(): BasePopupView {
        popupInfo.hasShadowBg = false
        return super.show()
    }

    override fun onShow() {
        super.onShow()
        // The 3 s run from when the popup is fully shown, not from creation.
        handler.postDelayed({ dismiss() }, PLAY_MILLIS)
    }

    override fun onDismiss() {
        super.onDismiss()
        // This drops the pending close, so a popup closed early is not dismissed again by the
        // timer.
        handler.removeCallbacksAndMessages(null)
        // Answered once, however the popup went away.
        if (!answered) {
            // The flag is set before the callback, so a callback that triggers another dismiss
            // cannot answer twice.
            answered = true
            callback.onCallback(true)
        }
    }

    companion object {
        const val PLAY_MILLIS = 3000L
    }
}
