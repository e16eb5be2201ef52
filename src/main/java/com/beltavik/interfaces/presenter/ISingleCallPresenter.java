/*
 * Call contract keyed by clientId, callId and roomName strings; startVideo and startAudio take all
 * three, and only getShortVideo accepts a null clientId.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISingleCallPresenter extends IBasePresenter {

    void freeVideo(@NotNull String clientId);
    void getCallDuration(@NotNull String callId);

    /**
     * Video and audio disconnect share this callId plus fromClient boolean shape.
     */
    void activeDisconnectVideo(@NotNull String callId, boolean fromClient);

    void activeDisconnectAudio(@NotNull String callId, boolean fromClient);

    void getClient(@NotNull String clientId);

    /**
     * Takes the whole ClientBean, unlike the other client calls, which take a string id.
     */
    void like(@NotNull ClientBean client);

    void checkConsumption(@NotNull String clientId, @NotNull String type);

    void getShortVideo(@Nullable String clientId);

    void videoPrivacy(@NotNull String clientId, @NotNull String callId, int option);
    void requestIsHasVideoAuth(@NotNull String roomName);

    void startVideo(@NotNull String clientId, @NotNull String callId, @NotNull String roomName);

    void startAudio(@NotNull String clientId, @NotNull String callId, @NotNull String roomName);
}
