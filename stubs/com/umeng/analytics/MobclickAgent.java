// Stand-in for Umeng analytics (com.umeng.umsdk:asms/common): the registry serves common 9.8.9 as an aar, but it needs device services (it is not in pom.xml), so this no-op stand-in is used instead.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Analytics events; nothing is recorded or sent here. */
public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
    }
}
