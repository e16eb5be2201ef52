/*
 * Sends a crystal exchange request and fetches the user's withdraw information, reporting each
 * outcome to the bound view. exchange posts a JSON body holding the amount along with the login
 * token, and requestWithdraw passes the token and the user id. Both run on the IO scheduler and
 * call back on the main thread. The two requests keep no state between them. Each one reports
 * transport errors to the view using e.getShowCustomMsg().
 */
package com.milavia.yuanjie.presenter

import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IExchangeCrystalPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IExchangeCrystalActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger

internal class ExchangeCrystalPresenter : BasePresenter<IExchangeCrystalActivity>(), IExchangeCrystalPresenter {
    companion object {
        private val logger = Logger.getLogger(ExchangeCrystalPresenter::class.java)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * crystalCount is sent as given, as a string under the key amount. Nothing here parses it or
     * checks its range.
     */
    override fun exchange(crystalCount: String) {
        val map = mapOf(
                "amount" to crystalCount
        )

        // The body is declared as UTF-8 JSON and is built from the one-entry map by
        // JsonUtils.paramsMap2Json.
        webApi.exchange(loginService.getToken(), RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(map)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // Transport failures show a toast instead of calling onExchange, so the view
                    // gets onExchange only when the server answered.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.showToast(e.getShowCustomMsg())
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                        // The Boolean payload is never read: success depends only on isSuccess,
                        // and both branches pass the server message.
                        if (response.isSuccess) {
                            view.get()?.onExchange(true, response.message)
                        } else {
                            view.get()?.onExchange(false, response.message)
                        }
                    }
                })
    }

    /**
     * Reports through onResponseWithdraw with a success flag, the Withdraw data and a message. The
     * data is null on any failure, so the view handles every outcome in one callback.
     */
    override fun requestWithdraw() {
        webApi.requestWithdraw(loginService.getToken(), loginService.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Withdraw>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onResponseWithdraw(false, null, e.getShowCustomMsg())
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<Withdraw>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // The data is passed as received, without a null check; the message
                            // goes along even on success.
                            view.get()?.onResponseWithdraw(true, response.data, response.message)
                        } else {
                            view.get()?.onResponseWithdraw(false, null, response.message)
                        }
                    }
                })
    }
}
