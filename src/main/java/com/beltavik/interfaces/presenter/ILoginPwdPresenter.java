/*
 * One operation, login, taking an account and pwd, both declared non-null.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ILoginPwdPresenter extends IBasePresenter {

    void login(@NotNull String account, @NotNull String pwd);
}
