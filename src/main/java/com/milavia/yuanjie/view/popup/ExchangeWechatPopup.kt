/*
 * Shows a centered popup about exchanging WeChat contacts, filled from a WechatStatusBean. It
 * always shows the current intimacy and the contact code, then shows either the shortfall panel
 * when type is 0 or the copy panel for any other type. initView runs from onCreate and wires the
 * clipboard copy, the dismiss and continue buttons, and an anti-fraud reminder. That reminder is
 * parsed from HTML, and its link is rerouted so a tap opens a WebviewPopup in place of the default
 * URL handling. Only the continue button calls callback, always with true.
 */
package com.milavia.yuanjie.view.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.CenterPopupView
import com.beltavik.interfaces.beans.laixin.WechatStatusBean
import callback.BoolCallback
import io.rong.callkit.R
import popup.PopupHelper

/**
 * 交换微信
 * */

class ExchangeWechatPopup(
    context: Context,
    val type: Int,
    var data: WechatStatusBean,
    val callback: BoolCallback<Boolean>,
) : CenterPopupView(context) {


    private lateinit var llInsufficient: LinearLayout
    private lateinit var llSatisfy: LinearLayout
    private lateinit var tvCancel: TextView
    private lateinit var tvCancel1: TextView

    private lateinit var tvIntimacy: TextView
    private lateinit var tvWechatNumber: TextView
    private lateinit var tvContinue: TextView
    private lateinit var tvCopy: TextView
    private lateinit var tvSetReminder: TextView
    private lateinit var tvRemind: TextView
    private lateinit var llContinue: LinearLayout
    private lateinit var llCopy: LinearLayout
    private lateinit var clipboardManager: ClipboardManager
    /**
     * Built once in initView from data.code, so reassigning data after onCreate does not change
     * what gets copied.
     */
    private lateinit var clipData: ClipData


    private fun initView() {
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipData = ClipData.newPlainText(null, data.code)
        tvIntimacy = findViewById(R.id.tv_popup_intimacy)
        llInsufficient = findViewById(R.id.ll_insufficient)
        tvSetReminder = findViewById(R.id.tv_set_reminder)
        llCopy = findViewById(R.id.ll_copy)
        tvCancel1 = findViewById(R.id.tv_cancel1)
        tvCopy = findViewById(R.id.tv_copy)
        llSatisfy = findViewById(R.id.ll_satisfy)
        tvWechatNumber = findViewById(R.id.tv_wechat_number)
        tvRemind = findViewById(R.id.tv_remind)
        llContinue = findViewById(R.id.ll_continue)
        tvCancel = findViewById(R.id.tv_cancel)
        tvContinue = findViewById(R.id.tv_continue)

        // Formatting uses the default locale, so the decimal separator can differ by device; e.g.
        // a current value of 12 renders as "12.0".
        tvIntimacy.text = "你与她的亲密度：" + "%.1f".format(data.current)
        tvWechatNumber.text=data.code


        // Type 0 means the threshold is not met. For example, intimacy 10 and gap 2.5 yield the
        // text values "10.0" and "2.5".
        if (type == 0) {
            llInsufficient.visibility = View.VISIBLE
            llCopy.visibility = View.GONE
            llSatisfy.visibility = View.GONE
            llContinue.visibility = View.VISIBLE
            val setVal = "%.1f".format(data.intimacy)
            val diff = "%.1f".format(data.gap)
            tvSetReminder.text = "她设置了亲密度满$setVal" + "后可查看微信，还差$diff" + "即可查看她的微信"
        } else {
            llInsufficient.visibility = View.GONE
            llCopy.visibility = View.VISIBLE
            llSatisfy.visibility = View.VISIBLE
            llContinue.visibility = View.GONE

        }

        // data.url is inserted directly into a single-quoted href, and the link text becomes a
        // URLSpan once the HTML is parsed.
        val reminder = "平台以外沟通交流，涉及金钱相关内容，请保持高度警惕，<br><br>谨防被骗，详见<a href='" + data.url + "'>《星桥防欺诈宣传》</a>"
        tvRemind.text = getClickableHtml(reminder)
        // Without LinkMovementMethod, the ClickableSpan set up in setLinkClickable would never
        // receive taps.
        tvRemind.movementMethod = LinkMovementMethod.getInstance()

        // Both cancel buttons, one in each panel, only dismiss and never invoke callback.
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvCancel1.setOnClickListener {
            dismiss()
        }
        tvContinue.setOnClickListener {
            callback.onCallback(true)
            dismiss()
        }
        // Copying keeps the popup open and confirms with a toast.
        tvCopy.setOnClickListener {
            clipboardManager.setPrimaryClip(clipData)
            toast("复制成功")
        }

    }


    /**
     * Parses the HTML so that <br> becomes line breaks and <a> becomes a URLSpan, then copies the
     * result into a mutable builder so those spans can be swapped out.
     */
    private fun getClickableHtml(html: String): CharSequence {
        val spannedHtml: Spanned = Html.fromHtml(html)
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls = clickableHtmlBuilder.getSpans(
            0, spannedHtml.length,
            URLSpan::class.java
        )
        for (span in urls) {
            setLinkClickable(clickableHtmlBuilder, span)
        }
        return clickableHtmlBuilder
    }

    private fun setLinkClickable(
        clickableHtmlBuilder: SpannableStringBuilder,
        urlSpan: URLSpan
    ) {

        // The range and flags are read before removeSpan, because a detached span no longer
        // reports a position.
        val start = clickableHtmlBuilder.getSpanStart(urlSpan)
        val end = clickableHtmlBuilder.getSpanEnd(urlSpan)
        val flags = clickableHtmlBuilder.getSpanFlags(urlSpan)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Opens the link's URL in a WebviewPopup with an empty close callback, stacked on
                // top of this popup.
                PopupHelper.PopupBuilder(context)
                    .asCustom(
                        WebviewPopup(
                            context, urlSpan.url
                        ) {
                        }
                    )
                    .show()
            }

            // After the base styling is applied, the underline is removed and the text color is
            // forced to a fixed pink.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#EB6C78")
            }
        }
        // The original URLSpan is removed, so a tap fires only the popup and not the URLSpan's own
        // click handling as well.
        clickableHtmlBuilder.removeSpan(urlSpan)
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags)
    }

    /**
     * initView depends on the content views being inflated, which the base onCreate has done by
     * this point.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun toast(message: String) {
        ToastUtils.make().show(message)
    }

    override fun getImplLayoutId(): Int {
        return 2131558961
    }
}
