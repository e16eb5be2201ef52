/*
 * Adds to IBaseView one callback that delivers system messages as a non-null list, which may still
 * be empty.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.SystemMessage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ISystemMessageActivity extends IBaseView {
    void onListResponse(@NotNull List<SystemMessage> systemMessages);

}
