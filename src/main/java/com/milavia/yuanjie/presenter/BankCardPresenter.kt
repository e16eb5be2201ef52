/*
 * Fetches, binds and updates the user's bank card through the web API. Each request carries the
 * login token, runs on the io scheduler and is handled on the main thread. Binding and updating
 * send the same JSON body built from a BankCard, and updating also passes the card's id as a
 * separate argument. Every outcome goes to the view through view.get(), so nothing is delivered
 * once it returns null.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.BankCard
import com.beltavik.interfaces.presenter.IBankCardPresenter
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IBankCardActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import org.json.JSONObject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BankCardPresenter : BasePresenter<IBankCardActivity>(), IBankCardPresenter {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    private fun initObservers() {
        // Fails early when the view is missing or not a lifecycle owner
        val owner = view.get() as LifecycleOwner
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }

    companion object {
        private val logger = Logger.getLogger(BankCardPresenter::class.java)
    }

    override fun getBankCardList() {
        webApi.getBankCardList(loginService.token).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(object : BaseObserver<ResponseBean<List<BankCard>>> {
            override fun onComplete() {
                super.onComplete()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ResponseBean<List<BankCard>>) {
                super.onNext(t)
                // Three outcomes reach onBankCardResponse. Success with an empty list gives
                // (false, null, ""), success with cards gives (true, first card, ""), and failure
                // gives (false, null, server message). With two cards, only the first is passed
                // on, and only the failure path passes a message.
                if(t.isSuccess()) {
                    if(t.data.isEmpty()) {
                        view.get()?.onBankCardResponse(false, null, "")
                        return
                    }
                    view.get()?.onBankCardResponse(true, t.data[0], "")
                    return
                }
                view.get()?.onBankCardResponse(false, null, t.message)
            }
        })
    }

    override fun getBankCard() {
    }

    /**
     * Each value is interpolated into a string, so every JSON field is sent as text and a null
     * field becomes the text null; a number of 1234 is sent as "1234". The snake_case fields
     * valid_from and valid_end go out under the camelCase keys validFrom and validEnd.
     */
    override fun bindBankCard(card: BankCard) {
        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        val json = JSONObject()
            .put("number", "${card.number}")
            .put("name", "${card.name}")
            .put("code", "${card.code}")
            .put("validFrom", "${card.valid_from}")
            .put("validEnd", "${card.valid_end}")
            .put("phone", "${card.phone}")
            .put("username", "${card.username}")
            .toString()
        val body = RequestBody.create(mediaType, json)
        webApi.bindBankCard(loginService.token,body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    // The server message reaches the view on both paths: success hands it to
                    // bindBankCard, and failure shows it as a toast.
                    if(t.isSuccess()) {
                        view.get()?.bindBankCard(t.message)
                        return
                    }
                    view.get()?.showToast(t.message)
                }
            })
    }

    /**
     * Builds the same body as bindBankCard, including the same text conversion of nulls, and
     * passes the card's id to the API as its own argument rather than inside the JSON.
     */
    override fun updateBankCard(card: BankCard) {
        val mediaType: MediaType? = MediaType.parse("application/json; charset=utf-8")
        val json = JSONObject()
            .put("number", "${card.number}")
            .put("name", "${card.name}")
            .put("code", "${card.code}")
            .put("validFrom", "${card.valid_from}")
            .put("validEnd", "${card.valid_end}")
            .put("phone", "${card.phone}")
            .put("username", "${card.username}")
            .toString()
        val body = RequestBody.create(mediaType, json)
        webApi.updateBankCard(loginService.token,card.id,body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    // Success passes no data, only the onUpdateComplete signal, so the view must
                    // keep its own copy of what it sent; failure shows the server message.
                    if(t.isSuccess()) {
                        view.get()?.onUpdateComplete()
                        return
                    }
                    view.get()?.showToast(t.message)
                }
            })
    }
}
