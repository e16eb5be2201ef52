package com.beltavik.interfaces.beans.laixin

/**
 * 支出记录返回值
 */
data class ExpendResponse(val list: MutableList<ExpendBean>,
                          val page: Int,
                          val limit: Int,
                          val total: Int,
                          val totalPage: Int
)
