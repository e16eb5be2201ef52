/*
 * Certification callbacks: a CertifyStatusBean update, two change signals with no arguments, a
 * completion with two flags, and boolean outcomes for two binding calls.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;

import org.jetbrains.annotations.NotNull;

public interface ICertifyActivity extends IBaseView {

    void onStatusChanged(@NotNull CertifyStatusBean data);

    void onClientDataChanged();

    /**
     * audit and pass are independent booleans, so four combinations are possible.
     */
    void onCertifyComplete(boolean audit, boolean pass);

    void onBindPhone(boolean result);

    void onBindWx(boolean result);

    void onPhoneChanged();
}
