package com.beltavik.interfaces.beans.laixin

/**
 *Description:视频状态
 */
data class VideoStatusBean(
    var data: Boolean?
)
