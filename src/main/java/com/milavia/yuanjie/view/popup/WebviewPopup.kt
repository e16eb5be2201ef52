/*
 * Sizes the popup to 90% of the screen width and 70% of its height; onCreate builds the web view
 * and loads the url, and onDestroy stops and destroys it, so subclasses use webView only between
 * the two.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import callback.BoolCallback
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.milavia.yuanjie.R

/**
 * A web page (an agreement, a policy) in a popup; links open inside it (a null url shows an empty
 * page). "关闭" closes it and answers true.
 */
open class WebviewPopup(
    context: Context,
    private val url: String?,
    private val callback: BoolCallback<Boolean>
) : CenterPopupView(context) {

    protected lateinit var webView: WebView

    override fun getImplLayoutId(): Int = R.layout.popup_webview

    override fun getPopupWidth(): Int = (XPopupUtils.getScreenWidth(context) * 0.9f).toInt()

    override fun getPopupHeight(): Int = (XPopupUtils.getScreenHeight(context) * 0.7f).toInt()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        webView = findViewById(R.id.wv_content)
        // JavaScript and DOM storage are on so scripted pages run; subclasses such as
        // TurntablePopup add their own JavaScript object after this onCreate returns.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()
        findViewById<View>(R.id.tv_close).setOnClickListener {
            dismiss()
            callback.onCallback(true)
        }
        // The url loads last, after the client is set, so even its first navigation stays in this
        // view.
        if (!url.isNullOrEmpty()) webView.loadUrl(url)
    }

    override fun onDestroy() {
        super.onDestroy()
        webView.stopLoading()
        webView.destroy()
    }
}
