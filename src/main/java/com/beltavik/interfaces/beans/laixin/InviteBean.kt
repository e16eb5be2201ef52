/*
 * Holds one invite entry; only avatar can be reassigned after construction.
 */
package com.beltavik.interfaces.beans.laixin

data class InviteBean(
    val inv_id: String,
    val uid: String,
    val nickname: String,
    var avatar: String,
    val income:Float,
    val appcode:String

)
