/*
 * Holds one user's certification state as Int codes, each paired with a String remark field.
 */
package com.beltavik.interfaces.beans.laixin

/**
 * avatar, id_card, phone, wechat, bank_card and alipay default to 0 and may be omitted; every
 * other argument, including every remark, must be passed, and only avatar_remark is var.
 */
data class CertifyStatusBean(
    val user_id: String,
    val nickname: Int,
    val nickname_remark: String,
    val avatar: Int = 0,
    var avatar_remark: String,
    val real_people_photo: Int,
    val real_people_photo_remark: String,
    val real_people_video: Int,
    val real_people_video_remark: String,
    val real_people: Int,
    val real_people_remark: String,
    val id_card: Int = 0,
    val id_card_remark: String,
    val phone: Int = 0,
    val phone_remark: String,
    val wechat: Int = 0,
    val wechat_remark: String,
    val bank_card: Int = 0,
    val bank_card_remark: String,
    val alipay: Int = 0,
    val alipay_remark: String
)
