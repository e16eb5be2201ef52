/*
 * Drives the exit popup by finding a client to show and letting the user open a conversation with
 * that client. Once created, the presenter listens on an event channel for a conversation target
 * id. A non-blank id is looked up directly, while a blank one first asks the server for an exit
 * retain record and then looks up the uid it returns. Both paths end in getClient, which stores
 * the id in targetId, signs the avatar URL and hands the result to the view together with
 * userType. startConversation later reads that same targetId, so it opens whichever client was
 * looked up last.
 */
package com.milavia.yuanjie.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import eventbus.EventBus
import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean
import com.beltavik.interfaces.presenter.IExitPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.view.IExitPopup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.apache.log4j.Logger

open class ExitPresenter : BasePresenter<IExitPopup>(), IExitPresenter {

    companion object {
        private val logger = Logger.getLogger(ExitPresenter::class.java)
    }

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var webApi: WebApi

    private var targetId = ""
    // 0 when a conversation target is known, 1 when falling back to the exit retain request
    private var userType = 0

    /**
     * Empty ids return before targetId is overwritten, so the previous target stays available to
     * startConversation.
     */
    override fun getClient(targetId: String) {
        if (targetId.isEmpty()) {
            return
        }
        this.targetId = targetId;

        webApi.requestClientInfo(
            loginService.token,
            targetId,
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean?>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ClientBean?>) {
                    super.onNext(t)

                    if (t.isSuccess) {
                        // A successful response with no data ends here without telling the view:
                        // neither onClientResponse nor onNoClientResponse is called.
                        val clientBean = t.data ?: return

                        // Replaces the avatar with its signed URL before the view sees it; a null
                        // avatar is signed as an empty string.
                        clientBean.avatar = ossService.signImageUrl(clientBean.avatar ?: "")
                        // userType is read when the response arrives, so it reflects the branch
                        // taken by the most recent channel event.
                        view.host?.onClientResponse(userType, clientBean)
                    } else {
                        view.host?.onNoClientResponse()
                    }
                }

            })
    }

    override fun getConversations() {
        imService.getConversation()
    }

    override fun getExitRetain() {
        webApi.getExitRetain(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<CloseFriendsBean?>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<CloseFriendsBean?>) {
                    super.onNext(t)

                    if (t.isSuccess) {
                        val data = t.data ?: return

                        // A blank uid is reported the same way as a failed client lookup, so the
                        // view has a single no-client path.
                        if (!data.uid.isNullOrBlank()) {
                            getClient(data.uid)
                        } else {
                            view.host?.onNoClientResponse()
                        }
                    } else {
                        // Unlike getClient, a failed retain request shows the server message
                        // instead of calling onNoClientResponse.
                        view.host?.toast(t.message)
                    }
                }

            })
    }

    override fun onCreate(parameter: Any?) {
        super.onCreate(parameter)

        initObservers()
    }

    override fun onDestroy(parameter: Any?) {
        super.onDestroy(parameter)

        removeObservers()
    }

    override fun startConversation(context: Context) {
        imService.startConversation(context, targetId)
    }

    private fun initObservers() {
        // The host must implement LifecycleOwner, because the cast throws otherwise; it is passed
        // to the channel's observe call.
        val view = this.view.host as LifecycleOwner

        EventBus.channel("key_conversations_target_id", String::class.java)
            .observe(view) {
                logger.info(it)

                // The raw value is stored even when blank; on the retain path, getClient replaces
                // it once a uid arrives.
                this.targetId = it

                if (!it.isNullOrBlank()) {
                    this.userType = 0
                    getClient(targetId)
                } else {
                    // Marks the fallback path, so a client later found through getExitRetain
                    // reaches the view with type 1.
                    userType = 1
                    getExitRetain()
                }
            }
    }

    private fun removeObservers() {

    }


}
