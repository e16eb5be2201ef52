/*
 * Contract whose list calls take a type string and an isRefresh flag, and whose contact calls take
 * an Android Context plus a client id, all declared non-null.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ILikePresenter extends IBasePresenter {

    void getLikeList(@NotNull String type, boolean isRefresh);

    /**
     * Takes the same type and isRefresh pair as getLikeList.
     */
    void getMoreLikeList(@NotNull String type, boolean isRefresh);
    void checkConsumption(@NotNull String clientId, @NotNull String type);
    void smsContact(@NotNull Context context, @NotNull String clientId);
    void videoContact(@NotNull Context context, @NotNull String clientId);
    void strangerHi(@NotNull String clientId);

}
