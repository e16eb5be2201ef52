/*
 * Holds one system message's title, content, integer type, both user ids, creation Date, name and
 * avatar, all read-only.
 */
package com.beltavik.interfaces.beans.laixin

import java.util.Date

data class SystemMessage(
        val id: String,
        val title: String,
        val content: String,
        val type: Int,
        val user_id: String,
        val createdAt: Date,
        val system_user_id: String,
        val name: String,
        val avatar: String
)
