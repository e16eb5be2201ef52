/*
 * Declares the same four callback signatures as ICallLogFragment, but as a separate type, so an
 * implementation of one does not satisfy the other.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CallLogResponse;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ICallLogMissedFragment extends IBaseView{

    /**
     * Check data for null before use, whatever result holds.
     */
    void responseCallLog(boolean result, @NotNull String msg, @Nullable List<CallLogResponse.CallLog> data);

    void responseMoreCallLog(boolean result, @NotNull String msg, @Nullable List<CallLogResponse.CallLog> data);

    void onFemaleCost(@NotNull FemaleCostBean data);

    void onRefreshCallLog();
}
