/*
 * Forwards event ids, with an optional attribute map, to MobclickAgent for analytics.
 */
package com.milavia.yuanjie.helper

import android.content.Context
import android.util.Log
import com.umeng.analytics.MobclickAgent

object StatHelper {

    fun onEvent(context: Context, eventId: String) {
        MobclickAgent.onEvent(context, eventId)
    }

    fun onEvent(context: Context, eventId: String, map: Map<String, Any?>?) {
        // The map overload also writes a debug log line under the "logintype" tag before
        // forwarding.
        Log.d("logintype","埋点触发")
        MobclickAgent.onEventObject(context, eventId, map)
    }

}
