package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.ext.showCustomMsg
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean
import com.beltavik.interfaces.presenter.IMessagePresenter
import com.beltavik.interfaces.service.IConversationDbService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.view.IMessageFragment
import com.blankj.utilcode.util.SPStaticUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger
import schedulers.IoSchedulers

/**
 * Presenter for the message tab: the recent-online strip, the system user (customer service) and
 * the new-friend unread count.
 */
class MessagePresenter : BasePresenter<IMessageFragment>(), IMessagePresenter {
    companion object {
        private val logger = Logger.getLogger(MessagePresenter::class.java)
    }

    // The field names are the ones MessagePresenterInjector assigns.
    @Inject
    lateinit var conversationDbService: IConversationDbService

    /**
     * A separate MessagePresenter that the graph builds for this field (see
     * DaggerAppComponent.injectMessagePresenter); this presenter does its work itself.
     */
    @Inject
    lateinit var messagePresenter: IMessagePresenter

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    private fun initObservers() {
        val owner = view.get() as LifecycleOwner
        // unread count of new friend requests
        LiveEventBus.get("key_new_friend_unread", Int::class.java).observeSticky(owner) {
            view.get()?.onUpdateUnread(it ?: 0)
        }
    }

    override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }

    /**
     * Loads the global settings and stores the system user as WelcomePresenter does, then lets the
     * IM service pick it up.
     */
    override fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: ResponseBean<SettingsResponse>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data ?: return
                        val systemUser = data.systemUser ?: return
                        SPStaticUtils.put("system_user_id", systemUser.id)
                        SPStaticUtils.put("system_user_name", systemUser.name)
                        SPStaticUtils.put("system_user_avatar", systemUser.avatar)
                        updateSystemUser()
                    }
                }
            })
    }

    /**
     * First page of the recently online users, as OnlinePresenter.getOnlineList asks for it.
     */
    override fun getOnlineList() {
        webApi.getRecentOnline(loginService.getToken(), 1, 15)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<SuggestListInfoBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.showToast(e.showCustomMsg)
                }

                override fun onNext(t: ResponseBean<SuggestListInfoBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data ?: return
                        view.get()?.responseOnline(data.list ?: emptyList())
                    } else {
                        view.get()?.showToast(t.message)
                    }
                }
            })
    }

    override fun updateSystemUser() {
        imService.updateSystemUser()
    }

    /**
     * Read synchronously from the IM service, like ContactPresenter.getUnreadNum.
     */
    override fun getUnreadNum(): Int = imService.getFriendUnread()
}
