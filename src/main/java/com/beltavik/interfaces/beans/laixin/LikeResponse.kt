/*
 * Carries one page of LikeBean records with its page, limit, total and totalPage numbers.
 */
package com.beltavik.interfaces.beans.laixin

data class LikeResponse(
    val list: List<LikeBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
)
