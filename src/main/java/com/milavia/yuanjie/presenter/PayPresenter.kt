/*
 * Runs the diamond-purchase popup. It asks the diamond service for goods and the charge service
 * for an order, and both answers arrive as event-bus messages that the observers set up in
 * onCreate pass to the view. An info-updated event tells the view to refresh, the wallet balance
 * is read from the cached client, and payment settings are fetched straight from the server. The
 * observers follow the view's lifecycle, so the view must be attached and be a LifecycleOwner when
 * onCreate runs.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean
import com.beltavik.interfaces.beans.laixin.PayBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.presenter.IPayPresenter
import com.beltavik.interfaces.service.IChargeService
import com.beltavik.interfaces.service.IDiamondService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IPayPopup
import eventbus.EventBus
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger
import schedulers.IoSchedulers

open class PayPresenter : BasePresenter<IPayPopup>(), IPayPresenter {
    companion object {
        private val logger = Logger.getLogger(PayPresenter::class.java)
    }

    @Inject
    lateinit var diamondService: IDiamondService

    @Inject
    lateinit var chargeService: IChargeService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        // Each event is logged and then forwarded; the goods list arrives as a raw List and is
        // cast to ArrayList<DiamondGoodsBean>.
        EventBus.get("key_diamond_goods_response", List::class.java).observe(view.get() as LifecycleOwner) {
            logger.info(it)
            view.get()?.onGoodsChanged(it as ArrayList<DiamondGoodsBean>)
        }
        EventBus.get("key_request_order", PayBean::class.java).observe(view.get() as LifecycleOwner) {
            logger.info(it)
            // A null order is skipped, so onStartPay only receives a real PayBean.
            if (it != null) {
                view.get()?.onStartPay(it)
            }
        }
        EventBus.get("key_request_order_error", String::class.java).observe(view.get() as LifecycleOwner) {
            logger.info(it)
            view.get()?.onPayError(it)
        }
        EventBus.get("key_info_updated", Boolean::class.java).observe(view.get() as LifecycleOwner) {
            // Only a true update flag reaches the view; false is ignored.
            if (it) {
                view.get()?.onInfoUpdated()
            }
        }
    }

    private fun removeObservers() {

    }

    override fun confirmCharge(payType: String, good: DiamondGoodsBean) {
        // Sends only the good's id with the pay type; nothing is returned here.
        chargeService.requestOrder(good.id, payType)
    }

    override fun loadWallet(): Float {
        // Returns 0 when the client has no wallet or no diamond count.
        return loginService.getClient().wallet?.diamondCount ?: 0f
    }

    override fun onCreate(state: Any?) {
        super.onCreate(state)
        initObservers()
    }

    override fun onDestroy(state: Any?) {
        super.onDestroy(state)
        removeObservers()
    }

    override fun refreshClient() {
        loginService.refreshClient()
    }

    override fun requestDiamondGood(refresh: Boolean) {
        diamondService.getDiamondGoods(refresh)
    }

    override fun requestSetting() {
        webApi.requestSettings(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Every outcome reaches onSettingsResponse. A transport error and a
                    // server-side failure both give false with no data and a message, while
                    // success gives true, the data and an empty message.
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        view.get()?.onSettingsResponse(true, data, "")
                    } else {
                        view.get()?.onSettingsResponse(false, null, t.message)
                    }
                }
            })
    }


}
