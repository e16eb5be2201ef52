/*
 * Holds a list of DisturbData items together with an integer count.
 */
package com.milavia.yuanjie.bean

import disturb.DisturbData

data class DataProcessorBean(
    val data: List<DisturbData.DisturbItem>,
    val count: Int,
)
