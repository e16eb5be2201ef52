/*
 * Wraps a MutableList of AvatarFrameBean, so holders can add or remove entries in place.
 */
package com.beltavik.interfaces.beans.laixin

data class AvatarFrameResponse(
    var list: MutableList<AvatarFrameBean>
)
