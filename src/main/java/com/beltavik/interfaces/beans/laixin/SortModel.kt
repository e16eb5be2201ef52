/*
 * Open so subclasses can extend it; every field defaults to an empty string.
 */
package com.beltavik.interfaces.beans.laixin

open class SortModel(
        var name: String = "",
        var remarkName: String = "",
        var sortLetters: String = "",
        var avatar: String = ""
)
