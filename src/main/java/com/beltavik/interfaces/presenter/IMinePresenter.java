/*
 * Profile-page contract mixing void requests with three synchronous getters: getClient returns a
 * non-null User, loadWallet a float, loadSignedAvatar a non-null String.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.User;

import org.jetbrains.annotations.NotNull;

public interface IMinePresenter extends IBasePresenter {

    void getSettings();

    void getMission();

    @NotNull
    User getClient();

    void refreshClient();

    void loadBanner(int type);

    void getCertifyStatus();

    void getAvatarFrame();

    /**
     * Unlike the void calls, hands its float straight back to the caller.
     */
    float loadWallet();

    void requestWithdraw();

    void requestInviteList();

    @NotNull
    String loadSignedAvatar();

    void wxRegister();

    void getTaskList();
}
