/*
 * Wraps one page of RewardProgressBean items with page, limit, total and totalPage counts.
 */
package com.beltavik.interfaces.beans.laixin

data class RewardProgressResponse(
    val list: List<RewardProgressBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
)
