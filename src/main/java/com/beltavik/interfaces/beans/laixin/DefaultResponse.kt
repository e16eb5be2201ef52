/*
 * Carries a success flag, message, code, boolean data and token, all non-null.
 */
package com.beltavik.interfaces.beans.laixin

data class DefaultResponse(
    val success: Boolean,
    val message: String,
    val wechatCode: String,
    val data: Boolean,
    val token: String
)
