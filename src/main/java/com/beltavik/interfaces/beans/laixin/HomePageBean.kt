/*
 * Holds an id, a target user id, a time, a notify flag and notify text.
 */
package com.beltavik.interfaces.beans.laixin

data class HomePageBean(
    val id: String,
    val target_uid: String,
    val time: Long,
    val need_notify: Int,
    val notify_txt: String
)
