/*
 * Wraps a single image resource ID as a data class value.
 */
package com.beltavik.interfaces.beans.laixin

data class LoginImageItem(
    val resId: Int// 图片的资源ID
)
