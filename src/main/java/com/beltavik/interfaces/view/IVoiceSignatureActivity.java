/*
 * Two IBaseView callbacks: one bare signal and one carrying a non-null message string.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

import org.jetbrains.annotations.NotNull;

public interface IVoiceSignatureActivity extends IBaseView {
    void onVoiceSignatureResponse();

    void onSignatureResponse(@NotNull String message);
}
