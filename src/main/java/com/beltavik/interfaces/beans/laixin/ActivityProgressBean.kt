/*
 * Holds one progress entry; num and both avatars are var, so they can be changed after
 * construction, and the avatars may be null.
 */
package com.beltavik.interfaces.beans.laixin

data class ActivityProgressBean(
    val name: String,
    val cp_level: Int,
    var num: Int,
    val task_gift_name: String,
    val task_video_num: Int,
    val task_gift_num: Int,
    val remainCallTime: Int,
    val remainGiftNum: Int,
    var maleAvatar: String?,
    var femaleAvatar: String?,
)
