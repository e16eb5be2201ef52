/*
 * Holds one greeting with its text, image, voice, duration and status.
 */
package com.beltavik.interfaces.beans.laixin

data class GreetingBean(
    val id: String,
    val user_id: String,
    var txt: String,
    var img: String,
    var voice: String,
    var is_default: Boolean,
    val duration: Int,
    val status: Int,

    ) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore this and isPlaying.
     */
    var curPlayingDuration: Int = 0
    var isPlaying: Boolean = false
}
