/*
 * Pairs the sending and receiving user ids for one random video call.
 */
package com.beltavik.interfaces.beans.laixin

data class RandomCallVideoBean (
    val sendId:String,
    val receiveId:String
)
