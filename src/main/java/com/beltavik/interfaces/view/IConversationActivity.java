/*
 * Callbacks that a view extending IBaseView receives for status beans, client and relation data,
 * cost and intimacy values, gift playback, tips, avatar frames, settings, and friend or blacklist
 * outcomes. Outcomes arrive in three shapes: a primitive boolean, a nullable boxed Boolean, or a
 * flag paired with data, so each shape needs its own null handling.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.db.ChatCount;
import com.beltavik.interfaces.beans.laixin.AdvertisementBean;
import com.beltavik.interfaces.beans.laixin.AvatarFrameBean;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.RelationBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.ShortVideoBean;
import com.beltavik.interfaces.beans.laixin.WechatStatusBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IConversationActivity extends IBaseView{

    void onWechatStatus(@NotNull WechatStatusBean data);

    void onClientResponse(@NotNull ClientBean data);

    /**
     * Unlike the ClientBean in onClientResponse, the cost bean here may be null.
     */
    void onCheckCost(@Nullable FemaleCostBean data);

    void onValentineEnableResponse(boolean enable);

    void onNextImAct(@NotNull String name);

    void onShortVideoResponse(@NotNull ShortVideoBean.ShortVideo data);

    void onChatCount(@NotNull ChatCount data);

    /**
     * Intimacy arrives as a raw float with no declared range.
     */
    void onIntimacyResponse(float data);

    void onRefreshIntimacy();

    /**
     * A boxed Boolean: null is a third state, and unboxing it throws NullPointerException.
     */
    void onClose(@Nullable Boolean result);

    void onGiftPlay(@NotNull String giftName);

    /**
     * data is declared non-null even when result is false.
     */
    void onRelationResponse(boolean result, @NotNull RelationBean data);

    void onLikeResponse(boolean result);

    void onTipsResponse(@NotNull List<AdvertisementBean> data);

    void onAvatarFrameResponse(@NotNull List<AvatarFrameBean> data);

    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onIsFriendResponse(boolean result);

    void onAddFriendResponse(boolean result);

    void onJoinBlacklist(boolean result);

    void onRemoveBlacklist(boolean result);

    void onReportResponse();

    /**
     * This one may also be null, unlike the primitive booleans above.
     */
    void onRemarksName(@Nullable Boolean result);
}
