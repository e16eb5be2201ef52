// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.kernel.utils;

import com.yc.kernel.factory.PlayerFactory;

public final class PlayerFactoryUtils {
    private PlayerFactoryUtils() {
    }

    /** The factory for engine {@code type}; every type plays through android's VideoView here. */
    public static PlayerFactory getPlayer(int type) {
        return new PlayerFactory(type);
    }
}
