/*
 * Holds a nullable sign URL and a flag that defaults to false.
 */
package com.beltavik.interfaces.beans.laixin

data class CoverBeans(
    var signUrl: String?,
    var idsss: Boolean = false,
)
