/*
 * Handles the result of a report submission. A successful response tells the presenter's view that
 * the report went through. A failed response, or an error, shows a toast instead.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.rest.BaseObserver
import com.beltavik.interfaces.beans.base.ResponseBean

class PersonalDetailSubmitReportObserver(
    private val presenter: PersonalDetailPresenter
) : BaseObserver<ResponseBean<Any>> {

    override fun onNext(response: ResponseBean<Any>) {
        super.onNext(response)
        if (response.isSuccess()) {
            // get() may return null, for example when the view is gone; the safe call then skips
            // the update.
            presenter.view.get()?.onReportResponse()
        } else {
            presenter.view.get()?.showToast(response.message)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.get()?.showToast(e.showCustomMsg)
    }
}
