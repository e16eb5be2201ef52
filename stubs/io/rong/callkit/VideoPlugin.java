// Stand-in for RongCloud CallKit (not served by any registry): VideoPlugin, the chat input bar's
// "视频通话" button: starts a video call with the chat partner through RongCallKit.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class VideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(Color.parseColor("#FFB36B"));
    }

    @Override
    public String obtainTitle(Context context) {
        return "视频通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Starts the call at once; CallKit's plugin first asks for camera and microphone
        // permission.
        Context ctx = currentFragment != null && currentFragment.getContext() != null
                ? currentFragment.getContext() : extension.getContext();
        RongCallKit.startSingleCall(ctx, extension.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
