package com.milavia.yuanjie.view.popup

import android.content.Context
import com.beltavik.interfaces.beans.laixin.VideoEvaluateBean

/**
 * The call rating for the answering (female) side: whether the caller behaved well; answered like
 * EvaluatePopup.
 */
class NVEvaluatePopup(context: Context, bean: VideoEvaluateBean) : EvaluatePopup(context, bean) {

    override fun onCreate() {
        super.onCreate()
        // Only the wording changes. 友好 still sends 1 and 不友好 sends 2 through EvaluatePopup.
        tvContent.text = "对方在通话中的表现如何？如遇不文明行为可在对方主页举报"
        tvLeft.text = "不友好"
        tvRight.text = "友好"
    }
}
