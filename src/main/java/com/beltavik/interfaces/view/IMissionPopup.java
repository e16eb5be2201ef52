package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.MissionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Not an IBaseView, so errors reach the user through its own toast method.
 */
public interface IMissionPopup {

    /**
     * 成功获取任务展示
     *  @param userTaskStatus 任务是否全部完成
     * @param earnings       累计赚取金额
     * @param missionData    任务数据
     */
    void onMissionResponse(int userTaskStatus, int earnings, @NotNull List<MissionBean> missionData);

    /**
     * 错误提示
     */
    void toast(@NotNull String error);
}
