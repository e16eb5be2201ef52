package com.milavia.yuanjie.presenter

import androidx.lifecycle.LifecycleOwner
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.presenter.IMainPresenter
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IDataReportService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IMainActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.disposables.Disposable
import java.io.File
import javax.inject.Inject
import mainthread.MainSchedulers
import org.apache.log4j.Logger
import schedulers.IoSchedulers

/**
 * Presenter for the main screen: loads the user's settings, logs out, connects the IM client and
 * keeps the message tab's unread badge up to date.
 */
class MainPresenter : BasePresenter<IMainActivity>(), IMainPresenter {
    companion object {
        private val logger = Logger.getLogger(MainPresenter::class.java)
    }

    // The field names are the ones MainPresenterMembersInjector assigns.
    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var contactService: IContactService

    @Inject
    lateinit var dataReportService: IDataReportService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Private-chat unread count as the IM service last posted it on "key_msg_tab_unread_notify";
     * the IM service has no getter for it.
     */
    private var privateUnread = 0

    private fun initObservers() {
        // The view must be a LifecycleOwner, as for the sibling presenters.
        val owner = view.get() as LifecycleOwner
        LiveEventBus.get("key_msg_tab_unread_notify", Int::class.java).observe(owner) {
            privateUnread = it ?: 0
            showMessageUnread()
        }
        LiveEventBus.get("key_new_friend_unread", Int::class.java).observe(owner) {
            showMessageUnread()
        }
    }

    override fun onCreate(savedState: Any?) {
        super.onCreate(savedState)
        initObservers()
    }

    /**
     * Loads the user's own settings; the new-message switch is cached under "is_receive_news_open",
     * which the in-app message service reads.
     */
    override fun requestSetting() {
        val userId = loginService.getUserId()
        if (userId.isBlank()) return
        webApi.requestSetting(loginService.getToken(), userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.main())
            .subscribe(object : BaseObserver<ResponseBean<Setting>> {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(t: ResponseBean<Setting>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val data = t.data ?: return
                        SPStaticUtils.put("is_receive_news_open", data.is_receive_news)
                    }
                }
            })
    }

    /**
     * The login service sends the logout request (webApi.logout) itself, then clears the stored
     * account and posts "key_login_out"; calling webApi.logout here too would log out twice.
     */
    override fun logout() {
        loginService.logout()
    }

    /**
     * Connects the IM client with the given RongCloud token for the current user.
     */
    override fun rongyunConnect(token: String) {
        if (token.isBlank()) {
            logger.warn("rongyunConnect: blank token, not connecting")
            return
        }
        imService.initIMService(token, loginService.getClient())
    }

    /**
     * Asks the IM service to recount private, system and new-friend unread messages (the private
     * count comes back on "key_msg_tab_unread_notify") and shows the total known now.
     */
    override fun updateUnRead() {
        imService.updatePrivateUnRead()
        imService.updateSystemUnRead()
        imService.updateNewFriendUnRead()
        showMessageUnread()
    }

    private fun showMessageUnread() {
        val total = privateUnread + imService.getSystemUnread() + imService.getFriendUnread()
        view.get()?.updateMessageUnread(total)
    }

    /**
     * Uploads the earlier log file that AppContext.initLog keeps under "log_path_2" (the file the
     * LogConfigurator wrote before the current one); the data report service clears that key once
     * the upload succeeds, so each file goes up once.
     */
    override fun uploadLog() {
        val path = SPStaticUtils.getString("log_path_2")
        if (path.isNullOrBlank() || !File(path).isFile) return
        dataReportService.uploadLog(path)
    }
}
