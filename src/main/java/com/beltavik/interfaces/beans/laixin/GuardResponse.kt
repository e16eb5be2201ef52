/*
 * Holds one page of GuardBean entries with paging counts and a message.
 */
package com.beltavik.interfaces.beans.laixin

data class GuardResponse(
    val list: List<GuardBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int,
    val message: String
)
