// Stand-in for HMS network-common (com.huawei.hms:network-common), not served by any registry: a plain stand-in that lets the code run.
package com.huawei.hms.framework.common;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    /** The system service {@code name} of {@code context}, or null without a context. */
    public static Object getSystemService(Context context, String name) {
        return context != null ? context.getSystemService(name) : null;
    }
}
