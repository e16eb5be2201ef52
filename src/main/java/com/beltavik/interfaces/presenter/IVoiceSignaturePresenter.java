/*
 * addVoiceSignature takes a non-null file path and an int duration.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IVoiceSignaturePresenter extends IBasePresenter {

    void addVoiceSignature(@NotNull String path, int duration);

    void getSignature();
}
