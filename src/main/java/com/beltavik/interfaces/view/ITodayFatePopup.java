/*
 * Standalone popup contract with the same two methods as ISuggestPopup, declared in the opposite
 * order.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ITodayFatePopup {
    void toast(@NotNull String message);

    void onSuggestListChanged(@NotNull List<ClientBean> list);
}
