/*
 * Immutable holder for four non-null strings: media type, room ID, end type, target ID.
 */
package com.beltavik.interfaces.beans.laixin

data class FloatingNoticeBean(
    val mediaType: String,
    val rcRoomId: String,
    val endType: String,
    val targetId: String
)
