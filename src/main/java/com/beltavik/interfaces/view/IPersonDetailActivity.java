package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.CoverBean;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.GuardResponse;
import com.beltavik.interfaces.beans.laixin.MomentBean;
import com.beltavik.interfaces.beans.laixin.WechatStatusBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Person detail callbacks. It extends IProfileView as well, so implementers must also handle
 * onProfileResponse with a null profile. Several Boolean and String parameters are nullable boxed
 * types and must be null-checked before unboxing. The moment callbacks follow the same flag, list
 * and error pattern as IMomentActivity.
 */
public interface IPersonDetailActivity extends IBaseView, IProfileView {

    /**
     * 刷新完成
     */
    void onRefreshComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * 刷新完成
     */
    void onRefreshCompletes(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);
    /**
     * 此API用于点赞或者取消赞某条动态
     *
     * @param isPraised 是否点赞
     */
    void onDynamicLike(@Nullable Boolean isPraised);

    /**
     * 招呼后返回状态
     *
     * @param state
     * @param msg
     */
    void onStrangerHi(int state, @NotNull String msg);
    /**
     * 加载更多完成
     */
    void onLoadMoreComplete(@Nullable List<MomentBean> mb, boolean flag, @NotNull String error);

    /**
     * position identifies the list item the comment belongs to, and cid identifies the comment
     * itself.
     */
    void onDynamicComment(int position, @NotNull String cid, @NotNull String error);

    /**
     * 免费视频聊天提示框显示内容
     *
     * @param flag
     */
    void onFreeVideoTips(boolean flag);

    /**
     * 添加朋友圈
     *
     * @param feeds
     */
    void onFriendCircle(@NotNull ArrayList<String> feeds);

    /**
     * 视频聊天(true 成功)
     *
     * @param isSuccess true 请求正常
     * @param error     提示信息
     */
    void onVideoInteraction(@Nullable Boolean isSuccess, @Nullable String error);

    /**
     * 更新图片接口,招呼，头像，个人相册
     *
     * @param coverBeans
     */
    void onCoverUpdate(@NotNull List<CoverBean> coverBeans);

    /**
     * 用户信息
     */
    void onClientResponse(@NotNull ClientBean client);

    /**
     * 此API用于获取可以发布的用户视频
     *
     * @param coverBeans
     */
    void onShortVideoResponse(@NotNull List<CoverBean> coverBeans);

    /**
     * 此API用于获取FemaleCost
     */
    void onFemaleCost(@NotNull FemaleCostBean female);

    /**
     * 点赞
     *
     * @param isSuccess
     */
    void onLikeResponse(boolean isSuccess);

    /**
     * 拉黑
     *
     * @param isSuccess
     */
    void onJoinBlacklist(boolean isSuccess);

    /**
     * 取消拉黑
     *
     * @param isSuccess
     */
    void onRemoveBlacklist(boolean isSuccess);

    /**
     * 举报
     */
    void onReportResponse();

    /**
     * 是否为好友
     *
     * @param isSuccess 是否为好友
     */
    void onIsFriendResponse(boolean isSuccess);

    /**
     * 添加好友
     *
     * @param isSuccess
     */
    void onAddFriendResponse(boolean isSuccess);

    /**
     * 女性费用请求错误
     *
     * @param isSuccess
     * @param req
     */
    void onFemaleCostError(boolean isSuccess, @NotNull String req);

    /**
     * 男性亲密度
     *
     * @param scores
     */
    void onRelationResponse(float scores);

    /**
     * 好友备注名修改
     */
    void onRemarksName(boolean flag);

    /**
     * 好友备注名
     *
     * @param remarksName
     */
    void onRemarksNameResponse(@Nullable String remarksName);

    /**
     * 设置是否私聊
     *
     * @param closeFlag
     */
    void onClose(@Nullable Boolean closeFlag);

    /**
     * 设置查看微信
     *
     * @param isSetWechat
     */
    void onWechatStatus(@Nullable WechatStatusBean isSetWechat);

    /**
     * 查看微信
     */
    void onViewWechat(boolean isSuccess);

    /**
     * 更新个人主页状态
     *
     * @param status
     */
    void onStatusChanged(@NotNull CertifyStatusBean status);

    /**
     * 守护相关
     *
     * @param guardResponse
     */
    void onGuardResponse(@NotNull GuardResponse guardResponse);
}
