package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import callback.BoolCallback
import com.lxj.xpopup.core.BottomPopupView
import com.milavia.yuanjie.R

/**
 * A comment on a moment or a photo: the input line at the bottom with the keyboard up; "发送"
 * hands the text to [callback] (which checks it) and closes the popup.
 */
class CommentPopup(
    context: Context,
    private val callback: BoolCallback<String>
) : BottomPopupView(context) {

    private lateinit var etComment: EditText

    override fun getImplLayoutId(): Int = R.layout.popup_comment

    override fun onCreate() {
        super.onCreate()
        etComment = findViewById(R.id.et_comment)
        findViewById<View>(R.id.tv_send).setOnClickListener {
            // The text is trimmed, so blank input arrives as an empty string. Checking it is left
            // to the callback.
            val text = etComment.text.toString().trim()
            // The keyboard is hidden before dismissing, while etComment still has a window token.
            hideKeyboard()
            dismiss()
            callback.onCallback(text)
        }
    }

    override fun onShow() {
        super.onShow()
        // The input needs focus before showSoftInput, or the keyboard does not appear.
        etComment.requestFocus()
        // If there is no input method service, nothing happens.
        context.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        context.getSystemService(InputMethodManager::class.java)
            ?.hideSoftInputFromWindow(etComment.windowToken, 0)
    }
}
