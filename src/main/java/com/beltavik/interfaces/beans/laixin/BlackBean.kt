/*
 * Holds one entry's two ids, name, nickname and avatar; only avatar can be reassigned after
 * construction.
 */
package com.beltavik.interfaces.beans.laixin

data class BlackBean(
    val blacklist_id: String,
    val blacked_out_id: String,
    val name: String,
    val nickname: String,
    var avatar: String
)
