// Stand-in for RongCloud IMKit (not served by any registry): GlideKitImageEngine, the default
// KitImageEngine, loading through Glide; the app subclasses it to make chat portraits round.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class GlideKitImageEngine implements KitImageEngine {
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        load(context, url, imageView);
    }

    @Override
    public void loadConversationListPortrait(@NonNull Context context, @NonNull String url,
                                             @NonNull ImageView imageView, Conversation conversation) {
        load(context, url, imageView);
    }

    @Override
    public void loadConversationPortrait(@NonNull Context context, @NonNull String url,
                                         @NonNull ImageView imageView, Message message) {
        load(context, url, imageView);
    }

    private static void load(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        try {
            Glide.with(context).load(url).into(imageView);
        } catch (RuntimeException e) {
            RLog.w("GlideKitImageEngine", "load " + url + ": " + e);
        }
    }
}
