/*
 * Declares what a recommendation screen implements on top of IBaseView: two list deliveries, each
 * with a refresh flag, a message and a list, plus a greeting result with an error code.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IRecommendFragment extends IBaseView {
    /**
     * The list may be null while the message never is, so the message is what remains to show when
     * no list arrives.
     */
    void onSuggestListChanged(boolean isRefresh, @NotNull String message, @Nullable List<ClientBean> list);
    void onMoreSuggest(boolean isRefresh, @NotNull String message, @Nullable List<ClientBean> list);
    void onStrangerHi(int errorCode, @NotNull String message);
}
