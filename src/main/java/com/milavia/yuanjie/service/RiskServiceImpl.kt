/*
 * Provides the app-wide singleton for IRiskService; getRiskControlToken has an empty body, so it
 * returns without calling callBack.
 */
package com.milavia.yuanjie.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.beltavik.interfaces.service.IRiskCallBack
import com.beltavik.interfaces.service.IRiskService
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

@EBean(scope = EBean.Scope.Singleton)
open class RiskServiceImpl(val context: Context) : IRiskService {
    companion object {
        private val logger = Logger.getLogger(RiskServiceImpl::class.java)
    }

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun getRiskControlToken(ip: String, userAccount: String, type: Int, callBack: IRiskCallBack) {
    }
}
