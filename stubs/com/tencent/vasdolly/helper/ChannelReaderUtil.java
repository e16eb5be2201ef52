// Stand-in for VasDolly (com.tencent.vasdolly:helper), not served by any registry: a plain stand-in that lets the code run. The package carries no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /** The channel written into the APK, or null when there is none (always, here). */
    public static String getChannel(Context context) {
        return null;
    }
}
