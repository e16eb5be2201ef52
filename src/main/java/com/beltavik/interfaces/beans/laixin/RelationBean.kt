package com.beltavik.interfaces.beans.laixin

/**
 * 私聊亲密度
 *
 */
data class RelationBean(
    val isShowLoginTips: Boolean,
    var intimacy: Float = 0f
)
