package com.beltavik.interfaces.beans.laixin

/**
 * Screen state for a room: status and type are integer codes described inline, not booleans.
 */
data class BlackScreenBean(
    val rcRoomId: String,
    val status: Int,  //黑屏状态  0：不黑屏  1：黑屏
    val type: Int    //类型 0：视频   1：语音
)
