package com.beltavik.interfaces.beans.laixin

/*
弹窗获取
 */
data class PopupBean(
    val status: Boolean,
    val type: String,
    val title: String,
    val content: String,
    val id: String,
)
