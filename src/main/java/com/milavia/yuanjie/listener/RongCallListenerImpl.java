/*
 * Implements every callback of the call listener interface with an empty body, so an instance
 * reacts to no call event. It holds no state and makes no calls. Code that only needs some of
 * these events can extend it and override just those methods, without writing the rest. The
 * callbacks cover call setup, remote users joining, leaving and accepting, media and stream
 * changes, network loss, audio levels and errors. Since nothing is done, the order in which they
 * arrive does not matter here.
 */
package com.milavia.yuanjie.listener;

import android.view.SurfaceView;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public class RongCallListenerImpl implements IRongCallListener {
    /**
     * Like every method below, this does nothing; a subclass overrides it to react to the event.
     */
    @Override
    public void onRemoteUserLeft(@Nullable String userId, @Nullable RongCallCommon.CallDisconnectedReason reason) {

    }

    @Override
    public void onRemoteUserJoined(@Nullable String userId, @Nullable RongCallCommon.CallMediaType mediaType, int camera, @Nullable SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteUserInvited(@Nullable String userId, @Nullable RongCallCommon.CallMediaType mediaType) {

    }

    @Override
    public void onRemoteUserRinging(@Nullable String userId) {

    }

    @Override
    public void onRemoteUserAccept(@Nullable String userId, @Nullable RongCallCommon.CallMediaType mediaType) {

    }

    @Override
    public void onCallOutgoing(@Nullable RongCallSession callSession, @Nullable SurfaceView localVideo) {

    }

    @Override
    public void onCallIncoming(@Nullable RongCallSession callSession, @Nullable SurfaceView localVideo) {

    }

    @Override
    public void onCallConnected(@Nullable RongCallSession callSession, @Nullable SurfaceView localVideo) {

    }

    /**
     * No cleanup happens on disconnect, so a subclass that keeps call state must release it here
     * itself.
     */
    @Override
    public void onCallDisconnected(@Nullable RongCallSession callSession, @Nullable RongCallCommon.CallDisconnectedReason reason) {

    }

    /**
     * Errors are silently dropped unless a subclass overrides this method.
     */
    @Override
    public void onError(@Nullable RongCallCommon.CallErrorCode errorCode) {

    }

    @Override
    public void onRemoteCameraDisabled(@Nullable String userId, boolean disabled) {

    }

    @Override
    public void onRemoteMicrophoneDisabled(@Nullable String userId, boolean disabled) {

    }

    @Override
    public void onNetworkSendLost(int txLostRate, int rtt) {

    }

    @Override
    public void onNetworkReceiveLost(@Nullable String userId, int lostRate) {

    }

    @Override
    public void onFirstRemoteVideoFrame(@Nullable String userId, int height, int width) {

    }

    @Override
    public void onFirstRemoteAudioFrame(@Nullable String userId) {

    }

    @Override
    public void onAudioLevelSend(@Nullable String audioLevel) {

    }

    /**
     * The map of audio levels is not read, so null or empty input has no effect.
     */
    @Override
    public void onAudioLevelReceive(@Nullable HashMap<String, String> audioLevel) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(@Nullable String userId, @Nullable String streamId, @Nullable String tag, @Nullable SurfaceView surfaceView) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(@Nullable String userId, @Nullable String streamId, @Nullable String tag) {

    }

    /**
     * Media type changes are ignored; the video view passed in is neither attached nor kept.
     */
    @Override
    public void onMediaTypeChanged(@Nullable String userId, @Nullable RongCallCommon.CallMediaType mediaType, @Nullable SurfaceView video) {

    }
}
