/*
 * Creates a payment order on the server and reports the result through LiveEventBus events instead
 * of a return value. requestOrder turns the two ids into a JSON body and sends it with the login
 * token on the io scheduler, then handles the reply on the main thread. A successful reply posts
 * the PayBean on "key_request_order", and a failure reply posts its message on
 * "key_request_order_error". Transport errors go only to BaseObserver.onError, so neither key
 * receives anything for them.
 */
package com.milavia.yuanjie.service

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.service.IChargeService
import com.beltavik.interfaces.service.ILoginService
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jeremyliao.liveeventbus.LiveEventBus

@EBean(scope = EBean.Scope.Singleton)
class ChargeServiceImpl(val context: Context) : IChargeService {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    init {
        ComponentUtils.inject(this, context)
    }

    override fun requestOrder(diamondId: String, serviceType: String) {
        // The service type goes out under the key "serverType"; the map key, not the parameter
        // name, is what the server receives.
        val paramsMap = mapOf("diamondId" to diamondId, "serverType" to serviceType)
        // The body is the map serialised to JSON and sent with the UTF-8 JSON media type.
        val map = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(paramsMap))
        webApi.requestOrder(loginService.getToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<PayBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // No bus event is posted here, so listeners waiting on either order key get no
                    // signal for network or parse errors.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<PayBean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val bean = response.data
                            // The bean is logged at info level before it is posted.
                            logger.info(bean)
                            LiveEventBus.get<Any?>("key_request_order").post(bean)
                        } else {
                            LiveEventBus.get<Any?>("key_request_order_error").post(response.message)
                        }
                    }

                })

    }

    companion object {

        private val logger = Logger.getLogger(ChargeServiceImpl::class.java)
    }
}
