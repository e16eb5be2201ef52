/*
 * Matching contract with paired start and stop calls, plus freeVideo and a consumption check by
 * client id and type.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IRandomPresenter extends IBasePresenter {

    void startMatching();
    void stopMatching();
    void freeVideo();
    void checkConsumption(@NotNull String clientId, @NotNull String type);
}
