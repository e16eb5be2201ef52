/*
 * Same two signatures as ISuggestPresenter: loadSuggestList and contact with a Context, a type
 * string and a ClientBean list.
 */
package com.beltavik.interfaces.presenter;

import android.content.Context;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.ClientBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ITodayFatePresenter extends IBasePresenter {

    void loadSuggestList();

    void contact(@NotNull Context context, @NotNull String type, @NotNull List<ClientBean> lcb);
    
}
