package com.beltavik.interfaces.beans.laixin

/**
 * Violation notice for a call room; needEndCall is 1 to end the call, 0 to keep it.
 */
data class ViolationBean(
    var rcRoomId: String,//违规房间号
    var message: String,//message 为空，获取本地记录，有弹禁言框，为空啥也不操作
    var duration: Int, //禁言时间
    var needEndCall: Int //0 不结束 1 结束
)
