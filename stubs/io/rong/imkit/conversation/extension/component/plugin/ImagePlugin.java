// Stand-in for RongCloud IMKit (not served by any registry): ImagePlugin, the "图片" button: picks
// an image with the system picker (ACTION_GET_CONTENT) and sends it as an ImageMessage.
package io.rong.imkit.conversation.extension.component.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

public class ImagePlugin implements IPluginModule {
    private static final int REQUEST_IMAGE = 0x1A;
    private Conversation.ConversationType type;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(Color.parseColor("#8EC5FF"));
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        type = extension.getConversationType();
        targetId = extension.getTargetId();
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        extension.startActivityForPluginResult(i, REQUEST_IMAGE, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null || targetId == null) return;
        Uri uri = data.getData();
        if (uri == null) return;
        Message m = Message.obtain(targetId, type, ImageMessage.obtain(uri, uri));
        IMCenter.getInstance().sendMediaMessage(m, null, null, null);
    }
}
