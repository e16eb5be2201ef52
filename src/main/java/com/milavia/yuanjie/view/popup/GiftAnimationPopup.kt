/*
 * Shows a gift's animation, or its picture when it has none, with its name, in a centered popup
 * that any tap closes.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.lxj.xpopup.core.CenterPopupView
import com.milavia.yuanjie.R
import imageloader.ImageLoader2

/**
 * The animation of a gift chosen in the gift panel, shown over it until tapped away.
 */
class GiftAnimationPopup(context: Context, private val gift: GiftBean) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_gift_play

    override fun onCreate() {
        super.onCreate()
        // gift_ae wins when it has text; a null or empty one falls back to gift_img, and if that
        // is null too the loader is given an empty string.
        val image = if (gift.gift_ae.isNullOrEmpty()) gift.gift_img else gift.gift_ae
        ImageLoader2.getInstance().loadImage(context, image ?: "", findViewById<ImageView>(R.id.iv_gift))
        findViewById<TextView>(R.id.tv_gift_name).text = gift.gift_name
        setOnClickListener { dismiss() }
    }
}
