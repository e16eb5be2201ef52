package com.beltavik.interfaces.beans.laixin

/**
 * Only card_id is var among these fields; type and status are strings holding numeric codes, not
 * Int.
 */
data class CouponBean(
    val id: String,
    val user_id: String,
    var card_id: String,
    val type: String,//1.普通;2.超级
    val name: String,//卡片名称
    val diamond: Int,//开启胶囊所需钻石
    val rate: Int,
    val effect_start: Long,//生效时间
    val effect_end: Long,//失效时间
    val status: String,//状态 1生效 2 失效
    val message_count: Int//消息条数
)
