/*
 * Holds one page of short videos with paging counts; the list may be null.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class ShortVideoBean(
    val page: Int,
    val limit: Int,
    val total: Int,
    val totalPage: Int,
    val list: MutableList<ShortVideo>?
) {
    /**
     * Not a data class, so equality is by reference; only url and cover can be reassigned.
     */
    class ShortVideo(
        val id: String,
        val user_id: String,
        var url: String,
        var cover: String,
        val duration: Long,
        val status: Int,
        val hasBeenLike:Boolean,
        val hasBeenComment:Boolean,
        val createdAt: Date,
        val updatedAt: Date
    )
}
