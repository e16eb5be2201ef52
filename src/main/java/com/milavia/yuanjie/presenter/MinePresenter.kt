/*
 * Drives the profile screen by relaying app-wide bus events to the view, reading wallet, avatar
 * and client data from the login service, and fetching banners, certification status, withdrawals,
 * invitations, missions, settings and task state from the web API. Bus observers are registered in
 * onCreate and tied to the view's lifecycle, so the view must implement LifecycleOwner. Each web
 * API call runs on the io scheduler and delivers on the main thread, where image URLs in the
 * response are signed through the OSS service before the result reaches the view. Most
 * unsuccessful responses reach the view either as a toast or as a false flag with a message.
 */
package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import eventbus.EventBus
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean
import com.beltavik.interfaces.beans.laixin.InviteResponse
import com.beltavik.interfaces.beans.laixin.MissionResponse
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.TaskResponse
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.beans.laixin.Withdraw
import com.beltavik.interfaces.presenter.IMinePresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IWxService
import com.beltavik.interfaces.view.IMineFragment
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MinePresenter : BasePresenter<IMineFragment>(), IMinePresenter {

    companion object {
        private val logger = Logger.getLogger(MinePresenter::class.java)
    }

    /**
     * These services are field-injected after construction, so any method that runs before
     * injection throws on the uninitialized lateinit field.
     */
    @Inject
    lateinit var wxService: IWxService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate(viewModel: Any?) {
        super.onCreate(viewModel)
        initObservers()
    }

    private fun initObservers() {
        // The view is held weakly, so this cast throws if the reference has been cleared or the
        // view does not implement LifecycleOwner; this is why onCreate must run while the view is
        // alive.
        val owner = view.get() as LifecycleOwner

        EventBus.get("key_info_updated", Boolean::class.java).observe(owner) {
            logger.info(it)
            view.get()?.onInfoUpdated()
        }

        EventBus.get("key_register_wx", String::class.java).observe(owner) {
            logger.info(it)
            view.get()?.showToast(it)
        }

        // Only tab index 4 reaches the view, and every other index is ignored.
        EventBus.get("key_switch_tab", Int::class.java).observe(owner) {
            if (it == 4) {
                view.get()?.onSwitchTab()
            }
        }

        // The view receives the negated flag, so a true event calls
        // onShowMsgNotifyPermission(false) and a false event calls it with true.
        EventBus.get("key_msg_notify_permission", Boolean::class.java).observe(owner) {
            view.get()?.onShowMsgNotifyPermission(!it)
        }
    }

    /**
     * The non-null assertion throws when the login service holds no client, so callers need a
     * logged-in session.
     */
    override fun getClient(): User
        = loginService.client!!

    /**
     * The two branches treat a missing wallet the same way. Both the diamond and the crystal
     * branch fall back to 0 when wallet is null.
     */
    override fun loadWallet(): Float {
        val client = loginService.client
        // Sex 1 shows the diamond balance, otherwise the crystal balance.
        return if (loginService.sex == 1)
            client.wallet?.diamondCount ?: 0f
        else
            client.wallet?.crystalCount ?: 0f
    }

    override fun loadSignedAvatar(): String {
        return loginService.avatar
    }

    override fun refreshClient() {
        loginService.refreshClient()
    }

    override fun wxRegister() {
        wxService.register()
    }

    override fun getAvatarFrame() {
        val idsList: MutableList<String> = mutableListOf(
            loginService.userId
        )

        val params = mapOf(
            "ids" to idsList
        )
        // The request body is built but not sent.
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
    }

    override fun loadBanner(position: Int) {
        webApi.requestAdvertisements(loginService.token, 1, 999, position)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<AdvertListInfoBean>> {
                override fun onNext(t: ResponseBean<AdvertListInfoBean>) {
                    if (t.isSuccess) {
                        val listInfo = t.data
                        val dataList = listInfo.list
                        // Each image is replaced in place with its signed URL, so the list handed
                        // to the view is the same list the response carried; a null image is
                        // passed to the signer as an empty string.
                        for (data in dataList) {
                            val image = ossService.signImageUrl(data.image ?: "")
                            data.image = image
                        }
                        // An unsuccessful response leaves the banners as they were and shows no
                        // message.
                        view?.get()?.onBannerChanged(dataList)
                    }
                }
                override fun onComplete() {

                }

                // Errors go only to BaseObserver's own handling, and the view is not notified.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {

                }
            })
    }

    override fun getCertifyStatus() {
        webApi.getVerifyStatus(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CertifyStatusBean>> {
                override fun onNext(t: ResponseBean<CertifyStatusBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // The status bean is passed to the view unchanged.
                        view.get()?.onStatusChanged(t.data)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun requestWithdraw() {
        webApi.requestWithdraw(loginService.token, loginService.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Withdraw>> {
                override fun onNext(t: ResponseBean<Withdraw>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // On success the view gets the withdrawal data and the server message,
                        // while on failure it gets null data and the server message.
                        view.get()?.onResponseWithdraw(true, t.data, t.message)
                    } else {
                        view.get()?.onResponseWithdraw(false, null, t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport errors take the same failure path, using the message that
                    // showCustomMsg derives from the exception.
                    view.get()?.onResponseWithdraw(false, null, e.showCustomMsg)
                }
            })
    }

    override fun requestInviteList() {
        webApi.requestInviteList(loginService.token, 1, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<InviteResponse>> {
                override fun onNext(t: ResponseBean<InviteResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data
                        val list = data.list
                        // Avatars are signed in place, but only the totals and income figures are
                        // passed to the view, not the list itself.
                        for (info in list) {
                            info.avatar = ossService.signImageUrl(info.avatar ?: "")
                        }
                        view.get()?.onDetailResponse(data.total, data.invitationRate, data.totalInvitedIncome, data.invitedIncomeToday)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun getMission() {
        webApi.requestMission(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<MissionResponse>> {
                override fun onNext(t: ResponseBean<MissionResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val taskList = t.data.tasks
                        for (info in taskList) {
                            // Logos are replaced in place, so the task list handed to the view
                            // already carries signed URLs; a null logo is signed as an empty
                            // string.
                            info.logo_url = ossService.signImageUrl(info.logo_url ?: "")
                        }
                        view.get()?.onMissionResponse(t.data.total, t.data.incompleted, taskList)
                    } else {
                        view.get()?.showToast(t.message)
                    }

                }
            })
    }

    override fun getSettings() {
        webApi.getSettings(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // A successful response with null data returns early and gives the view no
                        // callback; otherwise the success callback passes an empty message.
                        val data = t.data ?: return
                        view.get()?.onSettingsResponse(true, data, "")
                    } else {
                        view.get()?.onSettingsResponse(false, null, t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport errors arrive as a failed settings response, with the message
                    // taken from showCustomMsg.
                    view.get()?.onSettingsResponse(false, null, e.showCustomMsg)
                }
            })
    }

    override fun getTaskList() {
        webApi.taskList(loginService.token, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<TaskResponse>> {
                override fun onNext(t: ResponseBean<TaskResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        // The task response is handed to the view unchanged, and a failed response
                        // shows the server message as a toast.
                        view.get()?.onTaskState(t.data)
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }
}
