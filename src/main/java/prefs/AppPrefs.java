package prefs;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Shared Glide options: {@link #transitionOptions()} is the cross-fade used when a picture
 * replaces its placeholder.
 */
public final class AppPrefs {

    private AppPrefs() {
    }

    /**
     * Uses Glide's default cross-fade duration; no duration is passed here.
     */
    public static DrawableTransitionOptions transitionOptions() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
