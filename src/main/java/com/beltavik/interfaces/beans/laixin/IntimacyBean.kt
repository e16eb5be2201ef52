package com.beltavik.interfaces.beans.laixin

/**
 *@Description: 好感度
 */
data class IntimacyBean(
    var targetId: String,
    var intimacy: Float = 0.0f
)
