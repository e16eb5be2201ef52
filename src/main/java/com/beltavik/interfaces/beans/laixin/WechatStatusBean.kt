package com.beltavik.interfaces.beans.laixin

/**
 *Description:用户微信审核列表
 */
data class WechatStatusBean(
    val id: String,
    val user_id: String,
    val reason: String,
    val status: Int,
    val remark: String,
    val admin_id: String,
    val code: String,
    val audit_code: String,
    val intimacy: Float,
    val current: Float,
    val gap: Float,
    val url: String,
    val appcode: String
)
