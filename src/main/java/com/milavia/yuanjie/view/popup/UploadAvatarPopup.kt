package com.milavia.yuanjie.view.popup

import android.content.Context
import callback.BoolCallback

/**
 * The avatar rules before one is picked ([sex] 2 must show her own face, as real-person
 * certification compares it); "上传头像" answers true, "取消" false.
 */
class UploadAvatarPopup(
    context: Context,
    sex: Int,
    private val callback: BoolCallback<Boolean>
) : TwoButtonPopup(
    context, "上传头像",
    if (sex == 2) "请上传本人清晰正脸照片，真人认证将与头像比对" else "请上传本人清晰照片，禁止使用他人照片或违规图片",
    "取消", "上传头像"
) {

    /**
     * Cancel answers false here, where the base class would only close.
     */
    override fun onLeft() {
        dismiss()
        callback.onCallback(false)
    }

    /**
     * Closes first, then answers true.
     */
    override fun onRight() {
        dismiss()
        callback.onCallback(true)
    }
}
