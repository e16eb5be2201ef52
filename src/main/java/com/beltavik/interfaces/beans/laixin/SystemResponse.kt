/*
 * Holds one page of SystemMessage entries together with its paging counts.
 */
package com.beltavik.interfaces.beans.laixin

data class SystemResponse(
        val list: List<SystemMessage>,
        val page: Int,
        val limit: Int,
        val total: Int,
        val totalPage: Int
)
