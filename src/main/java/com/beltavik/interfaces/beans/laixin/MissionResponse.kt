package com.beltavik.interfaces.beans.laixin

/**
 * Reply of GET /api/v1/user/task/today: today's tasks with the total and incompleted counts.
 */
data class MissionResponse(
    val tasks: List<MissionBean> = emptyList(),
    val total: Int = 0,
    val incompleted: Int = 0
)
