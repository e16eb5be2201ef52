package com.beltavik.interfaces.beans.laixin

/**
 * 好友申请列表（包括好友和黑名单）返回类
 */
data class ContactResponse(
    val list: List<ContactBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
)
