/*
 * Runs an Alipay app payment and reports its outcome. payReq stores the order, calls PayTask.payV2
 * with the order string on a new thread, and hands the result map to a main-looper handler. The
 * handler turns the result status into a toast and a numeric payStatus, refreshes the client on
 * success, and posts both with the order's id and server type on "key_recharge_result".
 */
package com.milavia.yuanjie.service

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.laixin.Order
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.beans.laixin.RechargeResultBean
import com.beltavik.interfaces.service.IAlipayService
import com.beltavik.interfaces.service.ILoginService
import alipay.PayResult
import eventbus.EventBus
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import javax.inject.Inject

@EBean(scope = EBean.Scope.Singleton)
class AlipayServiceImpl(val context: Context) : IAlipayService {
    companion object {
        private const val SDK_PAY_FLAG = 1
        private const val SDK_AUTH_FLAG = 2
        private val logger = Logger.getLogger(AlipayServiceImpl::class.java)
    }

    init {
        ComponentUtils.inject(this@AlipayServiceImpl, context)
    }

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    /**
     * Set at the start of payReq, before the empty-string check, and read by the handler when it
     * builds the recharge event.
     */
    lateinit var order: Order

    var resultStatus: String = ""
    /**
     * Stays 0 until a result arrives; the handler sets 1 for "9000", 3 for "6001", and 2 for
     * "4000" and any status it does not list.
     */
    var payStatus: Int = 0
    private val handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    SDK_PAY_FLAG -> {
                        val result = msg.obj as Map<String?, String?>

                        val payResult = PayResult(result)

                        // 结果信息，当前未使用
                        val resultInfo: String = payResult.getResult()

                        resultStatus = payResult.getResultStatus()
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payStatus = 1
                            toast("支付成功")
                            loginService.refreshClient()
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            payStatus = 2
                            toast("订单支付失败")
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            payStatus = 3
                            toast("支付取消")
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            toast("网络连接出错")
                        } else {
                            payStatus = 2
                            toast("支付失败")
                        }
                    }
                }

                // Posted after the when, so it fires for every message the handler receives,
                // carrying whatever payStatus and resultStatus last held.
                EventBus.channel<RechargeResultBean>("key_recharge_result").post(RechargeResultBean(order.id, order.server_type, payStatus, resultStatus))
            }
        }
    }

    fun toast(msg: String) {
        ToastUtils.make().setDurationIsLong(true).show(msg)
    }

    override fun payReq(activity: Activity, pay: PayBean) {

        order = pay.order

        // A null or empty order string shows a toast and returns before any thread starts, so no
        // result event is posted.
        if (pay.aliAppPayResult.isNullOrEmpty()) {
            toast("支付参数有误")
            return
        }

        // payV2 blocks until the payment finishes, so it runs on its own thread; the handler
        // brings the result back to the main looper for toasts and the event.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(pay.aliAppPayResult, true)
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            handler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }
}
