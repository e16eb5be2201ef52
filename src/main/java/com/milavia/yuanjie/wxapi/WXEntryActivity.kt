package com.milavia.yuanjie.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.interfaces.service.IWxService
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * The activity the WeChat app opens (by this name, in the package's wxapi folder) to deliver
 * the WeChat login, bind and share answers (SendAuth.Resp); WxServiceImpl.onResp then logs in, binds or registers with the code.
 * The intent goes to the shared WxServiceImpl (IWxService.handleIntent hands it to the SDK with
 * the service as the event handler) and the screen closes at once. The wxService field is filled
 * by AppComponent.inject(WXEntryActivity).
 */
open class WXEntryActivity : Activity() {

    @Inject
    lateinit var wxService: IWxService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects before handle runs; wxService is lateinit and unset until here.
        ComponentUtils.inject(this, this)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the latest answer.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        // A failing answer is logged, not thrown, so the screen still closes.
        try {
            if (intent != null) {
                wxService.handleIntent(intent)
            }
        } catch (e: Exception) {
            logger.error("WeChat answer not handled", e)
        }
        // Closes in every case, a null intent included.
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(WXEntryActivity::class.java)
    }
}
