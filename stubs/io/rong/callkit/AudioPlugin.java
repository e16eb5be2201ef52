// Stand-in for RongCloud CallKit (not served by any registry): AudioPlugin, the chat input bar's
// "语音通话" button: starts an audio call with the chat partner through RongCallKit.
package io.rong.callkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public class AudioPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return new ColorDrawable(Color.parseColor("#7FD6A4"));
    }

    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        // Starts the call at once; CallKit's plugin first asks for microphone permission.
        Context ctx = currentFragment != null && currentFragment.getContext() != null
                ? currentFragment.getContext() : extension.getContext();
        // A second startCall for this target from the call screen only returns this call's id.
        RongCallKit.startSingleCall(ctx, extension.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
