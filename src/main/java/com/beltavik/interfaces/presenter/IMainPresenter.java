/*
 * Five void operations; only rongyunConnect takes input, a non-null token string.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IMainPresenter extends IBasePresenter {
    void requestSetting();
    void logout();
    void rongyunConnect(@NotNull String token);

    void updateUnRead();

    void uploadLog();

}
