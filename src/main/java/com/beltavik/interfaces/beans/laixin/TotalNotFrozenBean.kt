package com.beltavik.interfaces.beans.laixin

/**
 * One day of the aggregated income (GET /api/v1/user/consumption/aggregate/income): the day, when
 * it was settled (createdAt) and updated, and the diamonds of that day.
 */
data class TotalNotFrozenBean(
    val day: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val diamonds: Float = 0f
)
