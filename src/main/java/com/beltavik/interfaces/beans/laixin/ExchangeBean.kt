/*
 * Holds one exchange record whose crystal, diamond and time values are all strings.
 */
package com.beltavik.interfaces.beans.laixin

data class ExchangeBean (
    val crystals: String,
    val diamonds:String,
    val time: String
)
