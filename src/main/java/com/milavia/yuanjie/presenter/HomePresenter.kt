/*
 * Drives the home screen by passing app-wide EventBus events and WebApi request results to the
 * attached IHomeFragment view. onCreate registers the event observers, most bound to the view as a
 * LifecycleOwner and two through observeForever with no owner. Each request method runs its call
 * on the io scheduler and handles the response on the Android main thread. On success it calls the
 * matching view callback, which is skipped if view.get() returns null. Banner images and avatars
 * go through ossService for signing, and the only mutable state is the disposable that lets
 * getNewFunctionConfig cancel its own earlier request.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.GsonUtils
import com.milavia.yuanjie.im.RegisterRewardFreeMsgCardNotify
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import eventbus.EventBus
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.AdvertisementBean
import com.beltavik.interfaces.beans.laixin.GiftRollResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.presenter.IHomePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IPopupService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.IHomeFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * Its lateinit services must be injected before any method below runs, because every method reads
 * webApi, loginService or ossService.
 */
class HomePresenter : BasePresenter<IHomeFragment>(), IHomePresenter {
    companion object {
        private val logger: Logger = Logger.getLogger(HomePresenter::class.java)
    }

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var suggestService: ISuggestService

    @Inject
    lateinit var popupService: IPopupService

    /**
     * Holds the subscription of the newest getNewFunctionConfig call; it is set in that call's
     * onSubscribe and disposed when the method is called again.
     */
    private var disposable: Disposable? = null

    /**
     * Requires view.get() to be non-null and a LifecycleOwner, or the cast on the next line
     * throws; it runs from onCreate.
     */
    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
        EventBus.get("key_banner_list_response", List::class.java)
            .observe(owner) { it ->
                logger.info(it)
                // Assumes the payload is an ArrayList of AdvertisementBean; these banners reach
                // the view as received, without the signing that loadBanner applies.
                val list = it as ArrayList<AdvertisementBean>
                view.get()?.onBannerChanged(list)
            }
        // This observer is registered without an owner, so its delivery is not tied to the view's
        // lifecycle.
        EventBus.get("gift_roll_notification", GiftRollResponse::class.java).observeForever {
            view.get()?.onGiftRoll(it)
        }
        EventBus.get("key_switch_tab", Int::class.java)
            .observeSticky(owner) { tab ->
                if (tab == 0) {
                    view.get()?.onSwitchTab()
                }
            }
        EventBus.get("key_recharge_notify", Int::class.java).observe(owner) {}
        EventBus.get("key_register_free_msg_card_notify", RegisterRewardFreeMsgCardNotify::class.java).observeForever {
            logger.info("送消息卡")
            view.get()?.onShowAwardPopup(it.ucard?.name!!)
        }
        EventBus.get("key_next_day_retain", Boolean::class.java).observe(owner) {}
        EventBus.get("key_msg_notify_permission", Boolean::class.java).observeSticky(owner) {
            // Passes the negated value to the view, so a false event becomes true and a true event
            // becomes false.
            view.get()?.onShowMsgNotifyPermission(!it)
        }
        EventBus.get("key_app_version_permission", Boolean::class.java).observe(owner) {
            view.get()?.onAppVersionPermission()
        }

        // freeVideo also calls onFreeVideoTips, so the tip can come from this event or from that
        // request.
        EventBus.get("free_video", Boolean::class.java).observe(owner) {
            view.get()?.onFreeVideoTips(it)
        }
    }

    override fun freeVideo() {
        webApi.getVideoStatus(loginService.getToken(), "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(it: ResponseBean<Boolean>) {
                    super.onNext(it)
                    if (it.isSuccess) {
                        view.get()?.onFreeVideoTips(it.data)
                    }
                }
            })
    }

    /**
     * Returns synchronously; signing is left entirely to ossService.
     */
    override fun getAvatarUrl(url: String): String {
        return ossService.signImageUrl(url)
    }

    override fun getGiftsPopup() {
        webApi.getGiftsPopup()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<List<GiftRollResponse>>> {
                override fun onNext(t: ResponseBean<List<GiftRollResponse>>) {
                    if (t.isSuccess) {
                        view.get()?.onGiftsPopupChanged(true, t.data)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getNewFunctionConfig() {
        // Cancels an earlier request that is still running, so only the latest response reaches
        // onNewFunctionConfig.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        webApi.getNewFunctionConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    logger.error("getNewFunctionConfig:${GsonUtils.toJson(t)}")
                    if (t.isSuccess && t.data != null) {
                        // True only for the String "Y"; "N", a Boolean true or a number all give
                        // false. A failed response or null data leaves the view uncalled.
                        val isShow = t.data is String && t.data == "Y"
                        view.get()?.onNewFunctionConfig(isShow)
                    }
                }
            })
    }

    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Any error reports failure to the view, with a message taken from the
                    // exception through showCustomMsg.
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // A successful response with null data returns here, so the view gets no
                        // callback at all in that case.
                        val data: SettingsResponse = t.data ?: return
                        view.get()?.onSettingsResponse(true, data, "")
                    } else {
                        view.get()?.onSettingsResponse(false, null, t.message)
                    }
                }
            })
    }

    override fun getTaskState() {
        webApi.taskList(loginService.getToken(), 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
                override fun onNext(t: ResponseBean<TaskResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        view.get()?.onTaskState(t.data.remainTimeStamp)
                    }
                }
            })
    }

    override fun loadBanner(it: Int) {
        webApi.requestAdvertisements(loginService.getToken(), 1, 999, it)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
                override fun onNext(t: ResponseBean<AdvertListInfoBean>) {
                    if (t.isSuccess) {
                        val data: AdvertListInfoBean = t.data
                        // Each banner's image path is replaced in place with its signed URL before
                        // the list is handed over. A null image is passed to signing as an empty
                        // path.
                        data.list!!.forEach {
                            it.image = ossService.signImageUrl(it.image?: "")
                        }
                        view?.get()?.onBannerChanged(data!!.list)
                    }
                }

                // These empty overrides replace BaseObserver's own onSubscribe and onComplete
                // handling for this request.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {

                }

            })
    }

    override fun onCreate(savedInstanceState: Any?) {
        super.onCreate(savedInstanceState)
        // Registers the event observers; the view must already be set, because initObservers casts
        // it.
        initObservers()

    }

    override fun valentineCheckEnable() {
        webApi.valentineCheckEnable(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onNext(t: ResponseBean<Boolean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // Null data ends the callback without notifying the view.
                        val data: Boolean = t.data ?: return
                        view.get()?.onValentineEnableResponse(data)
                    }
                }
            })
    }
}
