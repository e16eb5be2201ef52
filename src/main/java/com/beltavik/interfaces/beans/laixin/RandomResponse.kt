/*
 * Carries a mutable list of ClientBean entries plus one chat user.
 */
package com.beltavik.interfaces.beans.laixin

data class RandomResponse(
    val list: MutableList<ClientBean>,
    val chatUser: ClientBean
)
