/*
 * Moment list contract where loadMoreMoment takes an int page alongside the non-null client id.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IMomentPresenter extends IBasePresenter {

    void refreshMoment(@NotNull String clientId);

    void loadMoreMoment(int page, @NotNull String clientId);

    void deleteMoment(@NotNull String momentId);
}
