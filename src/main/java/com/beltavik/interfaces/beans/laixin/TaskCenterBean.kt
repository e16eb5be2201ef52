package com.beltavik.interfaces.beans.laixin

/**
 * One task of the task center. type names the task ("video", "uploadPhoneAlbum", ...); a video
 * task shows totalVideoMinutes of maxVideoMinutes, the others the diamond_count reward.
 */
data class TaskCenterBean(
    val type: String = "",
    val task_name: String = "",
    val description: String = "",
    val diamond_count: Int = 0,
    val totalVideoMinutes: Int = 0,
    val maxVideoMinutes: Int = 0,
    val isCompleted: Boolean = false,
    val isHidden: Boolean = false
)
