/*
 * Observer for a response whose success reloads the presenter's album for its stored targetId,
 * which must already be set. Server and transport failures are both reported through the view's
 * onUploadError.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean
import io.reactivex.disposables.Disposable

class AlbumPresenterUpdateAlbumObserver(private val presenter: AlbumPresenter) :
    BaseObserver<ResponseBean<Any>> {

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
    }

    override fun onNext(responseBean: ResponseBean<Any>) {
        super.onNext(responseBean)
        if (responseBean.isSuccess) {
            presenter.getAlbum(presenter.targetId!!)
        } else {
            presenter.view.get()?.onUploadError(responseBean.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Transport errors are turned into a display message by getShowCustomMsg before they reach
        // the view.
        presenter.view.get()?.onUploadError(e.getShowCustomMsg())
    }

    override fun onComplete() {
        super.onComplete()
    }

}
