/*
 * Immutable record tied to a user ID; only covers may be null.
 */
package com.beltavik.interfaces.beans.laixin

data class FodderBean(
    val id: String,
    val user_id: String,
    val covers: String?,
    val voice: String,
    val signVoice: String,
)
