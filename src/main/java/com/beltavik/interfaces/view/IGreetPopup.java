/*
 * Popup callbacks for a GreetingBean list, an update signal and a toast.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.GreetingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IGreetPopup {
    /**
     * Unlike the toast of the other popups, msg here may be null.
     */
    void toast(@Nullable String msg);

    void onGreetingResponse(@NotNull List<GreetingBean> list);

    void onUpdateGreet();
}
