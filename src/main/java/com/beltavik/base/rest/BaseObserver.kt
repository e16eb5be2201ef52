package com.beltavik.base.rest

import com.beltavik.interfaces.beans.base.ResponseBean
import l7.a_2
import org.apache.log4j.Logger
import pa.s_2
import sa.b

interface BaseObserver<T> : s_2<T> {

    override fun onSubscribe(d: b) {
    }

    override fun onComplete() {

    }

    override fun onNext(t: T) {
        if (t is ResponseBean<*>) {
            val response: ResponseBean<*> = t
            if (response.code == -2) {
                a_2.b("key_token_invalid").c(true)
            }
        }
    }

    override fun onError(e: Throwable) {
        logger.error("错误: ", e)
        a_2.b("key_request_error").c(e)
    }

    companion object {
        private val logger = Logger.getLogger(BaseObserver::class.java)
    }
}
