/*
 * View callbacks for EarningBean lists, delivered through two methods, and for an EarningTypeBean
 * that may be absent.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.EarningBean;
import com.beltavik.interfaces.beans.laixin.EarningTypeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IEarningDetailActivity extends IBaseView{

    void onEarningDetailResponse(@NotNull List<EarningBean> data);

    void onMoreEarningDetailResponse(@NotNull List<EarningBean> data);

    /**
     * No result flag comes with data, so check data itself for null.
     */
    void onEarningTypeResponse(@NotNull String msg, @Nullable EarningTypeBean data);
}
