/*
 * Asks the server for a random chat match and for a consumption check, then reports each result to
 * the view. Both requests run on the io scheduler and deliver their results on the Android main
 * thread. Every callback goes through `view.get()`, so nothing is reported when it returns null. A
 * successful match has its avatar URLs signed through `ossService`, keeps the matched chat user in
 * `client`, and passes the candidate list to the view. The consumption check passes either the
 * cost data or an error flag and message to the view.
 */
package com.milavia.yuanjie.presenter

import android.os.CountDownTimer

import androidx.lifecycle.LifecycleOwner

import com.beltavik.base.mvp.BasePresenter
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.FemaleCostBean
import com.beltavik.interfaces.beans.laixin.RandomResponse
import com.beltavik.interfaces.presenter.IRandomPresenter
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.view.IRandomMatchActivity

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RandomMatchPresenter : BasePresenter<IRandomMatchActivity>(), IRandomPresenter{
    companion object {
        private val logger = Logger.getLogger(RandomMatchPresenter::class.java)
    }
    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService
    /**
     * Holds the chat user from the latest successful match response. It is null until such a
     * response arrives, and it keeps its old value when a response has no chat user.
     */
    private var client: ClientBean? = null
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var suggestService: ISuggestService
    private var isCountFinish: Boolean = false
    private val timer: CountDownTimer by lazy {
        object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                isCountFinish = true
            }
            override fun onTick(millisUntilFinished: Long) {
                view.get()?.onTick(millisUntilFinished)
            }
        }
    }
    private fun initObservers() {
        (view.get() as LifecycleOwner).run {
        }
    }
    /**
     * Sends the login token and a JSON body of the form {"receiverId": id, "type": video}, so the
     * `video` argument becomes the "type" field.
     */
    override fun checkConsumption(id: String, video: String) {
        webApi
                .checkConsumption(loginService.token, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"),
                        JsonUtils.paramsMap2Json(mapOf("receiverId" to id, "type" to video))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<FemaleCostBean>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    // A transport or parsing failure reports an empty message. A failure returned
                    // by the server passes `response.message` instead.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.get()?.onFemaleCostError(false, "")
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<FemaleCostBean>) {
                        super.onNext(response)
                        // Only a response marked successful reaches `onFemaleCost`. Any other
                        // response becomes an error with the server's message, and the first
                        // argument is false on both error paths.
                        if (response.isSuccess) {
                            val data = response.data
                            view.get()?.onFemaleCost(data)
                        } else view.get()?.onFemaleCostError(false, response.message)
                    }
                })
    }

    override fun freeVideo() {
        loginService.getVideoStatus("")
    }

    override fun onCreate(arguments: Any?) {
        super.onCreate(arguments)
        initObservers()
    }
    override fun onDestroy(arguments: Any?) {
        super.onDestroy(arguments)
    }
    private fun startCall() {
        if(isCountFinish && client != null) {
            view.get()?.onMatchComplete(client!!)
        }
    }
    override fun stopMatching() {
    }
    override fun startMatching() {
        // Authenticates with the login token and user id from `loginService`. The response goes
        // through the same `BaseObserver` overrides as the consumption check.
        webApi.requestRandom(loginService.token, loginService.userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<RandomResponse>> {
                    override fun onComplete() {
                        super.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed request only prints its stack trace, so the view gets neither a
                        // toast nor a callback here.
                        e.printStackTrace()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<RandomResponse>) {
                        super.onNext(response)
                        if (response.isSuccess) {
                            // A successful response without a chat user stops here. In that case
                            // `client` is not updated, the list is not signed, and the view hears
                            // nothing.
                            val chatUser = response.data.chatUser ?: return
                            // A null avatar is signed as an empty string. The signed URL replaces
                            // the field on the object itself before it is stored in `client`.
                            chatUser.apply { avatar = ossService.signImageUrl(avatar ?: "") }
                            client = chatUser
                            val list = response.data.list
                            // Each list entry's avatar is replaced in place with its signed URL,
                            // so the view receives the entries with rewritten fields.
                            list.forEach { it.apply { avatar = ossService.signImageUrl(avatar ?: "") } }
                            view.get()?.onMatchResponse(list)
                        } else {
                            // A response marked unsuccessful is shown to the user as a toast, and
                            // the match state is left unchanged.
                            view.get()?.showToast(response.message)
                        }
                    }
                })
    }

}
