/*
 * Loads the gift catalogue and sends gifts through the web API, and reports every result on
 * EventBus keys instead of returning it. requestGift serves the cached list unless a refresh is
 * asked for or the cache is empty; otherwise it starts a request, guarded by an atomic flag. A
 * successful load signs each image URL, replaces the cache and posts a copy. sendGift posts a JSON
 * body and publishes the outcome; on success it also refreshes the user. Both calls work on the IO
 * scheduler and deliver callbacks on the main thread.
 */
package com.milavia.yuanjie.service

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.beltavik.interfaces.beans.laixin.GiftResponse
import com.beltavik.interfaces.service.IGiftService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import eventbus.EventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger

/**
 * 礼物服务实现
 */
@EBean(scope = EBean.Scope.Singleton)
class GiftServiceImpl(val context: Context) : IGiftService {

    companion object {
        private val logger = Logger.getLogger(GiftServiceImpl::class.java)
    }

    init {
        // Injection runs at construction, so the lateinit services are set before any method can
        // use them.
        ComponentUtils.inject(this, context)
    }

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    /**
     * Changed only in onNext, which runs on the main thread. Listeners always get a copy, never
     * this list.
     */
    private val giftList by lazy { ArrayList<GiftBean>() }

    /**
     * True while a gift request is in flight. It is cleared only in onComplete or onError.
     */
    private val isGiftRequesting by lazy { AtomicBoolean(false)}

    override fun requestGift(refresh: Boolean) {
        // Example: with refresh=false and 12 cached gifts, those 12 are posted and no network call
        // is made.
        if (!refresh && giftList.isNotEmpty()) {
            EventBus.get("key_gift_list_response").post(giftList.toMutableList())
            return
        }
        // getAndSet lets only the caller that flips false to true start a request. Calls made
        // while one is in flight are dropped and post nothing.
        if(!isGiftRequesting.getAndSet(true)){
            webApi.requestGifts(loginService.getToken(), 1, 999)
                    .subscribeOn(IoSchedulers.io())
                    .observeOn(MainSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ResponseBean<GiftResponse>> {

                        override fun onComplete() {
                            super.onComplete()
                            isGiftRequesting.set(false)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            isGiftRequesting.set(false)
                        }

                        override fun onSubscribe(disposable: Disposable) {
                            super.onSubscribe(disposable)
                        }

                        override fun onNext(response: ResponseBean<GiftResponse>) {
                            super.onNext(response)
                            if (response.isSuccess) {
                                logger.info(response)
                                val list = response.getData().list
                                for (bean in list) {
                                    // A missing image is signed as an empty string.
                                    bean.gift_img = ossService.signImageUrl(bean.gift_img ?: "")
                                }
                                // The cache is replaced only on success. A failed response keeps
                                // the old list and posts no event.
                                giftList.clear()
                                giftList.addAll(list)
                                //分发礼物列表
                                EventBus.get("key_gift_list_response").post(giftList.toMutableList())
                            }
                        }
                    })
        }
    }

    override fun sendGift(gift: GiftBean, recipientId: String, total: Int) {
        val giftId = gift.id
        // The body is built by interpolation: recipientId "u1", giftId 5 and total 3 give
        // {"recipientId":"u1","giftId":"5","total":3}.
        webApi.sendGift(loginService.getToken(), RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"recipientId\":\"$recipientId\",\"giftId\":\"$giftId\",\"total\":$total}"))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {

                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Listeners on this key may get a Boolean or a String, so they must check
                        // the type.
                        EventBus.get("key_gift_send_response").post(false)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                    }

                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            val data = response.getData()
                            EventBus.get("key_gift_send_response").post(data)

                            //刷新用户信息
                            loginService.refreshClient()
                        }else{
                            // On failure the server message is posted in place of a Boolean.
                            EventBus.get("key_gift_send_response").post(response.message)
                        }
                    }
                })
    }

}
