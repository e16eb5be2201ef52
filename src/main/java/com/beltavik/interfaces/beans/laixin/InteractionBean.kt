package com.beltavik.interfaces.beans.laixin

/**
 *@Description: 互动消息
 */
data class InteractionBean(
    val success: Boolean,
    val msg: String,
)
