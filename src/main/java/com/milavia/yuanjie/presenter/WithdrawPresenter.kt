/*
 * Presenter for a withdraw screen that sends requests through the injected WebApi, authenticated
 * with the login service's token, and reports results to the attached view. Every request runs on
 * the IO scheduler and delivers its callbacks on the Android main thread, so view methods are
 * called on the UI thread. A successful withdraw starts two follow-up refreshes: one for the
 * withdraw info and one for the charge list. The charge-list refresh reuses the list type
 * remembered by the last requestChargeList call. Transport errors reach the view only for the
 * settings and withdraw-info requests; the other requests leave them to BaseObserver.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ChargeResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IWithdrawPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IWithdrawActivity
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WithdrawPresenter : BasePresenter<IWithdrawActivity>(), IWithdrawPresenter {

    companion object {
        private val logger = Logger.getLogger(WithdrawPresenter::class.java)
    }

    /**
     * List type from the most recent requestChargeList call, reused to refresh that list after a
     * successful withdraw; until requestChargeList has run it keeps its initial value.
     */
    private var type: String = ""

    /**
     * Builds the JSON body for withdraw. A payType of 0 yields only amount and payType "bankcard";
     * any other value yields "alipay" plus alipayAccount and phone. For example, (1, 50.0, acc,
     * ph) gives four keys, while (0, 50.0, acc, ph) gives two and drops acc and ph. The local type
     * val shadows the field, so building a body never changes the remembered list type.
     */
    fun payType(payType: Int, amount: Float, account: String, phone: String): RequestBody? {
        val type =  if(payType == 0) "bankcard" else "alipay"
        val param =  if(payType == 0) mapOf("amount" to amount, "payType" to type)
        else mapOf("amount" to amount, "payType" to type, "alipayAccount" to account, "phone" to phone)
        val json = JsonUtils.paramsMap2Json(param)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    /**
     * Set by injection; reading this or webApi before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        // Throws when onCreate runs if the view reference is empty or the view is not a
        // LifecycleOwner.
        val lifecycleOwner = view.get() as LifecycleOwner
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }

    override fun requestChargeList(type: String) {
        // Remembered before the request is sent, so withdraw can refresh the same list later even
        // if this request fails.
        this.type = type
        webApi.requestChargeList(loginService.token, 1, 99, loginService.userId, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<ChargeResponse>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ChargeResponse>) {
                    super.onNext(response)
                    // A server-side failure shows its message as a toast; transport errors go only
                    // to BaseObserver.onError and the view gets no list callback.
                    if (response.isSuccess) {
                        val data = response.data
                        val datas = data.list
                        view.get()?.onListResponse(datas)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }
    override fun requestSetting() {
        webApi.requestSettings(loginService.token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<SettingsResponse>) {
                        super.onNext(response)
                        // Success passes an empty message; failure, whether from the server or the
                        // transport, passes null data with a message.
                        if (response.isSuccess) {
                            val data = response.data
                            view.get()?.onSettingsResponse(true, data, "")
                        } else {
                            view.get()?.onSettingsResponse(false, null, response.message)
                        }
                    }
                })
    }
    override fun requestWithdraw() {
        webApi.requestWithdraw(loginService.token, loginService.userId ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Withdraw>> {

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

                override fun onNext(response: ResponseBean<Withdraw>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // The server message is forwarded on success too, alongside the withdraw
                        // data.
                        view.get()?.onResponseWithdraw(true, response.data, response.message)
                    } else {
                        view.get()?.onResponseWithdraw(false, null, response.message)
                    }
                }
            })
    }
    override fun withdraw(payType: Int, amount: Float, account: String, phone: String) {
        webApi.withdraw(loginService.token, payType(payType,amount,account,phone)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<Any>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        // Both refreshes are independent subscriptions started back to back, so
                        // their responses may arrive in either order.
                        requestWithdraw()
                        requestChargeList(type)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }
}
