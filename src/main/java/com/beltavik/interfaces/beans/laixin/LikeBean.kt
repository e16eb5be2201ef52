/*
 * Holds one like record: user and followed ids with names and avatars, plus profile, location and
 * status fields.
 */
package com.beltavik.interfaces.beans.laixin

/**
 * Only the two avatars, hasChat and rt_status are var; both avatars may be null.
 */
data class LikeBean(
    val id: String,
    val user_id: String,
    val user_name: String,
    var user_avatar: String?,
    val followed_id: String,
    val follower_name: String,
    var follower_avatar: String?,
    val type: String,
    val day: String,
    val createdAt: String,
    val updatedAt: String,
    val online_status: Int,
    val sex: Int,
    val age: Int,
    val province: String,
    val current_city: String,
    val isNearby: Boolean,// 用于标记当前用户是“附近的人”。
    var hasChat: Boolean,// 用于标记当前用户是有过聊天。
    var rt_status: Int
)
