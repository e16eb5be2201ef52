// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.kernel.factory;

/** Names the playback engine; this stand-in always plays through android's VideoView. */
public class PlayerFactory {
    private final int type;

    public PlayerFactory(int type) {
        this.type = type;
    }
}
