package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.AdvertisementBean;
import com.beltavik.interfaces.beans.laixin.AvatarFrameBean;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;
import com.beltavik.interfaces.beans.laixin.MissionBean;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.TaskResponse;
import com.beltavik.interfaces.beans.laixin.Withdraw;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Callbacks for the "mine" tab. Nullable beans travel with a flag and desc, so check the flag
 * before reading them.
 */
public interface IMineFragment extends IBaseView {

    /**
     * 通知个人主页状态改变
     *
     * @param status
     */
    void onStatusChanged(@NotNull CertifyStatusBean status);

    /**
     * 更新个人信息
     */
    void onInfoUpdated();

    /**
     * 底部页签切换
     */
    void onSwitchTab();

    /**
     * 任务专区点击
     */
    void onTaskState(@Nullable TaskResponse taskResponse);

    /**
     * 系统配置信息(推广海报、视频、次数，链接)
     */
    void onSettingsResponse(boolean flag, @Nullable SettingsResponse settingsResponse, @NotNull String desc);

    /**
     * 提现
     */
    void onResponseWithdraw(boolean flag, @Nullable Withdraw withdraw, @NotNull String desc);

    /**
     * 我的钱包
     *
     * @param today     今日收益
     * @param undertake 承接值
     * @param balance   总可提现金额
     * @param unsettled 结算中金额
     */
    void onDetailResponse(int today, float undertake, float balance, float unsettled);

    /**
     * 滚动banner广告
     */
    void onBannerChanged(@NotNull List<AdvertisementBean> banners);

    /**
     * 头像框（公告）展示
     *
     * @param acs 头像框容器
     */
    void onAvatarFrameResponse(@NotNull List<AvatarFrameBean> acs);

    /**
     * 显示/隐藏消息推送未开启提醒
     *
     * @param flag
     */
    void onShowMsgNotifyPermission(boolean flag);

    /**
     * 成功获取任务展示
     *
     * @param userTaskStatus 任务是否全部完成
     * @param earnings       累计赚取金额
     * @param missionData    任务数据
     */
    void onMissionResponse(int userTaskStatus, int earnings, @NotNull List<MissionBean> missionData);
}
