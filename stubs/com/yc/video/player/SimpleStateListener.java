// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.player;

/** An {@link OnVideoStateListener} that does nothing, for listeners that want one method. */
public class SimpleStateListener implements OnVideoStateListener {
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
