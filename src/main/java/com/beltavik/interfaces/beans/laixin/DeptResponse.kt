/*
 * Wraps a page of BonusBean items with page, limit, total and totalPage counts.
 */
package com.beltavik.interfaces.beans.laixin

data class DeptResponse(
    val list: List<BonusBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int,
)
