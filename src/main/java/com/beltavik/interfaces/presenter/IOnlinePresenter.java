/*
 * Online list contract with separate initial and more-loading calls, neither taking paging
 * arguments, plus a consumption check and Context-based contact calls.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IOnlinePresenter extends IBasePresenter {

    void getOnlineList();

    void getMoreOnlineList();
    void checkConsumption(@NotNull String clientId, @NotNull String type);
    void smsContact(@NotNull Context context, @NotNull String clientId);
    void videoContact(@NotNull Context context, @NotNull String clientId);

}
