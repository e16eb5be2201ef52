package com.milavia.yuanjie.view.popup

import android.content.Context
import android.webkit.JavascriptInterface
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.presenter.ITurntablePresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ITurntablePopup
import com.blankj.utilcode.util.ToastUtils
import javax.inject.Inject

/**
 * The lucky turntable of a chat: the game page (its url carries the token) in a popup. The page
 * may report through the "android" JavaScript object (toast, close).
 */
class TurntablePopup(context: Context, url: String) :
    WebviewPopup(context, url, { }), ITurntablePopup {

    @Inject
    lateinit var turntablePresenter: ITurntablePresenter

    @Inject
    lateinit var loginService: ILoginService

    override fun onCreate() {
        // Injects before super.onCreate, unlike the other popups, so the fields are set before the
        // base class starts loading the url.
        ComponentUtils.inject(this, context)
        super.onCreate()
        webView.addJavascriptInterface(Bridge(), "android")
        turntablePresenter.onCreate(this)
    }

    override fun onDestroy() {
        // The presenter is detached before super destroys the web view.
        turntablePresenter.onDestroy(this)
        super.onDestroy()
    }

    override fun toast(message: String) {
        if (message.isNotEmpty()) ToastUtils.showShort(message)
    }

    /** What the game page may call. */
    inner class Bridge {
        @JavascriptInterface
        fun toast(message: String?) {
            // Bridge methods run on a WebView background thread; post moves the toast and the
            // close onto the UI thread.
            post { this@TurntablePopup.toast(message ?: "") }
        }

        @JavascriptInterface
        fun close() {
            post { dismiss() }
        }
    }
}
