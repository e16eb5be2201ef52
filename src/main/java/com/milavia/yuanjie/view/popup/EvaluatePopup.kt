package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean
import com.blankj.utilcode.util.ToastUtils
import eventbus.EventBus

/**
 * Asks the caller to rate the video call just ended ([bean]: the other user and the call room):
 * "满意" or "不满意". The answer is published as "key_video_evaluation" (a map of targetUid,
 * rcRoom and satisfied) for whoever records evaluations.
 */
open class EvaluatePopup(context: Context, private val bean: VideoEvaluateBean) :
    TwoButtonPopup(context, "通话评价", "本次视频通话体验如何？你的评价将帮助我们提升服务", "不满意", "满意") {

    protected open fun publish(satisfied: Boolean) {
        EventBus.get<Map<String, Any>>("key_video_evaluation").post(
            mapOf("targetUid" to bean.targetUid, "rcRoom" to bean.rcRoom, "satisfied" to satisfied))
        ToastUtils.showShort("感谢你的评价")
    }

    override fun onLeft() {
        dismiss()
        publish(false)
    }

    override fun onRight() {
        dismiss()
        publish(true)
    }
}
