/*
 * Interaction list contract whose paging call receives explicit page and pageSize integers plus an
 * isRefresh flag.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IMessageInteractPresenter  extends IBasePresenter {

    void smsContact(@NotNull Context context, @NotNull String clientId);

    void getInteract(boolean isRefresh);

    void getMoreInteract(int page, int pageSize, boolean isRefresh);
}
