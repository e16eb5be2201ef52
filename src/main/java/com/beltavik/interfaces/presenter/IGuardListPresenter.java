package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

/**
 * 频道个人页守护列表
 *
 */

public interface IGuardListPresenter extends IBasePresenter{

    /**
     * 获取守护列表
     */
    void requestGuard(@NotNull String userId);
}
