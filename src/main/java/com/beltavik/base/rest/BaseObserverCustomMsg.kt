/*
 * Extends BaseObserver so that, besides the same code -2 token event and key_request_error post,
 * each error is also turned into a message string handed to the implementer's onCustomError.
 * Implementers must supply onCustomError, while the other callbacks keep their defaults.
 */
package com.beltavik.base.rest

import com.google.gson.JsonParseException
import com.beltavik.interfaces.beans.base.ResponseBean
import com.jeremyliao.liveeventbus.LiveEventBus
import org.apache.log4j.Logger
import org.json.JSONException
import io.reactivex.disposables.Disposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

interface BaseObserverCustomMsg<T> : BaseObserver<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {

    }

    /**
     * Receives the mapped message before the error event is posted; the message is empty when the
     * exception carries none.
     */
    fun onCustomError(msg: String)

    override fun onNext(t: T) {
        if (t is ResponseBean<*>) {
            val response: ResponseBean<*> = t
            if (response.code == -2) {
                LiveEventBus.get<Any?>("key_token_invalid").post(true)
            }
        }
    }

    override fun onError(e: Throwable) {
        logger.error("错误: ", e)

        var msg = ""

        // Host lookup failures, timeouts, and both JSON and text parse failures get fixed
        // messages, and any other exception falls back to its own message.
        when (e) {
            is UnknownHostException -> {
                msg = "网络不可用"
            }
            is SocketTimeoutException -> {
                msg = "请求网络超时"
            }
            is JsonParseException, is ParseException -> {
                msg = "数据解析错误"
            }
            is JSONException -> {
                msg = "数据解析错误"
            }
            else -> {
                msg = e.message ?: ""
            }
        }
        onCustomError(msg)
        LiveEventBus.get<Any?>("key_request_error").post(e)
    }

    companion object {
        private val logger = Logger.getLogger(BaseObserverCustomMsg::class.java)
    }
}
