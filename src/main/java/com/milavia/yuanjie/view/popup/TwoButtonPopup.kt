package com.milavia.yuanjie.view.popup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.milavia.yuanjie.R

/**
 * The app's plain dialog: a title, a text (HTML when it holds tags), an optional input line and
 * up to two buttons; an empty title or button text hides that part. The simple, confirm, tip and permission popups
 * are this dialog with their own texts and answers. A countdown may run on a button
 * ([startCountdown]).
 */
open class TwoButtonPopup(
    context: Context,
    private val titleText: CharSequence,
    private val contentText: CharSequence,
    private val leftText: String,
    private val rightText: String
) : CenterPopupView(context) {

    protected lateinit var tvTitle: TextView
    protected lateinit var tvContent: TextView
    protected lateinit var tvLeft: TextView
    protected lateinit var tvRight: TextView
    protected lateinit var ivIcon: ImageView
    protected lateinit var etInput: EditText

    /**
     * Tied to the main looper, so every countdown tick updates the buttons on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var countdown: Runnable? = null

    override fun getImplLayoutId(): Int = R.layout.popup_simple

    override fun getMaxWidth(): Int = (XPopupUtils.getScreenWidth(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvLeft = findViewById(R.id.tv_cancel)
        tvRight = findViewById(R.id.tv_confirm)
        ivIcon = findViewById(R.id.iv_icon)
        etInput = findViewById(R.id.et_input)
        tvTitle.text = titleText
        tvTitle.visibility = if (titleText.isEmpty()) View.GONE else View.VISIBLE
        val text = contentText.toString()
        // A text holding any '<' is parsed as HTML; one without is shown as given, spans kept.
        tvContent.text = if (text.contains('<')) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else contentText
        tvContent.visibility = if (contentText.isEmpty()) View.GONE else View.VISIBLE
        tvLeft.text = leftText
        tvRight.text = rightText
        tvLeft.visibility = if (leftText.isEmpty()) View.GONE else View.VISIBLE
        tvRight.visibility = if (rightText.isEmpty()) View.GONE else View.VISIBLE
        // The gap shows only when both buttons do; the row below hides when neither does.
        findViewById<View>(R.id.v_button_gap).visibility =
            if (leftText.isEmpty() || rightText.isEmpty()) View.GONE else View.VISIBLE
        findViewById<View>(R.id.ll_buttons).visibility =
            if (leftText.isEmpty() && rightText.isEmpty()) View.GONE else View.VISIBLE
        // A press cancels a running countdown first, so onEnd never runs after the user has
        // chosen.
        tvLeft.setOnClickListener { stopCountdown(); onLeft() }
        tvRight.setOnClickListener { stopCountdown(); onRight() }
    }

    /** Shows the input line with a hint and an android.text.InputType. */
    protected fun showInput(hint: String, inputType: Int, text: String = "") {
        etInput.visibility = View.VISIBLE
        etInput.hint = hint
        etInput.inputType = inputType
        etInput.setText(text)
        // Puts the cursor after any preset text.
        etInput.setSelection(etInput.text.length)
    }

    /** The text typed into the input line, trimmed. */
    protected val inputText: String
        get() = etInput.text.toString().trim()

    /** The left button; dismisses by default. */
    protected open fun onLeft() {
        dismiss()
    }

    /** The right button; dismisses by default. */
    protected open fun onRight() {
        dismiss()
    }

    /**
     * Counts [seconds] down on a button ("text(5s)"). With [lock] the button cannot be pressed
     * until the count ends; [onEnd] runs when it reaches 0.
     */
    protected fun startCountdown(seconds: Int, onRightButton: Boolean, lock: Boolean, onEnd: () -> Unit) {
        // A zero or negative count leaves the button as it is and never calls onEnd.
        if (seconds <= 0) return
        val button = if (onRightButton) tvRight else tvLeft
        val text = if (onRightButton) rightText else leftText
        var left = seconds
        button.isEnabled = !lock
        button.alpha = if (lock) 0.5f else 1f
        // Only one countdown runs at a time; starting one cancels any other.
        stopCountdown()
        val tick = object : Runnable {
            override fun run() {
                if (left <= 0) {
                    button.text = text
                    button.isEnabled = true
                    button.alpha = 1f
                    countdown = null
                    onEnd()
                    return
                }
                // For 3 seconds on "确定": 确定(3s), 确定(2s), 确定(1s) a second apart, then plain 确定 and
                // onEnd about 3 s after the start.
                button.text = "$text(${left}s)"
                left--
                handler.postDelayed(this, 1000)
            }
        }
        countdown = tick
        handler.post(tick)
    }

    private fun stopCountdown() {
        countdown?.let { handler.removeCallbacks(it) }
        countdown = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancels a pending tick, so onEnd never runs for a dismissed popup.
        stopCountdown()
    }
}
