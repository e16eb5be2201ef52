/*
 * Carries WeChat details as five immutable values: two codes, intimacy, status and appcode.
 */
package com.beltavik.interfaces.beans.laixin

/**
 * Being a data class, equality and copy() cover all five fields.
 */
data class WechatInfoBean(
    val code: String,
    val auditCode: String,
    val intimacy: Float,
    val status: Int,
    val appcode: String
)
