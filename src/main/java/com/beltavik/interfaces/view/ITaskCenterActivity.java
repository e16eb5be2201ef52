/*
 * Task-center view over IBaseView: separate non-null lists for novice and daily tasks, a long time
 * value for the novice task, and the shared settings-response shape with a nullable payload and a
 * non-null message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.TaskCenterBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ITaskCenterActivity extends IBaseView {
    /**
     * The time is a raw long, and this signature does not say whether it is a point in time or a
     * span.
     */
    void onNoviceTaskTime(long time);
    void onSettingsResponse(boolean isSubmit,@Nullable SettingsResponse settingsResponse, @NotNull String message);
    void onNoviceTask(@NotNull List<TaskCenterBean> list);
    void onDailyTask(@NotNull List<TaskCenterBean> list);
}
