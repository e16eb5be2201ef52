/*
 * Loads a paged charge list and requests a withdrawal for the logged-in user, passing each result
 * to the attached view. Every call sends the token and userId from loginService and runs on the IO
 * scheduler. Results are delivered on the main scheduler. requestChargeList starts from page 1 and
 * loadMoreChargeList continues from the page stored after the last successful response, so the
 * first load should come before any load-more. When view.get() returns null, the result is
 * dropped.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ChargeResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IChargeListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IChargeListActivity
import io.reactivex.disposables.Disposable
import schedulers.IoSchedulers
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger

class ChargeListPresenter : BasePresenter<IChargeListActivity>(), IChargeListPresenter {

    companion object {
        private val logger = Logger.getLogger(ChargeListPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Page number the server last reported back, not the page last asked for. Load-more requests
     * one past it. It starts at 1, so a load-more before any first load asks for page 2.
     */
    private var curPage = 1

    /**
     * Requests the page after curPage with 20 rows per page. For example, after the first load
     * reports page 1, this asks for 2; if the server answers with page 2, the next call asks for
     * 3. On failure curPage is left unchanged, so a retry asks for the same page again.
     */
    override fun loadMoreChargeList(type: String) {
        webApi.requestChargeList(loginService.token, curPage + 1, 20, loginService.userId, type)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ChargeResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val response = t.data
                        // curPage takes the page the server reports rather than curPage + 1, so
                        // the next request follows the server's numbering.
                        curPage = response.page
                        val list = response.list
                        view.get()?.onMoreListResponse(list)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }

            })
    }

    /**
     * Always restarts at page 1 with 20 rows and resets curPage from the response. Its result goes
     * to onListResponse, while load-more results go to onMoreListResponse.
     */
    override fun requestChargeList(type: String) {
        webApi.requestChargeList(loginService.token, 1, 20, loginService.userId, type)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ChargeResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val response = t.data
                        curPage = response.page
                        val list = response.list
                        view.get()?.onListResponse(list)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }

            })
    }

    override fun requestWithdraw() {
        // Unlike the list calls, both failure paths reach the view here. An unsuccessful response
        // passes its own message, and a stream error passes e.showCustomMsg, each with a false
        // flag and null data.
        webApi.requestWithdraw(loginService.token, loginService.userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Withdraw>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onResponseWithdraw(false, null, e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Withdraw>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view.get()?.onResponseWithdraw(true, t.data, t.message)
                    } else {
                        view.get()?.onResponseWithdraw(false, null, t.message)
                    }
                }

            })
    }
}
