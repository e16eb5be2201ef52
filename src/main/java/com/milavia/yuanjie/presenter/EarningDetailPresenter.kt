/*
 * Loads an earnings list one page at a time, and the list of earning types, for the bound view.
 * Each call goes through WebApi with the login token, runs on the IO scheduler and is delivered on
 * the Android main thread, so the view callbacks run on the UI thread. The first-page request and
 * the load-more request share curPage. Each successful list response stores the page number the
 * server reports, and the next load-more asks for that page plus one. requestEarningDetail always
 * asks for page 1, so calling it starts the sequence over.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BaseResponse
import com.beltavik.interfaces.beans.laixin.EarningBean
import com.beltavik.interfaces.beans.laixin.EarningTypeBean
import com.beltavik.interfaces.presenter.IEarningDetailPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IEarningDetailActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class EarningDetailPresenter : BasePresenter<IEarningDetailActivity>(), IEarningDetailPresenter {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Holds the last page number the server reported. It starts at 1 and is never incremented
     * here: every successful list response, from either request, overwrites it. Example: the first
     * request returns page 1, so requestMoreEarningDetail asks for page 2; if that returns page 2,
     * the next call asks for page 3.
     */
    private var curPage = 1

    /**
     * Requests page 1 with a fixed page size of 20 for the given type and day filters.
     */
    override fun requestEarningDetail(type: String, day: String) {
        webApi.earningList(loginService.getToken(), type, day,1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<EarningBean>>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // Failures are left to BaseObserver; this presenter makes no view callback for
                    // them.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<EarningBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            response.data.run {
                                // Records the server's page so that a later
                                // requestMoreEarningDetail continues from it.
                                curPage = page
                                val dataList = list
                                // If view.get() returns null, the list is dropped without any
                                // error.
                                view.get()?.onEarningDetailResponse(dataList)
                            }
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }

    /**
     * Fetches the earning type options. Every outcome goes through the same onEarningTypeResponse
     * callback: a failure passes a message with null data, and a success passes an empty message
     * with the data.
     */
    override fun requestEarningType() {
        webApi.earningType(loginService.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<EarningTypeBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onEarningTypeResponse(e.getShowCustomMsg(),null)

                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<EarningTypeBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // If a successful response carries null data, this returns early and
                            // the view gets no callback at all.
                            val data = response.data?:return
                            view.get()?.onEarningTypeResponse("",data)
                        } else {
                            view.get()?.onEarningTypeResponse(response.message,null)
                        }
                    }
                })
    }

    /**
     * Asks for page curPage + 1 with the same size of 20. curPage does not record which type and
     * day it belongs to, so callers should pass the same filters they used for the first page.
     */
    override fun requestMoreEarningDetail(type: String, day: String) {
        webApi.earningList(loginService.getToken(), type, day,curPage + 1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<BaseResponse<EarningBean>>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<BaseResponse<EarningBean>>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            response.data.run {
                                // Overwrites curPage with the returned page, so the next call asks
                                // for the page after it, even when this page came back empty.
                                curPage = page
                                val dataList = list
                                // Uses a callback separate from the first-page one, so the view
                                // can tell a fresh load from a continuation.
                                view.get()?.onMoreEarningDetailResponse(dataList)
                            }
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }
}
