/*
 * Pairs an optional image name with an optional url.
 */
package com.beltavik.interfaces.beans.laixin

data class ImageBean(
    val name: String?,
    val url: String?
)
