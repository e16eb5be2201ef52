package com.beltavik.interfaces.beans.laixin

/**
 * Reply of GET /api/v1/user/task/list: the tasks and the time left for the novice tasks
 * (0 when none is left).
 */
data class TaskResponse(
    val tasks: List<TaskCenterBean> = emptyList(),
    val remainTimeStamp: Long = 0L
)
