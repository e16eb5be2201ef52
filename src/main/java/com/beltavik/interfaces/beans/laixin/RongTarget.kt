/*
 * Read-only target record with an id, name, avatar and an integer type code.
 */
package com.beltavik.interfaces.beans.laixin

data class RongTarget(
    val id: String,
    val name: String,
    val avatar: String,
    val type: Int
)
