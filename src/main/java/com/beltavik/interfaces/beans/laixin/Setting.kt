/*
 * The three receive flags are var and can change after construction, while the three cost values
 * stay read-only.
 */
package com.beltavik.interfaces.beans.laixin

data class Setting(
    var is_receive_news: Boolean,
    var is_receive_voice_call: Boolean,
    var is_receive_video_call: Boolean,
    val cost_of_chat: Int,
    val cost_of_voice: Int,
    val cost_of_video: Int
)
