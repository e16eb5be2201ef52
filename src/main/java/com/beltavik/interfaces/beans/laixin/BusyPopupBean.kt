/*
 * Bundles an Android Context with a name and type, all three reassignable.
 */
package com.beltavik.interfaces.beans.laixin

import android.content.Context

data class BusyPopupBean (
    var context: Context,
    var name: String,
    var type: Int
        )
