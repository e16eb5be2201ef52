// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.player;

import com.yc.video.config.VideoPlayerConfig;

import java.util.HashMap;
import java.util.Map;

/** Holds the global player config and the players registered under a tag. */
public class VideoViewManager {
    private static VideoPlayerConfig config;
    private static final VideoViewManager INSTANCE = new VideoViewManager();
    private final Map<String, VideoPlayer<?>> players = new HashMap<>();

    private VideoViewManager() {
    }

    public static void setConfig(VideoPlayerConfig playerConfig) {
        // Each call replaces the config here; the library keeps the first.
        config = playerConfig;
    }

    public static VideoViewManager instance() {
        return INSTANCE;
    }

    /** Registers {@code player} under {@code tag}, releasing another player held there. */
    public void add(VideoPlayer<?> player, String tag) {
        VideoPlayer<?> old = players.put(tag, player);
        if (old != null && old != player) {
            old.release();
        }
    }
}
