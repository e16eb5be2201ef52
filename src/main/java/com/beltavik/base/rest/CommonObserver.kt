/*
 * Observer base that forwards each item to the abstract onSuccess; errors are only logged and no
 * event is posted, so subclasses that need error handling override onError.
 */
package com.beltavik.base.rest

import org.apache.log4j.Logger
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class CommonObserver<T> : Observer<T> {

    override fun onSubscribe(d: Disposable) {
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
