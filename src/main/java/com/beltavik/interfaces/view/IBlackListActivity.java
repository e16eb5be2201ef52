/*
 * View callbacks that carry non-null BlacklistBean lists through two separate methods, plus a
 * removal outcome.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.BlacklistBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBlackListActivity extends IBaseView {
    void onListResponse(@NotNull List<BlacklistBean> list);

    void onMoreListResponse(@NotNull List<BlacklistBean> list);

    /**
     * The boxed Boolean may be null; unboxing it directly, as in if (result), throws
     * NullPointerException.
     */
    void onRemoveBlacklist(@Nullable Boolean result);
}
