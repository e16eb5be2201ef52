package com.beltavik.interfaces.beans.laixin

/**
 * send_status and status share the codes 1 to 3, and a 3 may mean that side blocked the other
 * rather than refused.
 */
data class AddFriendResponse(
    var id: String, //时间戳和 send_id 和 receiver_id 组成的唯一值
    val send_status: Int, //发送人处理状态: 1-待处理，2-已通过，3-已拒绝 备注：只有发送人拉黑的时候，这里返回为3
    val status: Int, //接收人处理状态: 1-待处理，2-已通过，3-已拒绝 备注：只有接收人拉黑的时候，这里返回为3
    var sender_avatar: String,
    val sender_nickname: String, //发送人昵称
    val send_id: String, //发送人 Id
    val receiver_id: String,
    val nickname: String, //接受人昵称
    val content: String,
)
