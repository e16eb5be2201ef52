package com.beltavik.interfaces.beans.laixin

/**
 * One page of close friends or interactions; page is the page the server actually served.
 */
data class CloseFriendsResponse(
    val list: List<CloseFriendsBean> = emptyList(),
    val page: Int = 0
)
