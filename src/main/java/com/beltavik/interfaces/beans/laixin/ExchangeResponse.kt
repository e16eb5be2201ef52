/*
 * Wraps one page of exchange records with paging counts: page, limit, total and total pages.
 */
package com.beltavik.interfaces.beans.laixin

data class ExchangeResponse(val list: MutableList<ExchangeBean>,
                            val page: Int,
                            val limit: Int,
                            val total: Int,
                            val totalPage: Int
                            ) {
}
