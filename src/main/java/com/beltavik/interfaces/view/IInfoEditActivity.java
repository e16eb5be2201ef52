package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.CoverBean;
import com.beltavik.interfaces.beans.laixin.ProfileBean;
import com.beltavik.interfaces.beans.laixin.TaskResponse;
import com.beltavik.interfaces.beans.laixin.VoiceAuditBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View callbacks for the profile edit screen. Where a flag is passed, the bean is null whenever
 * the flag is false and msg carries the reason, so implementations should test the flag before
 * reading the bean.
 */
public interface IInfoEditActivity extends IBaseView {

    /**
     * 获取个人资料
     *
     * @param flag        标识，true：获取成功；false：获取失败
     * @param profileBean 个人资料实体类信息
     * @param msg         数据信息
     */
    void onProfileResponse(boolean flag, @Nullable ProfileBean profileBean, @NotNull String msg);

    /**
     * 获取个人信息
     *
     * @param flag       标识，true：获取成功；false：获取失败
     * @param clientBean 个人信息实体类
     * @param msg        数据信息
     */
    void onClientResponse(boolean flag, @Nullable ClientBean clientBean, @NotNull String msg);

    /**
     * 更新图片接口,招呼，头像，个人相册
     *
     * @param typePhotos 局部刷新类型
     */
    void onCoverUpdate(@NotNull List<CoverBean> typePhotos);

    /**
     * 上传头像
     *
     * @param flag 标识，true，上传成功；false：上传失败
     */
    void onUploadAvatar(boolean flag, @NotNull String avatar);

    /**
     * 语音签名认证状态
     *
     * @param voiceAuditBean
     */
    void onVoiceAutographStatus(@NotNull VoiceAuditBean voiceAuditBean);

    /**
     * 此API用于获取可以发布的用户视频
     *
     * @param photos
     */
    void onShortVideoResponse(@NotNull List<CoverBean> photos);

    /**
     * 任务专区响应
     *
     * @param taskResponse
     */
    void onNoviceTask(@NotNull TaskResponse taskResponse);

    /**
     * Carries only a boolean, unlike onNoviceTask, which delivers the whole TaskResponse.
     */
    void onIsTaskNovice(boolean isTaskNovice);
}
