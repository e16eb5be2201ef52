package com.beltavik.interfaces.beans.laixin

/**
 * Online status of user id, one element of POST /api/v1/user/online/status.
 */
data class OnlineStatusBean(
    val id: String = "",
    val online_status: Int = 0
)
