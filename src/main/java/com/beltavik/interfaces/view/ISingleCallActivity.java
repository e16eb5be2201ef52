/*
 * One-to-one call screen contract over IBaseView with seventeen callbacks. Six are argument-free
 * signals for hangups and for starting a call. The others deliver an accepted call id, timing and
 * tip flags, the call duration, and video, black-screen, like, client, violation and cost data.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.BlackScreenBean;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.HangoutCountDownBean;
import com.beltavik.interfaces.beans.laixin.ShortVideoBean;
import com.beltavik.interfaces.beans.laixin.ViolationBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ISingleCallActivity extends IBaseView{
    /**
     * Receives a non-null call id, the only string identifier this interface passes.
     */
    void onAcceptCall(@NotNull String callId);
    void onHangUp();
    void onHangUpReport();
    void onCallInitiative();
    void onFemaleHangUp();
    void onMaleHangUp();
    void onForceHangUp();
    void onCountDown(@NotNull HangoutCountDownBean bean);
    void onStartTiming(boolean startTiming);
    void onFreeVideoTips(boolean show);
    /**
     * Duration arrives as a long next to an isSubmit flag; this signature does not fix its unit.
     */
    void onCallDurationResponse(boolean isSubmit, long duration);
    void onShortVideoResponse(@NotNull ShortVideoBean.ShortVideo shortVideo);
    void onBlackScreen(@NotNull BlackScreenBean bean);
    void onLikeResponse(boolean liked);
    void onClientResponse(@NotNull ClientBean clientBean);
    void onFemaleViolationNotify(@NotNull ViolationBean bean);
    /**
     * This is the only nullable parameter here, so implementers must handle a missing cost bean.
     */
    void onFemaleCost(@Nullable FemaleCostBean bean);
}
