/*
 * Holds one page of advertisements with its page, limit and total counts.
 */
package com.beltavik.interfaces.beans.laixin

data class AdvertListInfoBean(
    val list:List<AdvertisementBean>,
    val page:Int,
    val limit:Int,
    val total:Int,
    val totalPage:Int
)
