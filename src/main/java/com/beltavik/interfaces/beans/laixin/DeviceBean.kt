/*
 * Identifies a device by id, deviceId and channel_id, plus an isNew flag.
 */
package com.beltavik.interfaces.beans.laixin

data class DeviceBean(
    val id: String,
    val deviceId: String,
    val channel_id: String,
    val isNew: Boolean
)
