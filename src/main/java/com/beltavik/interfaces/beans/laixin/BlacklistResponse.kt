/*
 * Wraps one page of BlacklistBean entries together with its paging counters.
 */
package com.beltavik.interfaces.beans.laixin

data class BlacklistResponse(
    val list: List<BlacklistBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
)
