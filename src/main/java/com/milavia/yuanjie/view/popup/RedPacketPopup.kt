package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import callback.BoolCallback

/**
 * A reward in a red packet: first the cover ([title], [coverText]) with "开"; opening shows what
 * it held ([openText] [openTitle], e.g. "100 金币") and where it went ([openTishi]). [type] 1 is a
 * message card, 2 a video card, 3 coins. Closing the opened packet answers true.
 */
class RedPacketPopup(
    context: Context,
    title: String,
    coverText: String,
    private val openTitle: String,
    private val openText: String,
    private val openTishi: String,
    private val type: Int,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(context, title, coverText, "", "开") {

    /**
     * The first press opens the packet and the second closes it. Only the second answers.
     */
    private var opened = false

    override fun onRight() {
        if (!opened) {
            opened = true
            val what = when (type) {
                1 -> "免费消息卡"
                2 -> "免费视频卡"
                else -> ""
            }
            tvTitle.text = "恭喜获得"
            tvTitle.visibility = View.VISIBLE
            tvContent.text = buildString {
                append(openText).append(' ').append(openTitle)
                // The card name is added only for types 1 and 2, and only when openTitle does not
                // already say it. Type 3 adds nothing.
                if (what.isNotEmpty() && what != openTitle) append("\n").append(what)
                if (openTishi.isNotEmpty()) append("\n").append(openTishi)
            }
            tvContent.visibility = View.VISIBLE
            tvRight.text = "我知道了"
            // This returns without dismissing, so the opened packet stays up until pressed again.
            return
        }
        dismiss()
        callback.onCallback(true)
    }
}
