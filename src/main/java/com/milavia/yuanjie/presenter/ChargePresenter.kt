/*
 * Drives the diamond charge screen. It reads wallet and avatar from loginService, fetches settings
 * and agreement text through WebApi, and starts goods and order requests through the diamond and
 * charge services. Goods lists, order results, their errors and info updates reach the view only
 * through EventBus observers. These observers are registered in onCreate and bound to the view's
 * lifecycle. For the goods list, getPosition picks the entry to preselect. Each WebApi call runs
 * on the IO scheduler and reports success or failure to the view on the main scheduler. When
 * view.get() returns null, the result is dropped.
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
import com.beltavik.interfaces.presenter.IChargePresenter
import com.beltavik.interfaces.service.IChargeService
import com.beltavik.interfaces.service.IDiamondService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IChargeActivity
import io.reactivex.disposables.Disposable
import eventbus.EventBus
import schedulers.IoSchedulers
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger

class ChargePresenter : BasePresenter<IChargeActivity>(), IChargePresenter {

    companion object {
        private val logger = Logger.getLogger(ChargePresenter::class.java)
    }

    @Inject
    lateinit var diamondService: IDiamondService

    @Inject
    lateinit var chargeService: IChargeService

    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    // Index of the last goods entry flagged as default, or 0
    private fun getPosition(list: ArrayList<DiamondGoodsBean>): Int {
        // Walks the whole list, so later defaults override earlier ones. With default == 1 at
        // indices 1 and 3 the result is 3. With no default, or an empty list, the result is 0.
        var position = 0
        list.forEachIndexed { index, diamondGoodsBean ->
            if (diamondGoodsBean.default == 1) {
                position = index
            }
        }
        return position
    }

    private fun initObservers() {
        // The view must implement LifecycleOwner. This cast throws if view.get() is null or is not
        // one, so it needs the view to be attached when onCreate runs.
        val owner = view.get() as LifecycleOwner

        EventBus
            .get("key_diamond_goods_response", List::class.java)
            .observe(owner) {
                logger.info(it)
                // Unchecked cast from the raw List delivered under this key. The same object goes
                // to the view both as the list and as the input to getPosition.
                val goods = it as ArrayList<DiamondGoodsBean>
                view.get()?.onGoodsChanged(it, getPosition(goods))
            }

        EventBus
            .get("key_diamond_goods_response_error", String::class.java)
            .observe(owner) {
                view.get()?.onGoodsChangedError(it)
            }

        EventBus
            .get("key_request_order", PayBean::class.java)
            .observe(owner) {
                logger.info(it)
                // onStartPay only runs for a non-null PayBean, so a null value on this key is
                // logged and otherwise ignored.
                if (it != null) {
                    view.get()?.onStartPay(it)
                }
            }

        EventBus
            .get("key_request_order_error", String::class.java)
            .observe(owner) {
                logger.info(it)
                view.get()?.onPayError(it)
            }

        EventBus
            .get("key_info_updated", Boolean::class.java)
            .observeSticky(owner) {
                logger.info(it)
                view.get()?.onInfoUpdated()
            }

    }

    override fun refreshClient() {
        loginService.refreshClient()
    }

    override fun loadWallet(): Float {
        // Returns 0f when the client has no wallet, so the view never receives null.
        return loginService.getClient().wallet?.diamondCount ?: 0f
    }

    override fun loadSignedAvatar(): String {
        return loginService.getAvatar()
    }

    override fun onCreate(source: Any?) {
        super.onCreate(source)
        // The observers are registered here, after the base onCreate. The screen hears of goods
        // and orders only once this has run.
        initObservers()
    }

    override fun confirmCharge(payType: String, good: DiamondGoodsBean) {
        logger.info(good)
        // Gives no result directly. onStartPay or onPayError are reached only through the
        // key_request_order observers.
        chargeService.requestOrder(good.id, payType)
    }

    override fun requestDiamondGood(refresh: Boolean) {
        diamondService.getDiamondGoods(refresh)
    }

    override fun getAgreement() {
        // Uses getSettings, unlike requestSetting's requestSettings. A successful response with
        // null data calls the view back not at all, because of the null-safe apply.
        webApi.getSettings(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onAgreementResponse(false, null, e.showCustomMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        t.data?.apply {
                            // On success the view receives an empty message, not the server's
                            // message.
                            view.get()?.onAgreementResponse(true, this, "")
                        }
                    } else {
                        view.get()?.onAgreementResponse(false, null, t.message)
                    }
                }

            })
    }

    override fun requestSetting() {
        webApi.requestSettings(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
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

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // Unlike getAgreement, success is reported even when t.data is null. The
                        // null is passed straight to the view.
                        view.get()?.onSettingsResponse(true, t.data, "")
                    } else {
                        view.get()?.onSettingsResponse(false, null, t.message)
                    }
                }

            })
    }
}
