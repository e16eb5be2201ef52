/*
 * Standalone popup callbacks outside IBaseView: a non-null client list update and a toast with a
 * non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ISuggestPopup {
    void onSuggestListChanged(@NotNull List<ClientBean> clients);

    void toast(@NotNull String message);
}
