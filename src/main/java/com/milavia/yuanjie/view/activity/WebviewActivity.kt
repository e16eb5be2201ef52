/*
 * Shows a web page chosen by the intent extras "url", "title" and "type" inside a WebView and lets
 * that page call back into the app. After the views are bound, initView sets the title, hides the
 * toolbar for types 1 and 3, and appends the login token for types 2 and 3. setWebView then
 * configures the WebView, installs the two clients and exposes a JavaScriptMethods bridge under
 * the name "Client". The presenter is told about the activity in onCreate and onDestroy, and
 * MyWebView reads the same lazy extras to fill in a missing title.
 */
package com.milavia.yuanjie.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.milavia.yuanjie.view.popup.InvitePopup
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.base.rest.JavaScriptMethods
import com.beltavik.interfaces.presenter.IWebviewPresenter
import com.beltavik.interfaces.service.IAppVersionService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IWebviewActivity

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

import popup.PopupHelper

@EActivity(resName = "activity_webview")
open class WebviewActivity : CommonActivity(), IWebviewActivity {
    @Inject
    lateinit var webviewPresenter: IWebviewPresenter

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var appVersionService: IAppVersionService

    /**
     * 显示格式 0:显示标题栏，标题为空时取H5的标题
     * 2:同0，并在url后附加token
     * 1:隐藏标题栏
     * 3:隐藏标题栏，并在url后附加token
     */
    private val type by lazy {
        // The extras bundle must exist or the !! throws, but a missing "type" key falls back to 0.
        intent!!.extras!!.getInt("type", 0)
    }
    private val centerTitle: String by lazy {
        // The extra must be present as a String, or the cast throws on first access. An empty
        // string is allowed and lets onPageFinished use the page's own title for types 0 and 2.
        intent!!.extras!!["title"] as String
    }
    private val url: String by lazy {
        intent!!.extras!!["url"] as String
    }

    @ViewById(resName = "webview")
    lateinit var webView: WebView

    /**
     * Runs after the view with id "webview" is bound, so webView and the lazy extras can be used
     * here.
     */
    @AfterViews
    fun initView() {
        createCenterTitle(centerTitle)
        when (type) {
            1, 3 -> {
                mRlToolbar.visibility = View.GONE
            }
        }

        var urlNew: String
        if (type == 2 || type == 3) {
            urlNew = url + (if (url.contains("?")) "&" else "?") + "token=" + loginService.token
        } else {
            urlNew = url
        }

        setWebView(urlNew)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webviewPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter receives the activity in onCreate and again here, so the two calls stay
        // paired.
        webviewPresenter.onDestroy(this)
    }

    override fun onOffLoading() {
        // Ends the loading state through stopLoading, which startLoading in the updatePopup
        // callback begins.
        stopLoading()
    }

    private fun setWebView(url: String) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //是否禁用从网络下载图片
        webSettings.blockNetworkImage = false
        //是否显示缩放按钮
        webSettings.displayZoomControls = false
        //是否支持viewport宽视口
        webSettings.useWideViewPort = true
        //是否以概览模式加载网页
        webSettings.loadWithOverviewMode = true
        //是否开启缓存
        webSettings.setAppCacheEnabled(
            false
        )
        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //是否开启本地存储功能
        webSettings.domStorageEnabled = true
        //单列布局
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true;
        // mixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW;
        }

        webView.webViewClient = MyWebView()
        webView.webChromeClient = MyWebViewSec()
        // Page scripts reach this object as window.Client. showWinReward and lackOfBalance are
        // left empty, so those calls from the page have no effect.
        webView.addJavascriptInterface(
            JavaScriptMethods(
                this,
                webView,
                object : JavaScriptMethods.Callback {
                    override fun showWinReward(result: String) {

                    }

                    override fun updatePopup() {
                        startLoading()
                        appVersionService.getUpdateVersionWebView()
                    }

                    override fun lackOfBalance() {
                    }

                    override fun onBack() {
                        // Closing the activity is how the page asks to go back.
                        finish()
                    }

                    override fun posterSharingPopup(url: String) {
                        this@WebviewActivity.showPosterSharingPopup(url)
                    }
                }),
            "Client"
        )
        webView.loadUrl(url)
    }

    private fun showPosterSharingPopup(url: String?) {
        // Null or empty URLs from the page are ignored, so no popup opens.
        if (url.isNullOrEmpty()) return
        // Picks 1, 2 or 3, both ends included, and passes it to InvitePopup.
        val random = (1..3).random()
        val popup = InvitePopup(this,"",url,random) {
        }
        PopupHelper.PopupBuilder(this).setPopup(popup).show()
    }

    // web view
    class MyWebViewSec : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * An inner class, so it can read type and centerTitle and call startActivity and
     * createCenterTitle on the activity.
     */
    inner class MyWebView : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                // Non-web schemes such as "tel:" go to the system through ACTION_VIEW. If no app
                // can handle one, startActivity throws, the catch swallows it and the method
                // returns false, so the WebView handles the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } else {
                    view.loadUrl(url)
                }
                return true
            } catch (e: Exception) {
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Only when the title bar is shown (types 0 and 2) and the caller gave an empty title.
            if ((type == 0 || type == 2) && TextUtils.isEmpty(centerTitle)) {
                val title = view!!.title
                if (!TextUtils.isEmpty(title)) {
                    createCenterTitle(title)
                }
            }

        }
    }
}
