// Stand-in for the yc video player (YCVideoPlayer: VideoPlayer, VideoKernel, VideoCache), not served by any registry: a small working replacement written from this app's calls.
package com.yc.video.config;

import com.yc.kernel.factory.PlayerFactory;

/** Global player options, built with {@link #newBuilder()}. */
public class VideoPlayerConfig {
    public final boolean mPlayOnMobileNetwork;
    public final PlayerFactory mPlayerFactory;

    private VideoPlayerConfig(Builder builder) {
        mPlayOnMobileNetwork = builder.playOnMobileNetwork;
        mPlayerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean playOnMobileNetwork = true;
        private PlayerFactory playerFactory;

        public Builder setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoPlayerConfig build() {
            return new VideoPlayerConfig(this);
        }
    }
}
