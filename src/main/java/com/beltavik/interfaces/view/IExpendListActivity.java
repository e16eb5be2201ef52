/*
 * View callbacks that receive non-null ExpendBean lists through two separate methods, so an
 * implementer can tell the two deliveries apart.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ExpendBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IExpendListActivity extends IBaseView {

    void onListResponse(@NotNull List<ExpendBean> list);

    void onMoreListResponse(@NotNull List<ExpendBean> list);
}
