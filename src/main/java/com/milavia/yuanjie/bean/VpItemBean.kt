/*
 * Pairs a page View with its title and tips text.
 */
package com.milavia.yuanjie.bean

import android.view.View

data class VpItemBean(val view: View, val title: String, val tips: String)
