/*
 * Loads a paged coupon list for a coupon screen. getCouponList always asks for page 1 with 10
 * items and hands the list to responseCoupon. getMoreCouponList asks for the page after curPage
 * and hands it to responseMoreCoupon. Both store the page number the server returns in curPage,
 * the only state they share. Before any successful reply curPage is 1, so a load-more asks for
 * page 2. Requests run on the IO scheduler and results reach the view on the main thread.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.CouponBean
import com.beltavik.interfaces.beans.laixin.CouponResponse
import com.beltavik.interfaces.presenter.ICouponPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.ICouponActivity
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class CouponPresenter : BasePresenter<ICouponActivity>(), ICouponPresenter{
    companion object {
        private val logger = Logger.getLogger(CouponPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var webApi: WebApi
    /**
     * Last page number reported by the server; starts at 1 and is read only by getMoreCouponList.
     */
    private var curPage = 1

    private fun initObservers() {
        val lifecycleOwner = view.get() as LifecycleOwner
    }

    override fun getCouponList() {
        // Page 1 with size 10 restarts the list; the server's page then overwrites curPage, so a
        // reply with page 1 makes the next load-more ask for page 2.
        webApi.requestCoupon(loginService.getToken(), 1, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CouponResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    // Errors reach only BaseObserver's handling; the view gets no callback and
                    // curPage keeps its value.
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<CouponResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        // Taking the page from the response, rather than adding one, keeps curPage
                        // equal to the page the server actually returned.
                        curPage = data.page
                        val list: List<CouponBean> = data.list
                        view.get()?.responseCoupon(list)
                    } else {
                        view.get()?.showToast(t.getMessage())
                    }
                }
            })
    }

    override fun getMoreCouponList() {
        // With curPage 3 this asks for page 4; if the request fails, curPage stays 3, so the next
        // load-more asks for page 4 again.
        webApi.requestCoupon(loginService.getToken(), curPage + 1, 10)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CouponResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<CouponResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        curPage = data.page
                        val list: List<CouponBean> = data.list
                        view.get()?.responseMoreCoupon(list)
                    } else {
                        // An unsuccessful reply shows the server's message and leaves curPage
                        // unchanged.
                        view.get()?.showToast(t.getMessage())
                    }
                }
            })
    }

    public override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }
}
