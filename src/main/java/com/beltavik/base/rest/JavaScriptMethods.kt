/*
 * Bridge whose annotated methods a WebView page can call from JavaScript; each one forwards to the
 * matching Callback method, and calls become no-ops once callback is null.
 */
package com.beltavik.base.rest

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView

class JavaScriptMethods(
    mContext: Context?,
    mWebView: WebView?,
    callback: Callback
) {
    private var mContext: Context? = mContext
    private var mWebView: WebView? = mWebView //Webview組件
    /**
     * Public and nullable, so the host can swap or clear the receiver after construction.
     */
    var callback: Callback? = callback

    interface Callback {
        fun onBack()
        fun showWinReward(rewardResult: String)
        fun lackOfBalance()
        fun posterSharingPopup(downloadUrl: String)
        fun updatePopup()
    }

    @JavascriptInterface
    fun getHotelData(method: String) {

    }

    /**
     * WebView invokes JavaScript interface methods on its own thread, not the main thread, so
     * Callback code that touches views must switch threads.
     */
    @JavascriptInterface
    fun backToApp() {
        callback?.onBack()
    }

    @JavascriptInterface
    fun showWinReward(result: String) {
        callback?.showWinReward(result)
    }

    @JavascriptInterface
    fun lackOfBalance() {
        callback?.lackOfBalance()
    }

    @JavascriptInterface
    fun showPosterSharingPopup(url: String) {
        callback?.posterSharingPopup(url)
    }

    @JavascriptInterface
    fun showUpdatePopup() {
        callback?.updatePopup()
    }

}
