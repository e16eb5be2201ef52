/*
 * Has the same paging fields as BaseResponse, with the list fixed to BlackBean entries.
 */
package com.beltavik.interfaces.beans.laixin

data class BlackResponse(
    val list: List<BlackBean>,
    val page : Int,
    val limit : Int,
    val total : Int,
    val totalPage : Int,
    val message: String
)
