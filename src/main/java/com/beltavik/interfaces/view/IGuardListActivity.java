/*
 * View callbacks for a non-null GuardBean list and a separate non-null message string.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.GuardBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IGuardListActivity extends IBaseView {
    void onGuardResponse(@NotNull List<GuardBean> list);

    void onMessageResponse(@NotNull String msg);
}
