package com.beltavik.base.rest

import org.apache.log4j.Logger
import pa.s_2
import sa.b

abstract class CommonObserver<T> : s_2<T> {

    override fun onSubscribe(d: b) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(t: T)

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        logger.error("错误: ", e)
    }

    companion object {
        private val logger = Logger.getLogger(CommonObserver::class.java)

    }
}
