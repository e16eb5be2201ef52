/*
 * Extends IBaseView with two callbacks: one receives a non-null CoverBean list, the other the
 * showTip boolean.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CoverBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IBackgroundRunSetActivity extends IBaseView{
    void onPhotoResponse(@NotNull List<CoverBean> covers);

    void onShowMsgNotifyPermission(boolean showTip);
}
