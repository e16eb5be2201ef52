// Stand-in for Umeng common (com.umeng.umsdk:common): the registry serves 9.8.9 as an aar, but it needs device services (it is not in pom.xml), so this no-op stand-in is used instead.
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng SDK set-up; does nothing here. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
