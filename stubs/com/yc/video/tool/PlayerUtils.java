// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.tool;

import android.view.View;
import android.view.ViewGroup;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    /** Detaches {@code view} from its parent, if it has one. */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
