/*
 * Holds a reassignable name paired with a fixed text value.
 */
package com.beltavik.interfaces.beans.laixin

data class SimpleBean(
        var name: String,
        val text: String
)
