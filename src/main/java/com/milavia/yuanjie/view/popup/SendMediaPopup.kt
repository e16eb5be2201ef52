/*
 * Shows a bottom sheet where the user picks a voice or video call, with each option's per-minute
 * cost shown only when it is positive. onCreate runs initView, which binds the views, fills both
 * cost labels and wires the two rows. A tap passes the choice to the callback and then closes the
 * sheet.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.milavia.yuanjie.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import callback.BoolCallback

class SendMediaPopup(
    context: Context, val voiceCost: Int, val videoCost: Int, val callback: BoolCallback<Int>
) : BottomPopupView(context) {

    /**
     * These views are assigned in initView, so reading them before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ll_send_call: LinearLayout
    private lateinit var ll_send_video: LinearLayout
    private lateinit var tv_video: TextView
    private lateinit var tv_voice: TextView

    override fun getImplLayoutId(): Int {
        return R.layout.pop_send_media
    }

    override fun getMaxWidth(): Int {
        // Scaling by 1.0f keeps the whole XPopupUtils.getScreenWidth value, truncated to Int.
        return (XPopupUtils.getScreenWidth(context).times(1.0f)).toInt()
    }

    private fun initView() {
        ll_send_call = findViewById(R.id.ll_send_call)
        ll_send_video = findViewById(R.id.ll_send_video)
        tv_voice = findViewById(R.id.tv_voice)
        tv_video = findViewById(R.id.tv_video)
        // A zero or negative cost clears the label instead of showing a price: voiceCost 5 gives
        // "(5金币/分钟)", while 0 gives an empty label.
        if (voiceCost > 0) {
            tv_voice.text = "(" + voiceCost + "金币/分钟)"
        } else {
            tv_voice.text = ""
        }

        if (videoCost > 0) {
            tv_video.text = "(" + videoCost + "金币/分钟)"
        } else {
            tv_video.text = ""
        }
        // 0 = voice call, 1 = video call
        ll_send_call.setOnClickListener(View.OnClickListener {
            // The callback runs before dismiss, so the choice is delivered while the sheet is
            // still showing.
            callback.onCallback(0)
            dismiss()
        })
        ll_send_video.setOnClickListener(View.OnClickListener {
            callback.onCallback(1)
            dismiss()
        })
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
