package com.beltavik.interfaces.beans.laixin

/**
 * 我的消息卡列表返回数据类
 */
data class CouponResponse(
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int,
    val list: MutableList<CouponBean>
)
