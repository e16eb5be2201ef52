/*
 * One page of AddFriendResponse items, with page, limit, total and totalPage counts.
 */
package com.beltavik.interfaces.beans.laixin

data class FriendRequestResponse(
    val list: List<AddFriendResponse>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
)
