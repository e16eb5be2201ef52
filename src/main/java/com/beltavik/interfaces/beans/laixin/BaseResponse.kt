/*
 * Generic holder: a read-only List of T with page, limit, total and totalPage counts and a
 * message.
 */
package com.beltavik.interfaces.beans.laixin

data class BaseResponse<T>(
    val list: List<T>,
    val page : Int,
    val limit : Int,
    val total : Int,
    val totalPage : Int,
    val message: String
)
