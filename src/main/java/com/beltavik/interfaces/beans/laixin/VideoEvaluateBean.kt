package com.beltavik.interfaces.beans.laixin

/**
 *Description:视频聊天评价的请求参数
 */
data class VideoEvaluateBean(
    //被评价人的id
    val targetUid: String,
    //视频房间
    val rcRoom: String
)
