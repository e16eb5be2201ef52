/*
 * Holds a room id, a message and an Int duration for a face check.
 */
package com.beltavik.interfaces.beans.laixin

data class FaceCheckBean (
    val rcRoomId: String,
    val message: String,
    val duration: Int
)
