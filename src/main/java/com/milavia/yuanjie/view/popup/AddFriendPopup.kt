/*
 * Presents a full-width centered popup with a title, an avatar, a username, a line of text and an
 * input field, and reports the outcome through callback. onCreate fills the views from the
 * constructor values, and each of the two buttons calls callback once and then dismisses the
 * popup.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import callback.ResultCallback
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.widget.transform.GlideRoundTransform
import imageloader.ImageLoader2
import io.rong.imkit.R

@SuppressLint("ViewConstructor")
class AddFriendPopup(context: Context, val title: String, val avatar: String, val username: String, val text: String,
                     val callback: ResultCallback<String>) : CenterPopupView(context) {

    private lateinit var tv_title: TextView
    private lateinit var et_content: EditText
    private lateinit var iv_avatar: ImageView
    private lateinit var btn_confim: TextView
    private lateinit var iv_close: ImageView
    private lateinit var tv_text: TextView
    private lateinit var tv_username: TextView

    override fun getImplLayoutId(): Int {
        return 2131558897
    }

    /**
     * Multiplying by 1.0f and truncating keeps the full screen width, e.g. 1080 stays 1080.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        et_content = findViewById(2131362181) // R.id.et_content
        iv_avatar = findViewById(io.rong.callkit.R.id.iv_avatar)
        btn_confim = findViewById(2131361961) // R.id.btn_confim
        iv_close = findViewById(2131362417) // R.id.iv_close
        tv_text = findViewById(io.rong.callkit.R.id.tv_text)
        tv_username = findViewById(io.rong.callkit.R.id.tv_username)

        tv_title.text = title
        tv_username.text = username
        tv_text.text = text
        // The avatar string goes to ImageLoader2 together with a GlideRoundTransform, and the
        // result is loaded into iv_avatar.
        ImageLoader2.getInstance().load(context, avatar, GlideRoundTransform(context, 8), iv_avatar)

        // Confirm reports true with whatever was typed, which may be an empty string. The callback
        // runs before dismiss, so it sees the popup still open.
        btn_confim.setOnClickListener {
            callback.onResult(true, et_content.text.toString())
            dismiss()
        }
        // Close reports false with an empty string, so callers must check the flag rather than the
        // text to tell the two buttons apart.
        iv_close.setOnClickListener {
            callback.onResult(false, "")
            dismiss()
        }
    }


}
