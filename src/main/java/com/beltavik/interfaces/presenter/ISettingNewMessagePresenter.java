/*
 * updateSetting takes a non-null map from String keys to Boolean values.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ISettingNewMessagePresenter extends IBasePresenter {

    void requestSkinSwitch();
    void updateSetting(@NotNull Map<String, Boolean> value);
}
