// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.ui.view;

import android.view.View;

/** A piece of player UI (such as a cover) that follows the play state of the player it is added to. */
public interface InterControlView {
    View getView();

    void onPlayStateChanged(int playState);
}
