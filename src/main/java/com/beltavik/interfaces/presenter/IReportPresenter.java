/*
 * Single submit call taking a target id and a reason, both non-null.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IReportPresenter  extends IBasePresenter {
    void submit(@NotNull String targetId, @NotNull String reason);
}
