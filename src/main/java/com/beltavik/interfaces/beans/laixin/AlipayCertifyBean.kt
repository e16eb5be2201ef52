/*
 * Pairs a certifyId with its url as two non-null strings.
 */
package com.beltavik.interfaces.beans.laixin

data class AlipayCertifyBean(
    val certifyId:String,
    val url:String
)
