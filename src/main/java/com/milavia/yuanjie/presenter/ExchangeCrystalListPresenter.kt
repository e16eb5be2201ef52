/*
 * Loads the crystal exchange list page by page for the bound view, 20 items per page.
 * getExchangeCrystalList fetches page 1, and getMoreExchangeCrystalList fetches the page after the
 * last one the server reported. The two share curPage, which each successful response overwrites
 * with response.data.page. Network work runs on the IO scheduler and results arrive on the main
 * thread. A response that is not a success shows the server message as a toast.
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ExchangeResponse
import com.beltavik.interfaces.presenter.IExchangeCrystalListPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IExchangeCrystalListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.apache.log4j.Logger

internal class ExchangeCrystalListPresenter : BasePresenter<IExchangeCrystalListActivity>(), IExchangeCrystalListPresenter {
    companion object {
        private val logger = Logger.getLogger(ExchangeCrystalListPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * 分页请求 当前页
     */
    private var curPage = 1

    /**
     * Always starts from page 1, so calling it restarts paging whatever curPage holds.
     */
    override fun getExchangeCrystalList() {
        webApi.exchangeList(loginService.getToken(),1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ExchangeResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ExchangeResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // The page is stored before the emptiness check, so an empty first
                            // page still updates curPage.
                            curPage = response.data.page
                            // An empty first page is reported as null, which gives the view one
                            // case for no data. The load-more path has no such check and passes
                            // its data through even when the list is empty.
                            if (response.data.list.isNotEmpty()) {
                                view.get()?.onExchangeList(response.data)
                            } else {
                                view.get()?.onExchangeList(null)
                            }
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }

    override fun getMoreExchangeCrystalList() {
        // Example: if the last response reported page 3, this asks for page 4 with size 20.
        webApi.exchangeList(loginService.getToken(), (curPage + 1),20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<ExchangeResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<ExchangeResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // Overwrites curPage with the page the server returned, so the
                            // following load-more call asks for the page after it.
                            curPage = response.data.page
                            view.get()?.onMoreExchangeList(response.data)
                        } else {
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }
}
