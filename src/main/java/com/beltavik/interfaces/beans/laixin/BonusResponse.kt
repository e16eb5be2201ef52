/*
 * Wraps one page of BonusBean records with the same paging counters.
 */
package com.beltavik.interfaces.beans.laixin

data class BonusResponse (
    val list: List<BonusBean>,
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int
    )
