package com.beltavik.interfaces.view;

import org.jetbrains.annotations.Nullable;

/**
 * This popup view does not extend IBaseView.
 */
public interface IBusyPopup {
    void onResponseName(@Nullable String data);

    /**
     * A boxed Boolean, so null is possible.
     */
    void onResponseOffline(@Nullable Boolean result);
}
