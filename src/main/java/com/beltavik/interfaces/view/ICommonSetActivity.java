package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.Setting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View callback for a single-setting update.
 */
public interface ICommonSetActivity extends IBaseView {
    /**
     * data may be null when result is false.
     */
    void onSettingResponse(boolean result, @Nullable Setting data, @NotNull String msg);
}
