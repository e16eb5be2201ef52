// Stand-in for RongCloud IMKit (not served by any registry): KitImageEngine, how the kit views
// load portraits and pictures; RongConfigCenter.featureConfig().setKitImageEngine replaces it.
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface KitImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation);

    void loadConversationPortrait(Context context, String url, ImageView imageView, Message message);
}
