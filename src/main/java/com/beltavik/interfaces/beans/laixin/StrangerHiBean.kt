/*
 * Holds a success flag, a message string and an integer result.
 */
package com.beltavik.interfaces.beans.laixin

data class StrangerHiBean(
        val success: Boolean,
        val msg: String,
        val result: Int
)
