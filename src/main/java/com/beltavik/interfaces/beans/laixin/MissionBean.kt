package com.beltavik.interfaces.beans.laixin

/**
 * One daily task: logo (signed in place), name, description, reward and daily_task_log_status
 * (1 done, 2 still to do).
 */
data class MissionBean(
    var logo_url: String = "",
    val task_name: String = "",
    val description: String = "",
    val diamond_count: Int = 0,
    val daily_task_log_status: Int = 0
)
