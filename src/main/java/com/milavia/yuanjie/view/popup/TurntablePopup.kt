package com.milavia.yuanjie.view.popup

import android.content.Context
import android.webkit.JavascriptInterface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.presenter.ITurntablePresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.ITurntablePopup
import com.blankj.utilcode.util.ToastUtils
import javax.inject.Inject

/**
 * The lucky turntable of a chat: the game page (its url carries the token) in a popup. The page
 * may report through the "android" JavaScript object (toast, close). A lifecycle owner of its
 * own, since the presenter observes through one.
 */
class TurntablePopup(context: Context, url: String) :
    WebviewPopup(context, url, { }), ITurntablePopup, LifecycleOwner {

    @Inject
    lateinit var turntablePresenter: ITurntablePresenter

    @Inject
    lateinit var loginService: ILoginService

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    override fun onCreate() {
        ComponentUtils.inject(this, context)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate()
        webView.addJavascriptInterface(Bridge(), "android")
        turntablePresenter.onCreate(this)
    }

    override fun onShow() {
        super.onShow()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onDismiss() {
        super.onDismiss()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    override fun onDestroy() {
        turntablePresenter.onDestroy(this)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    override fun toast(message: String) {
        if (message.isNotEmpty()) ToastUtils.showShort(message)
    }

    /** What the game page may call. */
    inner class Bridge {
        @JavascriptInterface
        fun toast(message: String?) {
            post { this@TurntablePopup.toast(message ?: "") }
        }

        @JavascriptInterface
        fun close() {
            post { dismiss() }
        }
    }
}
