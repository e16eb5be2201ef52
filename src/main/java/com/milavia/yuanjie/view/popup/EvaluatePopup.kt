package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean
import com.beltavik.interfaces.service.ILoginService
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import mainthread.MainSchedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import schedulers.IoSchedulers
import javax.inject.Inject

/**
 * Asks the caller to rate the video call just ended ([bean]: the other user and the call room):
 * "满意" or "不满意". The answer is recorded through WebApi.evaluation ([submit]), as the call
 * screen records IsEvaluatePopup's.
 */
open class EvaluatePopup(context: Context, private val bean: VideoEvaluateBean) :
    TwoButtonPopup(context, "通话评价", "本次视频通话体验如何？你的评价将帮助我们提升服务", "不满意", "满意") {

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    override fun onCreate() {
        super.onCreate()
        // The @Inject fields are lateinit and are only filled here, so this must run before any
        // button press reaches publish.
        ComponentUtils.inject(this, context)
    }

    protected open fun publish(satisfied: Boolean) {
        // 1 means satisfied and 2 not. NVEvaluatePopup relabels the buttons but sends the same
        // codes.
        submit(webApi, loginService.getToken(), bean, if (satisfied) 1 else 2) {
            ToastUtils.showShort("感谢你的评价")
        }
    }

    override fun onLeft() {
        // The popup closes first, so it is gone whether or not the request succeeds.
        dismiss()
        publish(false)
    }

    override fun onRight() {
        dismiss()
        publish(true)
    }

    companion object {
        /**
         * Records [answer] (1 satisfied, 2 not) for the call in [bean]; [onSuccess] runs once the
         * backend has it, a refusal shows its message.
         */
        fun submit(webApi: WebApi, token: String?, bean: VideoEvaluateBean, answer: Int, onSuccess: () -> Unit) {
            // The backend reads these three keys, so the body looks like
            // {"targetUid":…,"rcRoom":…,"evaluation":1}.
            val json = Gson().toJson(mapOf("targetUid" to bean.targetUid, "rcRoom" to bean.rcRoom, "evaluation" to answer))
            webApi.evaluation(token, RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json))
                .subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onNext(t: ResponseBean<Boolean>) {
                        super.onNext(t)
                        // onSuccess runs only when isSuccess is true. Otherwise the server's
                        // message is shown.
                        if (t.isSuccess) onSuccess() else ToastUtils.showShort(t.message)
                    }
                })
        }
    }
}
