/*
 * Describes an avatar frame; every field is nullable and tag is mutable.
 */
package com.beltavik.interfaces.beans.laixin

data class AvatarFrameBean (
    val id:String?,
    val frame:String?,
    var tag:String?
)
