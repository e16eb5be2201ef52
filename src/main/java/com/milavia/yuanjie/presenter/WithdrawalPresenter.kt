/*
 * Presenter for a withdrawal screen that loads card details, settings and withdraw info, submits a
 * withdrawal and opens a customer-service conversation. Network calls go through the injected
 * WebApi with the login service's token, run on the IO scheduler and call back the view on the
 * Android main thread. A successful withdrawal first starts a withdraw-info refresh and then tells
 * the view, so the view hears of the withdrawal before the refreshed data arrives. Transport
 * errors reach the view only for the settings and withdraw-info requests.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean
import com.beltavik.interfaces.presenter.IWithdrawalPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IWithdrawalActivity
import util.ClickThrottle
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WithdrawalPresenter : BasePresenter<IWithdrawalActivity>(), IWithdrawalPresenter {

    companion object {
        private val logger = Logger.getLogger(WithdrawalPresenter::class.java)
    }


    /**
     * Builds the JSON body for withdrawal. A payType of 0 sends only amount and payType
     * "bankcard"; any other value sends "alipay" with six keys, where the cardNo argument goes
     * under alipayAccount and accountNo goes under cardNo. Through withdrawal, (1, 20.0, acc, ph,
     * nm, id) maps acc to alipayAccount, id to cardNo, ph to phone and nm to name.
     */
    private fun payType(payType: Int, amount: Float, cardNo: String, phone: String,name : String,accountNo : String): RequestBody? {
        val type =  if(payType == 0) "bankcard" else "alipay"
        val param =  if(payType == 0) mapOf("amount" to amount, "payType" to type)
        else mapOf("amount" to amount, "payType" to type, "alipayAccount" to cardNo, "phone" to phone
            , "name" to name, "cardNo" to accountNo
        )
        val json = JsonUtils.paramsMap2Json(param)
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
    }

    /**
     * Each injected service is lateinit, so any call before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var wxService : IWxService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var ossService: IOssService

    private fun initObservers() {
        // Throws during onCreate if the view reference is empty or the view is not a
        // LifecycleOwner.
        val lifecycleOwner = view.get() as LifecycleOwner
    }


    override fun customerService(context: Context) {
        // Returns without contacting the IM service when the system user id is null or blank.
        if (ClickThrottle.getSystemUserId().isNullOrBlank()) return
        // The system user is updated before the conversation starts, and the id is read again for
        // startConversation.
        imService.updateSystemUser()
        imService.startConversation(context, ClickThrottle.getSystemUserId())
    }


    override fun getCardInformation() {
        webApi.getBeforeWithdraw(loginService.token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<ResponseBean<WithdrawCardBean>> {

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<WithdrawCardBean>) {
                    super.onNext(response)
                    // A server failure shows its message as a toast; transport errors go only to
                    // BaseObserver.onError, so the view gets no card callback in that case.
                    if (response.isSuccess) {
                        view.get()?.onCardInformation(response.data)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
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
                    // On success the message is empty; on a server or transport failure the data
                    // is null and a message is given.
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
                    // The server message is forwarded on success as well as on failure.
                    if (response.isSuccess) {
                        view.get()?.onResponseWithdraw(true, response.data, response.message)
                    } else {
                        view.get()?.onResponseWithdraw(false, null, response.message)
                    }
                }
            })
    }

    /**
     * account and nameId are passed to payType in the cardNo and accountNo positions; see payType
     * for the key each one lands under.
     */
    override fun withdrawal(payType: Int,amount:Float, account:String,phone:String,name:String,nameId:String) {
            webApi.withdraw(loginService.token, payType(payType,amount,account,phone,name,nameId))
            .subscribeOn(Schedulers.io())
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
                        // requestWithdraw only subscribes and returns, and its response is
                        // delivered later on the main thread, so onWithdrawal runs before the
                        // refreshed withdraw info reaches the view.
                        requestWithdraw()
                        view.get()?.onWithdrawal()
                    } else {
                        // A server failure shows a toast; transport errors are left to
                        // BaseObserver and the view is not told.
                        view.get()?.showToast(response.message)
                    }
                }
            })
    }
}
