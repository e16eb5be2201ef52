/*
 * Shows a floating window at the top of the screen for the given non-null InsideMsgBean.
 */
package com.beltavik.interfaces.service;

import com.beltavik.interfaces.beans.laixin.InsideMsgBean;

import org.jetbrains.annotations.NotNull;

public interface IFloatingWindowService {

    /**
     * 展示浮窗
     */
    void showTopFloatingWindow(@NotNull InsideMsgBean msgBean);

}
