/*
 * Callbacks for banners, feature and permission flags, settings results, award and gift-roll data,
 * task state, customer service and tab switching.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.AdvertisementBean;
import com.beltavik.interfaces.beans.laixin.GiftRollResponse;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHomeFragment extends IBaseView {
    void onBannerChanged(@NotNull List<AdvertisementBean> banners);
    void onNewFunctionConfig(boolean isOpen);

    void onSettingsResponse(boolean result, @Nullable SettingsResponse data, @NotNull String msg);

    void onShowAwardPopup(@NotNull String msg);

    void onGiftRoll(@NotNull GiftRollResponse data);

    void onFreeVideoTips(boolean show);

    void onValentineEnableResponse(boolean enable);

    void onShowMsgNotifyPermission(boolean show);

    void onAppVersionPermission();

    void customerService();

    /**
     * taskState is a long, and the interface fixes neither its range nor its meaning.
     */
    void onTaskState(long taskState);

    void onSwitchTab();

    /**
     * data is declared non-null even when show is false.
     */
    void onGiftsPopupChanged(boolean show, @NotNull List<GiftRollResponse> data);
}
