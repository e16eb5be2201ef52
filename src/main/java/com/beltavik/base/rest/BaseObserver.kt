/*
 * Default RxJava Observer for network responses: subscribe and complete do nothing, each
 * ResponseBean item whose code is -2 posts true on the key_token_invalid LiveEventBus channel, and
 * each error is logged and then posted on key_request_error.
 */
package com.beltavik.base.rest

import com.beltavik.interfaces.beans.base.ResponseBean
import com.jeremyliao.liveeventbus.LiveEventBus
import org.apache.log4j.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

interface BaseObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {

    }

    override fun onNext(t: T) {
        // Items that are not a ResponseBean pass through without any event.
        if (t is ResponseBean<*>) {
            val response: ResponseBean<*> = t
            if (response.code == -2) {
                LiveEventBus.get<Any?>("key_token_invalid").post(true)
            }
        }
    }

    override fun onError(e: Throwable) {
        logger.error("错误: ", e)
        LiveEventBus.get<Any?>("key_request_error").post(e)
    }

    companion object {
        private val logger = Logger.getLogger(BaseObserver::class.java)
    }
}
