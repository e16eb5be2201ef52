/*
 * View callbacks that deliver a non-null GreetingBean list and an update signal with no arguments.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.GreetingBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IGreetingActivity extends IBaseView {
    void onGreetingResponse(@NotNull List<GreetingBean> list);

    void onUpdateGreeting();
}
