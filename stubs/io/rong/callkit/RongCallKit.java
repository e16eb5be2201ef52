// Stand-in for RongCloud CallKit (not served by any registry): RongCallKit.startSingleCall starts
// a call through the RongCallClient stand-in (no media) and opens the app's call screen,
// io.rong.callkit.SingleCallActivity (the app's own class, found by name; without it an implicit
// intent with the action below is sent). The screen's intent carries:
//   action      ACTION_SINGLE_VIDEO ("io.rong.intent.action.voip.SINGLEVIDEO") or ACTION_SINGLE_AUDIO
//   "callAction"        RongCallAction name: "ACTION_OUTGOING_CALL" or "ACTION_INCOMING_CALL"
//   "targetId"          the other user's id
//   "conversationType"  "private"
//   "mediaType"         RongCallCommon.CallMediaType name: "VIDEO" or "AUDIO"
//   "callId"            the call's id
//   "callSession"       the RongCallSession (Parcelable)
// The screen registers its IRongCallListener (RongCallClient.setVoIPCallListener) and gets the
// call's states from then on, onCallOutgoing / onCallIncoming included; it hangs up with
// RongCallClient.getInstance().hangUpCall() and answers with acceptCall(callId).
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.common.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class RongCallKit {
    public static final String ACTION_SINGLE_VIDEO = "io.rong.intent.action.voip.SINGLEVIDEO";
    public static final String ACTION_SINGLE_AUDIO = "io.rong.intent.action.voip.SINGLEAUDIO";
    public static final String EXTRA_CALL_ACTION = "callAction";
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_CONVERSATION_TYPE = "conversationType";
    public static final String EXTRA_MEDIA_TYPE = "mediaType";
    public static final String EXTRA_CALL_ID = "callId";
    public static final String EXTRA_CALL_SESSION = "callSession";
    /** The app's call screen, started by class name. */
    public static final String CALL_SCREEN_CLASS = "io.rong.callkit.SingleCallActivity";

    public enum CallMediaType {
        CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO;

        public RongCallCommon.CallMediaType toCallLib() {
            return this == CALL_MEDIA_TYPE_VIDEO ? RongCallCommon.CallMediaType.VIDEO : RongCallCommon.CallMediaType.AUDIO;
        }
    }

    private RongCallKit() {}

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        startSingleCall(context, targetId, mediaType, null);
    }

    /** Starts a one-to-one call and opens the call screen for it. */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType, String extra) {
        if (TextUtils.isEmpty(targetId)) return;
        CallMediaType type = mediaType == null ? CallMediaType.CALL_MEDIA_TYPE_VIDEO : mediaType;
        List<String> users = new ArrayList<>();
        users.add(targetId);
        // CallKit leaves startCall to its call screen, but here the call starts before the screen
        // opens.
        RongCallClient.getInstance().startCall(Conversation.ConversationType.PRIVATE, targetId, users, null,
                type.toCallLib(), extra);
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        Intent intent = callScreenIntent(context, RongCallAction.ACTION_OUTGOING_CALL, targetId, type.toCallLib(), session);
        start(context, intent);
    }

    /** Opens the call screen for an incoming call (RongCallClient does this when no received-call listener is set). */
    public static void openIncomingCallScreen(Context context, RongCallSession session) {
        if (session == null) return;
        Intent intent = callScreenIntent(context, RongCallAction.ACTION_INCOMING_CALL, session.getCallerUserId(),
                session.getMediaType(), session);
        start(context, intent);
    }

    /** The intent that opens the call screen (see the extras above). */
    public static Intent callScreenIntent(Context context, RongCallAction action, String targetId,
                                          RongCallCommon.CallMediaType mediaType, RongCallSession session) {
        Intent intent = new Intent(mediaType == RongCallCommon.CallMediaType.VIDEO ? ACTION_SINGLE_VIDEO : ACTION_SINGLE_AUDIO);
        Context ctx = context != null ? context : RongIMClient.getContext();
        if (ctx != null) {
            try {
                intent.setClass(ctx, Class.forName(CALL_SCREEN_CLASS));
            } catch (ClassNotFoundException e) {
                intent.setPackage(ctx.getPackageName());
            }
        }
        intent.putExtra(EXTRA_CALL_ACTION, action.getName());
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_CONVERSATION_TYPE, Conversation.ConversationType.PRIVATE.getName());
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType.name());
        if (session != null) {
            intent.putExtra(EXTRA_CALL_ID, session.getCallId());
            intent.putExtra(EXTRA_CALL_SESSION, session);
        }
        if (!(ctx instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        Context ctx = context != null ? context : RongIMClient.getContext();
        if (ctx == null) return;
        try {
            ctx.startActivity(intent);
        } catch (RuntimeException e) {
            RLog.e("RongCallKit", "cannot open the call screen", e);
        }
    }
}
