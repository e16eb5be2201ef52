/*
 * Holds six immutable string fields, appid through sign; timestamp is kept as a string, not a
 * number.
 */
package com.beltavik.interfaces.beans.laixin

data class WxConfig(val appid:String,
                    val partnerid:String,
                    val pack:String,
                    val noncestr:String,
                    val timestamp:String,
                    val sign:String)
