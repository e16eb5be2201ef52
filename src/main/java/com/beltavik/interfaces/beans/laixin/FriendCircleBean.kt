/*
 * Mutable image URI and text pair; @Keep preserves it through code shrinking.
 */
package com.beltavik.interfaces.beans.laixin

import androidx.annotation.Keep

@Keep
data class FriendCircleBean(
    var imgUri: String,
    var text: String,
)
