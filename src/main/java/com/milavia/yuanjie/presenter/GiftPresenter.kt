/*
 * Drives the gift popup: it fetches the gift catalog and the user's backpack, turns each gift's
 * image and animation paths into signed URLs, and hands the lists to the view, while sendGift runs
 * a balance check before the real send request. Each network call is subscribed on the IO
 * scheduler and observed on the main scheduler, so view callbacks run on the main thread. The
 * injected services and WebApi must be set before any method runs. Between onCreate and onDestroy
 * the presenter listens on the event bus for info updates and passes them on to the view.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ToastUtils
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.GiftBean
import com.beltavik.interfaces.beans.laixin.GiftResponse
import com.beltavik.interfaces.presenter.IGiftPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IGiftPopup

import eventbus.EventBus

import io.rong.callkit.R

import javax.inject.Inject

import mainthread.MainSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

import schedulers.IoSchedulers

open class GiftPresenter : BasePresenter<IGiftPopup>(), IGiftPresenter {
    companion object {
        private val logger = Logger.getLogger(GiftPresenter::class.java)
    }
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService
    @Inject
    lateinit var webApi: WebApi

    /**
     * Reads the diamond count of the cached client and falls back to 0f when the client, its
     * wallet or the count is null.
     */
    override fun getWallet(): Float = loginService.getClient()?.wallet?.diamondCount?:0f

    override fun onCreate(bundle: Any?) {
        super.onCreate(bundle)
        initObservers()
    }

    override fun onDestroy(bundle: Any?) {
        super.onDestroy(bundle)
        removeObservers()
    }

    private fun initObservers() {
        // observeForever is not bound to any lifecycle, so this registration lasts until
        // removeObservers runs in onDestroy.
        EventBus.get("key_info_updated",Boolean::class.java).observeForever(infoUpdateObserver)
    }

    private fun removeObservers() {
        // Removal only matches because the lazy delegate returns the same observer instance that
        // was registered.
        EventBus.get("key_info_updated",Boolean::class.java).removeObserver(infoUpdateObserver)
    }

    private val giftListObserver:Observer<List<*>> by lazy {
        Observer<List<*>> {
            logger.info(it)
            val giftList =  it as ArrayList<GiftBean>
            view.get()?.onGiftListChanged(it)
        }
    }

    private val giftObserver:Observer<Boolean> by lazy {
        Observer<Boolean> {
            view.get()?.onGiftSendResponse(it)
        }
    }

    private val giftErrorObserver:Observer<String> by lazy{
        Observer<String> {
            view.get()?.toast(it)
        }
    }

    /**
     * The posted Boolean is ignored, and any post on the info-updated key makes the view reload
     * its info.
     */
    private val infoUpdateObserver:Observer<Boolean> by lazy{
        Observer<Boolean> {
            view.get()?.onInfoUpdated()
        }
    }

    /**
     * Called after a successful send, so the cached client that getWallet reads is reloaded.
     */
    override fun refreshClient() {
        loginService.refreshClient()
    }

    override fun requestGift(isClickCountUpdate:Boolean) {
        // Passes the fixed arguments 1 and 999 with the current token and does not use
        // isClickCountUpdate.
        webApi.requestGifts(loginService.getToken(),1,999)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<GiftResponse>> {
                override fun onNext(response: ResponseBean<GiftResponse>) {
                    super.onNext(response)
                    if (response.isSuccess){
                        // Mutates each item in place: a null path is passed to signImageUrl as an
                        // empty string, and the signed result overwrites gift_img or gift_ae, so
                        // the list sent to the view already holds signed URLs.
                        response.data.list.forEach {item->
                            val img_path = item.gift_img?:""
                            val anim_path = item.gift_ae?:""
                            val img_d_path = ossService.signImageUrl(img_path)
                            val anim_d_path = ossService.signImageUrl(anim_path)
                            item.gift_img = img_d_path
                            item.gift_ae = anim_d_path
                        }
                        val giftList =  response.data.list
                        var defaultGiftCountList =  response.data.defaultValues
                        // The gift list and the default count values arrive in separate view
                        // callbacks, with the list first.
                        view.get()?.onGiftListChanged(giftList)
                        view.get()?.onGiftCountListChanged(
                            defaultGiftCountList)
                    }else{
                        view.get()?.toast(response.message)
                    }
                }
            })
    }

    /**
     * Applies the same in-place URL signing as requestGift, but delivers only the list to
     * onKnapsackListChanged.
     */
    override fun requestKnapsack() {
        webApi.requestBackpackGifts(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<GiftResponse>> {
                override fun onNext(response: ResponseBean<GiftResponse>) {
                    super.onNext(response)
                    if (response.isSuccess){
                        response.data.list.forEach {item->
                            val img_path = item.gift_img?:""
                            val anim_path = item.gift_ae?:""
                            val img_d_path = ossService.signImageUrl(img_path)
                            val anim_d_path = ossService.signImageUrl(anim_path)
                            item.gift_img = img_d_path
                            item.gift_ae = anim_d_path
                        }
                        val knapsackList =  response.data.list
                        view.get()?.onKnapsackListChanged(knapsackList)
                    }else{
                        view.get()?.toast(response.message)
                    }
                }
            })
    }

    /**
     * Works in two chained requests: checkConsumption for the receiver, then sendGift, which is
     * issued only from inside the check's success callback.
     */
    override fun sendGift(gift: GiftBean,recipientId:String,total:Int,giftFrom:String) {
        val params = mapOf(
            Pair("receiverId",recipientId),
            Pair("type","gift")
        )
        // Built ahead of time and captured by the nested callback; it becomes the JSON body of the
        // send request.
        val mapSendGift = mapOf(
            Pair("recipientId",recipientId),
            Pair("giftId",gift.id),
            Pair("total",total),
            Pair("giftFrom",giftFrom)
        )
        webApi.checkConsumption(loginService.getToken(), RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),JsonUtils.paramsMap2Json(params)))
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                override fun onNext(response: ResponseBean<FemaleCostBean>) {
                    super.onNext(response)
                    if (response.isSuccess){
                        val bean = response.data
                        // The cost is the unit price times the count. For example, diamond_count
                        // 10 and total 5 need 50, so remainDiamonds of 49 skips the send and
                        // reports a low balance.
                        if(bean.remainDiamonds >= gift.diamond_count*total){
                            // Subscribed again on the IO scheduler, because this call starts from
                            // a callback that runs on the main thread.
                            webApi.sendGift(loginService.getToken(),RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),JsonUtils.paramsMap2Json(mapSendGift)))
                                .subscribeOn(IoSchedulers.io())
                                .observeOn(MainSchedulers.main())
                                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                                    override fun onNext(response: ResponseBean<Boolean>) {
                                        super.onNext(response)
                                        if (response.isSuccess){
                                            val responsePair = response.data
                                            // On success the steps run in this order: refresh the
                                            // client, notify the view, broadcast the response data
                                            // on the gift-send key, then insert a local IM gift
                                            // message. The !! on gift_img and gift_ae throws if
                                            // either one is null.
                                            refreshClient()
                                            view.get()?.onGiftSendResponse(responsePair)
                                            EventBus.with("key_gift_send_response").post(responsePair)
                                            imService.insertGiftMessage(recipientId,1,gift.gift_name,
                                                gift.gift_img!!,total,gift.id,gift.diamond_count,gift.gift_ae!!)
                                        }else{
                                            // A failure message that contains either balance
                                            // phrase goes to onBalanceNotEnough, and any other
                                            // message is broadcast on a separate event key rather
                                            // than shown by this presenter.
                                            if(response.message.contains("余额不足") || response.message.contains("请先充值")){
                                                view.get()?.onBalanceNotEnough(response.message)
                                            }else{
                                                EventBus.with("key_gift_send_response_tan").post(response.message)
                                            }
                                        }
                                    }
                                })
                        }else{
                            // Here response is the consumption-check response, so its message is
                            // the one passed on.
                            view.get()?.onBalanceNotEnough(response.message)
                        }
                    }else{
                        // A failed check is shown with a styled ToastUtils toast and does not go
                        // through the view.
                        ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).show(response.message)
                    }
                }
            })
    }
}
