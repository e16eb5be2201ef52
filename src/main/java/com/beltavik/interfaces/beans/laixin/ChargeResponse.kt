/*
 * One page of ChargeBean records with page, limit and total counts.
 */
package com.beltavik.interfaces.beans.laixin

data class ChargeResponse(
        val list: List<ChargeBean>,
        val page: Int,
        val limit: Int,
        val total: Int,
        val totalPage: Int
)
