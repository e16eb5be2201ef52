/*
 * Carries two string values, ali and wechat, as a plain data record.
 */
package com.beltavik.interfaces.beans.laixin

data class DisplaySwitch(
    val ali: String,
    val wechat: String,
)
