/*
 * Loads the expense list from the server in pages of 20, either from the start or continuing after
 * the last page received. Both requests run on the io scheduler and deliver on the main thread. On
 * success, each overwrites curPage with the page number the server returns, so the next
 * loadMoreExpendList asks for the page after it. A failed response shows the server message and
 * leaves curPage unchanged.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ExpendResponse
import com.beltavik.interfaces.presenter.IExpendListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IExpendListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.apache.log4j.Logger

open class ExpendListPresenter : BasePresenter<IExpendListActivity>(), IExpendListPresenter {

    companion object {
        private val logger = Logger.getLogger(ExpendListPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Page number last reported by the server. It starts at 1, so a load-more before any refresh
     * asks for page 2.
     */
    private var curPage = 1

    override fun loadMoreExpendList() {
        // Example: after requestExpendList returns page 1, this asks for page 2, and if the server
        // answers with page 2 the next call asks for page 3. If a call fails, curPage stays the
        // same and the same page is requested again.
        webApi.requestExpendList(
            loginService.token, curPage + 1, 20
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ExpendResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ExpendResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        t.data.let {
                            // Takes the page from the server rather than computing curPage + 1, so
                            // the counter follows whatever page was actually delivered.
                            curPage = it.page

                            val listData = it.list

                            view.host?.onMoreListResponse(listData)
                        }
                    } else {
                        view.host?.showToast(t.message)
                    }
                }

            })
    }

    /**
     * Always restarts at page 1, which resets the paging sequence through curPage.
     */
    override fun requestExpendList() {
        webApi.requestExpendList(
            loginService.token, 1, 20
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ExpendResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ExpendResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        t.data.let {
                            curPage = it.page

                            val listData = it.list

                            // First-page results go to onListResponse, while later pages go to
                            // onMoreListResponse.
                            view.host?.onListResponse(listData)
                        }
                    } else {
                        view.host?.showToast(t.message)
                    }
                }

            })
    }
}
