// Stand-in for RongCloud CallLib (not served by any registry): RongCallClient, a plain call state
// machine with no media (a call needs a camera, a microphone and an RTC server). It reports the
// call's states to the registered IRongCallListener on the main thread (events that come before a
// listener is set wait for it, so a call screen that registers in onCreate still gets
// onCallOutgoing):
//   caller: startCall -> onCallOutgoing; the callee's client rings -> onRemoteUserRinging; it
//           accepts -> onRemoteUserAccept, onRemoteUserJoined, onCallConnected; either side hangs
//           up -> onCallDisconnected(reason) (the remote side sees REMOTE_*); no answer within
//           the no-response timeout (60 s) -> NO_RESPONSE.
//   callee: an invitation arrives -> IRongReceivedCallListener.onReceivedCall (or, with none, the
//           call screen opens through RongCallKit) and onCallIncoming; acceptCall -> onCallConnected.
// Signalling travels as unstored IM messages (CallSignalMessage, "RC:VCSignal") through the IM
// client stand-in and the backend. When a call ends a CallSTerminateMessage summary is stored in
// the chat. Test hooks: simulateRemoteRinging / simulateRemoteAccept / simulateRemoteHangUp /
// simulateRemoteBusy / simulateIncomingCall, setAutoAnswerDelay, setNoResponseTimeout, reset.
package io.rong.calllib;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import io.rong.callkit.RongCallKit;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.calllib.message.CallSignalMessage;
import io.rong.common.RLog;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.internal.MainThread;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class RongCallClient {
    private static final String TAG = "RongCallClient";

    public enum CallState { IDLE, OUTGOING, INCOMING, CONNECTED }

    private static final RongCallClient INSTANCE = new RongCallClient();
    private static volatile IRongReceivedCallListener receivedCallListener;
    private static volatile long noResponseTimeoutMs = 60_000L;
    private static volatile long autoAnswerDelayMs = -1L;

    private volatile IRongCallListener listener;
    private final List<Consumer<IRongCallListener>> pending = new ArrayList<>();
    private RongCallSession session;
    private RongCallSession lastSession;
    private CallState state = CallState.IDLE;
    private Runnable timeout;
    private Runnable autoAnswer;
    private boolean localAudio = true;
    private boolean localVideo = true;
    private boolean speaker = true;

    private final RongIMClient.OnReceiveMessageWrapperListener signalListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            if (message.getContent() instanceof CallSignalMessage) {
                onSignal(message, (CallSignalMessage) message.getContent());
                return true;
            }
            return false;
        }
    };

    static {
        init();
    }

    /** Registers the call message types and listens for call signals (idempotent; IMCenter.init calls it). */
    public static void init() {
        RongIMClient.registerMessageType(CallSignalMessage.class);
        RongIMClient.registerMessageType(CallSTerminateMessage.class);
        RongIMClient.addOnReceiveMessageListener(INSTANCE.signalListener);
    }

    private RongCallClient() {}

    public static RongCallClient getInstance() { return INSTANCE; }

    public static void setReceivedCallListener(IRongReceivedCallListener l) { receivedCallListener = l; }

    public static IRongReceivedCallListener getReceivedCallListener() { return receivedCallListener; }

    /** Not in the SDK: how long an unanswered call rings before it ends with NO_RESPONSE. */
    public static void setNoResponseTimeout(long ms) { noResponseTimeoutMs = ms; }

    /**
     * Not in the SDK, for tests and demos: the other side "answers" every outgoing call after ms
     * milliseconds (negative, the default: only a real answer from the callee's client connects).
     */
    public static void setAutoAnswerDelay(long ms) { autoAnswerDelayMs = ms; }

    /** Not in the SDK, for tests: ends nothing, forgets the call, the listeners and the settings. */
    public static synchronized void reset() {
        INSTANCE.cancelTimers();
        INSTANCE.session = null;
        INSTANCE.lastSession = null;
        INSTANCE.state = CallState.IDLE;
        INSTANCE.listener = null;
        synchronized (INSTANCE.pending) {
            INSTANCE.pending.clear();
        }
        receivedCallListener = null;
        noResponseTimeoutMs = 60_000L;
        autoAnswerDelayMs = -1L;
        init();
    }

    // ---- listener

    public void setVoIPCallListener(IRongCallListener l) {
        listener = l;
        if (l != null) {
            MainThread.post(() -> {
                List<Consumer<IRongCallListener>> queued;
                synchronized (pending) {
                    queued = new ArrayList<>(pending);
                    pending.clear();
                }
                IRongCallListener now = listener;
                for (Consumer<IRongCallListener> e : queued) {
                    if (now != null) e.accept(now);
                }
            });
        }
    }

    public IRongCallListener getVoIPCallListener() { return listener; }

    private void emit(final Consumer<IRongCallListener> event) {
        MainThread.post(() -> {
            IRongCallListener l = listener;
            if (l != null) {
                try {
                    event.accept(l);
                } catch (RuntimeException e) {
                    RLog.e(TAG, "call listener failed", e);
                }
            } else {
                synchronized (pending) {
                    pending.add(event);
                }
            }
        });
    }

    // ---- state

    public synchronized RongCallSession getCallSession() {
        return state == CallState.IDLE ? null : session;
    }

    /** Not in the SDK: the session of the call that ended last (null before any). */
    public synchronized RongCallSession getLastCallSession() { return lastSession; }

    /** Not in the SDK: where the current call stands. */
    public synchronized CallState getCallState() { return state; }

    public boolean isAudioCallEnabled(Conversation.ConversationType type) { return true; }

    public boolean isVideoCallEnabled(Conversation.ConversationType type) { return true; }

    // ---- caller side

    /** Starts a call to targetId (the first of userIds when targetId is null); returns the call id. */
    public synchronized String startCall(Conversation.ConversationType conversationType, String targetId,
                                         List<String> userIds, List<String> observerUserIds,
                                         RongCallCommon.CallMediaType mediaType, String extra) {
        String target = targetId != null ? targetId : userIds == null || userIds.isEmpty() ? null : userIds.get(0);
        if (target == null) {
            emit(l -> l.onError(RongCallCommon.CallErrorCode.INVALID_PARAM));
            return null;
        }
        if (state != CallState.IDLE) {
            if (state == CallState.OUTGOING && session != null && target.equals(session.getTargetId())) {
                return session.getCallId();
            }
            emit(l -> l.onError(RongCallCommon.CallErrorCode.ONE_CALL_EXISTED));
            return null;
        }
        synchronized (pending) {
            pending.clear();
        }
        final RongCallSession s = new RongCallSession();
        s.setCallId(UUID.randomUUID().toString());
        s.setConversationType(conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType);
        s.setTargetId(target);
        s.setMediaType(mediaType == null ? RongCallCommon.CallMediaType.AUDIO : mediaType);
        String me = RongIMClient.getInstance().getCurrentUserId();
        s.setCallerUserId(me);
        s.setInviterUserId(me);
        s.setSelfUserId(me);
        s.setStartTime(System.currentTimeMillis());
        s.setExtra(extra);
        List<CallUserProfile> parts = new ArrayList<>();
        parts.add(new CallUserProfile(me, s.getMediaType()));
        parts.add(new CallUserProfile(target, s.getMediaType()));
        s.setParticipantProfileList(parts);
        if (observerUserIds != null) s.setObserverUserList(new ArrayList<>(observerUserIds));
        session = s;
        state = CallState.OUTGOING;
        emit(l -> l.onCallOutgoing(s, null));
        signal(target, CallSignalMessage.INVITE, s, 0, true);
        scheduleTimeout(s);
        if (autoAnswerDelayMs >= 0) {
            autoAnswer = () -> simulateRemoteAccept();
            MainThread.postDelayed(autoAnswer, autoAnswerDelayMs);
        }
        return s.getCallId();
    }

    private synchronized void connectAsCaller(String fromUserId) {
        if (state != CallState.OUTGOING || session == null) return;
        cancelTimers();
        final RongCallSession s = session;
        s.setActiveTime(System.currentTimeMillis());
        state = CallState.CONNECTED;
        final String peer = fromUserId == null ? s.getTargetId() : fromUserId;
        emit(l -> l.onRemoteUserAccept(peer, s.getMediaType()));
        emit(l -> l.onRemoteUserJoined(peer, s.getMediaType(), 1, null));
        emit(l -> l.onCallConnected(s, null));
    }

    // ---- callee side

    private synchronized void incoming(String from, String callId, RongCallCommon.CallMediaType mediaType,
                                       String extra, boolean sendRinging) {
        synchronized (pending) {
            pending.clear();
        }
        final RongCallSession s = new RongCallSession();
        s.setCallId(callId);
        s.setConversationType(Conversation.ConversationType.PRIVATE);
        s.setTargetId(from);
        s.setMediaType(mediaType);
        s.setCallerUserId(from);
        s.setInviterUserId(from);
        s.setSelfUserId(RongIMClient.getInstance().getCurrentUserId());
        s.setStartTime(System.currentTimeMillis());
        s.setExtra(extra);
        List<CallUserProfile> parts = new ArrayList<>();
        parts.add(new CallUserProfile(from, mediaType));
        parts.add(new CallUserProfile(s.getSelfUserId(), mediaType));
        s.setParticipantProfileList(parts);
        session = s;
        state = CallState.INCOMING;
        if (sendRinging) signal(from, CallSignalMessage.RINGING, s, 0, false);
        scheduleTimeout(s);
        final IRongReceivedCallListener r = receivedCallListener;
        MainThread.post(() -> {
            if (r != null) {
                r.onReceivedCall(s);
            } else {
                RongCallKit.openIncomingCallScreen(context(), s);
            }
        });
        emit(l -> l.onCallIncoming(s, null));
    }

    public synchronized void acceptCall(String callId) {
        if (state != CallState.INCOMING || session == null) return;
        if (callId != null && !callId.equals(session.getCallId())) return;
        cancelTimers();
        final RongCallSession s = session;
        s.setActiveTime(System.currentTimeMillis());
        state = CallState.CONNECTED;
        signal(s.getCallerUserId(), CallSignalMessage.ACCEPT, s, 0, false);
        emit(l -> l.onRemoteUserJoined(s.getCallerUserId(), s.getMediaType(), 1, null));
        emit(l -> l.onCallConnected(s, null));
    }

    // ---- ending

    public void hangUpCall() {
        hangUpCall(null);
    }

    public synchronized void hangUpCall(String callId) {
        if (state == CallState.IDLE || session == null) return;
        if (callId != null && !callId.equals(session.getCallId())) return;
        RongCallCommon.CallDisconnectedReason reason = state == CallState.OUTGOING
                ? RongCallCommon.CallDisconnectedReason.CANCEL
                : state == CallState.INCOMING ? RongCallCommon.CallDisconnectedReason.REJECT
                : RongCallCommon.CallDisconnectedReason.HANGUP;
        end(reason, true);
    }

    private synchronized void end(final RongCallCommon.CallDisconnectedReason reason, boolean sendSignal) {
        if (state == CallState.IDLE || session == null) return;
        cancelTimers();
        final RongCallSession s = session;
        CallState was = state;
        s.setEndTime(System.currentTimeMillis());
        String peer = s.getCallerUserId() != null && s.getCallerUserId().equals(s.getSelfUserId())
                ? s.getTargetId() : s.getCallerUserId();
        if (sendSignal) signal(peer, CallSignalMessage.HANGUP, s, reason.getValue(), false);
        state = CallState.IDLE;
        lastSession = s;
        session = null;
        if (was == CallState.CONNECTED && !sendSignal) {
            final String left = peer;
            emit(l -> l.onRemoteUserLeft(left, reason));
        }
        emit(l -> l.onCallDisconnected(s, reason));
        storeSummary(s, reason);
    }

    private void storeSummary(RongCallSession s, RongCallCommon.CallDisconnectedReason reason) {
        boolean mine = s.getCallerUserId() != null && s.getCallerUserId().equals(s.getSelfUserId());
        long duration = s.getActiveTime() > 0 ? Math.max(0, s.getEndTime() - s.getActiveTime()) : 0;
        CallSTerminateMessage m = CallSTerminateMessage.obtain(reason, s.getMediaType(), duration, mine ? "MO" : "MT");
        m.setExtra(s.getExtra());
        if (mine) {
            RongIMClient.getInstance().insertOutgoingMessage(s.getConversationType(), s.getTargetId(),
                    Message.SentStatus.SENT, m, s.getStartTime(), null);
        } else {
            RongIMClient.getInstance().insertIncomingMessage(s.getConversationType(), s.getTargetId(),
                    s.getCallerUserId(), new Message.ReceivedStatus(s.getActiveTime() > 0 ? 1 : 0), m,
                    s.getStartTime(), null);
        }
    }

    private void scheduleTimeout(final RongCallSession s) {
        cancelTimers();
        timeout = () -> {
            synchronized (RongCallClient.this) {
                if (session == s && (state == CallState.OUTGOING || state == CallState.INCOMING)) {
                    end(RongCallCommon.CallDisconnectedReason.NO_RESPONSE, true);
                }
            }
        };
        MainThread.postDelayed(timeout, noResponseTimeoutMs);
    }

    private void cancelTimers() {
        if (timeout != null) MainThread.cancel(timeout);
        if (autoAnswer != null) MainThread.cancel(autoAnswer);
        timeout = null;
        autoAnswer = null;
    }

    // ---- signalling

    private void signal(String to, String kind, final RongCallSession s, int reason, final boolean failEnds) {
        if (to == null) return;
        CallSignalMessage m = CallSignalMessage.obtain(kind, s.getCallId(), s.getMediaType().getValue(), reason, s.getExtra());
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, to, m, null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {}

                    @Override
                    public void onSuccess(Message message) {}

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        RLog.w(TAG, "call signal " + kind + " failed: " + errorCode);
                        if (failEnds) {
                            synchronized (RongCallClient.this) {
                                if (session == s) {
                                    emit(l -> l.onError(RongCallCommon.CallErrorCode.NETWORK_UNAVAILABLE));
                                    end(RongCallCommon.CallDisconnectedReason.NETWORK_ERROR, false);
                                }
                            }
                        }
                    }
                });
    }

    private synchronized void onSignal(Message message, CallSignalMessage s) {
        String from = message.getSenderUserId();
        String kind = s.getKind();
        if (CallSignalMessage.INVITE.equals(kind)) {
            if (System.currentTimeMillis() - message.getSentTime() > noResponseTimeoutMs) return;
            if (state != CallState.IDLE) {
                RongCallSession busy = new RongCallSession();
                busy.setCallId(s.getCallId());
                busy.setMediaType(RongCallCommon.CallMediaType.valueOf(s.getMediaType()));
                signal(from, CallSignalMessage.HANGUP, busy, RongCallCommon.CallDisconnectedReason.BUSY_LINE.getValue(), false);
                return;
            }
            incoming(from, s.getCallId(), RongCallCommon.CallMediaType.valueOf(s.getMediaType()), s.getExtra(), true);
            return;
        }
        if (session == null || s.getCallId() == null || !s.getCallId().equals(session.getCallId())) return;
        if (CallSignalMessage.RINGING.equals(kind)) {
            if (state == CallState.OUTGOING) emit(l -> l.onRemoteUserRinging(from));
        } else if (CallSignalMessage.ACCEPT.equals(kind)) {
            connectAsCaller(from);
        } else if (CallSignalMessage.HANGUP.equals(kind)) {
            end(RongCallCommon.CallDisconnectedReason.valueOf(s.getReason()).toRemote(), false);
        }
    }

    // ---- media switches (no media here; the values are only kept)

    public void setEnableLocalAudio(boolean enabled) { localAudio = enabled; }

    public boolean isLocalAudioEnabled() { return localAudio; }

    public void setEnableLocalVideo(boolean enabled) { localVideo = enabled; }

    public boolean isLocalVideoEnabled() { return localVideo; }

    public void setEnableSpeakerphone(boolean enabled) { speaker = enabled; }

    public boolean isSpeakerphoneEnabled() { return speaker; }

    /**
     * This stub's switchCamera has an empty body, so calling it changes nothing, unlike the
     * CallLib SDK, where it swaps the local video between the front and back cameras.
     */
    public void switchCamera() {}

    public synchronized void changeCallMediaType(final RongCallCommon.CallMediaType mediaType) {
        if (session == null || mediaType == null) return;
        session.setMediaType(mediaType);
        final String me = session.getSelfUserId();
        emit(l -> l.onMediaTypeChanged(me, mediaType, null));
    }

    // ---- test hooks

    /** The callee's client rang (caller side). */
    public synchronized void simulateRemoteRinging() {
        if (state == CallState.OUTGOING && session != null) {
            final String peer = session.getTargetId();
            emit(l -> l.onRemoteUserRinging(peer));
        }
    }

    /** The callee answered (caller side). */
    public void simulateRemoteAccept() {
        connectAsCaller(null);
    }

    /** The other side hung up: REMOTE_HANGUP when connected, REMOTE_REJECT while calling out, REMOTE_CANCEL while ringing in. */
    public synchronized void simulateRemoteHangUp() {
        if (state == CallState.IDLE) return;
        end(state == CallState.CONNECTED ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
                : state == CallState.OUTGOING ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT
                : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL, false);
    }

    /** The callee was busy (caller side). */
    public synchronized void simulateRemoteBusy() {
        if (state == CallState.OUTGOING) end(RongCallCommon.CallDisconnectedReason.REMOTE_BUSY_LINE, false);
    }

    /** A call from fromUserId comes in (callee side, nothing is sent to fromUserId); returns its id. */
    public String simulateIncomingCall(String fromUserId, RongCallCommon.CallMediaType mediaType, String extra) {
        String id = UUID.randomUUID().toString();
        synchronized (this) {
            if (state != CallState.IDLE) return null;
            incoming(fromUserId, id, mediaType == null ? RongCallCommon.CallMediaType.VIDEO : mediaType, extra, false);
        }
        return id;
    }

    private static Context context() {
        return RongIMClient.getContext();
    }
}
