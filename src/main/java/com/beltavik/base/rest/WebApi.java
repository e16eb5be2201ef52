/*
 * Declares the client's HTTP endpoints as Retrofit methods, and Retrofit builds an implementation
 * in which each method describes one request against the fixed path shown. Body parameters arrive
 * as ready-made OkHttp RequestBody objects, so callers choose the serialization and media type
 * themselves; only login overrides that. Most results are decoded into ResponseBean with a typed
 * payload, while the sign-in, story, wallet and marriage-seeking calls near the end hand back
 * undecoded bodies. The methods share no state: each request stands alone and carries whatever
 * token the caller passes. Several paths are declared twice, as overloads or with different result
 * types.
 */
package com.beltavik.base.rest;

import com.beltavik.interfaces.beans.base.ResponseBean;
import com.beltavik.interfaces.beans.laixin.AdvertListInfoBean;
import com.beltavik.interfaces.beans.laixin.AlbumBean;
import com.beltavik.interfaces.beans.laixin.AlipayCertifyBean;
import com.beltavik.interfaces.beans.laixin.ApkBean;
import com.beltavik.interfaces.beans.laixin.Attention;
import com.beltavik.interfaces.beans.laixin.AudioVideoResponse;
import com.beltavik.interfaces.beans.laixin.BankCard;
import com.beltavik.interfaces.beans.laixin.BaseResponse;
import com.beltavik.interfaces.beans.laixin.BlackResponse;
import com.beltavik.interfaces.beans.laixin.BlacklistResponse;
import com.beltavik.interfaces.beans.laixin.BonusResponse;
import com.beltavik.interfaces.beans.laixin.CallLogResponse;
import com.beltavik.interfaces.beans.laixin.CertifyStatusBean;
import com.beltavik.interfaces.beans.laixin.ChannelRewardBean;
import com.beltavik.interfaces.beans.laixin.ChargeResponse;
import com.beltavik.interfaces.beans.laixin.ClientBean;
import com.beltavik.interfaces.beans.laixin.ClientLoginBean;
import com.beltavik.interfaces.beans.laixin.CloseFriendsBean;
import com.beltavik.interfaces.beans.laixin.CloseFriendsResponse;
import com.beltavik.interfaces.beans.laixin.ContactResponse;
import com.beltavik.interfaces.beans.laixin.CouponResponse;
import com.beltavik.interfaces.beans.laixin.DeptBean;
import com.beltavik.interfaces.beans.laixin.DeviceBean;
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean;
import com.beltavik.interfaces.beans.laixin.DisplaySwitch;
import com.beltavik.interfaces.beans.laixin.EarningBean;
import com.beltavik.interfaces.beans.laixin.EarningTypeBean;
import com.beltavik.interfaces.beans.laixin.EvaluationStatusBean;
import com.beltavik.interfaces.beans.laixin.ExchangeResponse;
import com.beltavik.interfaces.beans.laixin.ExpendResponse;
import com.beltavik.interfaces.beans.laixin.FemaleCostBean;
import com.beltavik.interfaces.beans.laixin.FodderBean;
import com.beltavik.interfaces.beans.laixin.FriendRequestResponse;
import com.beltavik.interfaces.beans.laixin.GiftResponse;
import com.beltavik.interfaces.beans.laixin.GiftRollResponse;
import com.beltavik.interfaces.beans.laixin.GreetingBean;
import com.beltavik.interfaces.beans.laixin.GuardResponse;
import com.beltavik.interfaces.beans.laixin.HomePageBean;
import com.beltavik.interfaces.beans.laixin.InteractionBean;
import com.beltavik.interfaces.beans.laixin.InviteResponse;
import com.beltavik.interfaces.beans.laixin.LikeResponse;
import com.beltavik.interfaces.beans.laixin.MissionResponse;
import com.beltavik.interfaces.beans.laixin.MomentResponse;
import com.beltavik.interfaces.beans.laixin.NotFrozenBean;
import com.beltavik.interfaces.beans.laixin.OnlineStatusBean;
import com.beltavik.interfaces.beans.laixin.PayBean;
import com.beltavik.interfaces.beans.laixin.PopupBean;
import com.beltavik.interfaces.beans.laixin.ProfileBean;
import com.beltavik.interfaces.beans.laixin.RandomResponse;
import com.beltavik.interfaces.beans.laixin.RelationBean;
import com.beltavik.interfaces.beans.laixin.RongTarget;
import com.beltavik.interfaces.beans.laixin.Setting;
import com.beltavik.interfaces.beans.laixin.SettingsResponse;
import com.beltavik.interfaces.beans.laixin.ShortVideoBean;
import com.beltavik.interfaces.beans.laixin.StrangerHiBean;
import com.beltavik.interfaces.beans.laixin.SuggestListInfoBean;
import com.beltavik.interfaces.beans.laixin.SystemResponse;
import com.beltavik.interfaces.beans.laixin.TaskResponse;
import com.beltavik.interfaces.beans.laixin.TemporaryTokenBean;
import com.beltavik.interfaces.beans.laixin.TotalNotFrozenBean;
import com.beltavik.interfaces.beans.laixin.User;
import com.beltavik.interfaces.beans.laixin.VoiceAuditBean;
import com.beltavik.interfaces.beans.laixin.WechatInfoBean;
import com.beltavik.interfaces.beans.laixin.WechatStatusBean;
import com.beltavik.interfaces.beans.laixin.Withdraw;
import com.beltavik.interfaces.beans.laixin.WithdrawCardBean;
import com.beltavik.interfaces.beans.laixin.WxBean;
import com.beltavik.interfaces.beans.oss.OssInfoData;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface. Every path starts with "/", so it replaces any path segment in the base URL
 * and resolves from the host root. Most endpoints take the token in the "auth-token" header.
 * Retrofit leaves out a header whose value is null, so a method called without a token sends no
 * auth header at all. Methods that return Observable need an adapter for that type on the Retrofit
 * instance. Methods that return Call<ResponseBody> hand back the raw body with no converter, and
 * the caller must close it.
 */
public interface WebApi {

    /**
     * 添加相册
     *
     * @param uid       用户id
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/album")
    Observable<ResponseBean<Object>> addAlbum(@Header("auth-token") String authToken, @Body RequestBody uid);

    /**
     * 删除相册
     *
     * @param albumId   相册ID
     * @param authToken
     * @return
     */
    @DELETE("/api/v1/user/{albumId}/album")
    Observable<ResponseBean<Object>> deleteAlbum(@Header("auth-token") String authToken, @Path("albumId") String albumId);

    /**
     * 获取相册列表
     *
     * @param authToken
     * @param uid
     * @param pageSize
     * @param pageNum
     * @return
     */
    @GET("/api/v1/user/album")
    Observable<ResponseBean<AlbumBean>> getAlbum(@Header("auth-token") String authToken,
                                          @Query("uid") String uid,
                                          @Query("limit") int pageSize,
                                          @Query("position") Integer pageNum);

    /**
     * 账号注销
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/cancellation")
    Observable<ResponseBean<Boolean>> cancellation(@Header("auth-token") String authToken);

    /**
     * 获取支付宝认证链接
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/verify/alipay/certify/url")
    Observable<ResponseBean<AlipayCertifyBean>> getAlipayCertify(@Header("auth-token") String authToken,
                                                          @Body RequestBody body);

    /**
     * 校验支付宝认证结果
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/alipay/certify/{certifyId}/result")
    Observable<ResponseBean<Boolean>> checkAlipayCertify(@Header("auth-token") String authToken,
                                                  @Path("certifyId") String certifyId);

    /**
     * 获取所有认证状态
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/verify/status/all")
    Observable<ResponseBean<CertifyStatusBean>> getVerifyStatus(@Header("auth-token") String authToken);

    /**
     * 发起视频通话
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/video/call/{targetUserId}")
    Observable<ResponseBean<AudioVideoResponse>> startVideo(@Header("auth-token") String authToken,
                                                     @Path("targetUserId") String targetUserId,
                                                     @Body RequestBody body);

    /**
     * 应答语音视频
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/chatroom/call/{targetUserId}")
    Observable<ResponseBean<AudioVideoResponse>> createRoom(@Header("auth-token") String authToken,
                                                     @Path("targetUserId") String targetUserId,
                                                     @Body RequestBody body);

    /**
     * 主动挂断视频
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/video/end/call/initiative")
    Observable<ResponseBean<Object>> activeDisconnectVideo(@Header("auth-token") String authToken,
                                                    @Body RequestBody body);

    /**
     * 被挂断视频
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/video/end/call")
    Observable<ResponseBean<AudioVideoResponse>> disconnectVideo(@Header("auth-token") String authToken,
                                                          @Body RequestBody body);

    /**
     * 视频校验
     *
     * @param authToken
     * @param chatroomId
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/video/call/check/call/{chatroomId}")
    Observable<ResponseBean<Object>> checkVideo(@Header("auth-token") String authToken,
                                         @Path("chatroomId") String chatroomId,
                                         @Body RequestBody body);

    /**
     * 修改聊天室状态
     *
     * @param authToken
     * @param body
     * @return
     */
    @PUT("/api/v1/user/chatroom/status")
    Observable<ResponseBean<Object>> chatroomStatus(@Header("auth-token") String authToken,
                                             @Body RequestBody body);

    /**
     * 获取黑名单
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/blacklist/list")
    Observable<ResponseBean<BlackResponse>> requestBlackList(@Header("auth-token") String authToken,
                                                      @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * 添加黑名单
     *
     * @param authToken
     * @param fishId
     * @return
     */
    @PUT("/api/v1/user/blacklist/{id}")
    Observable<ResponseBean<Object>> addBlackList(@Header("auth-token") String authToken,
                                           @Path("id") String fishId);

    /**
     * 随机推荐
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/contact/{id}/chatting")
    Observable<ResponseBean<RandomResponse>> requestRandom(@Header("auth-token") String authToken,
                                                    @Path("id") String id);

    /**
     * 获取融云系统账号
     *
     * @return
     */
    @GET("/api/v1/user/system/users/rongyun")
    Observable<ResponseBean<List<RongTarget>>> getSystemId(@Header("auth-token") String authToken);

    /**
     * 处理好友请求
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/contact/{id}/friendRequest")
    Observable<ResponseBean<Boolean>> handleRequest(@Header("auth-token") String authToken,
                                             @Path("id") String to,
                                             @Body RequestBody body);

    @POST("/api/v1/pub/user/login")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    //Json的方式传递
    Observable<ResponseBean<ClientLoginBean>> login(@Body RequestBody requestBody);

    /**
     * 获取登录短信验证码
     *
     * @param requestBody
     * @return
     */
    @POST("/api/v1/pub/user/login/sms")
    Observable<ResponseBean<Object>> requestCode(@Body RequestBody requestBody);

    @PUT("/api/v1/user/{id}/logout")
    Observable<ResponseBean<Object>> logout(@Header("auth-token") String authToken,
                                     @Path("id") String id);

    /**
     * 设置招呼语
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/contact/{gid}/greeting")
    Observable<ResponseBean<Object>> setGreeting(@Header("auth-token") String authToken,
                                          @Path("gid") String gid);

    /**
     * 上报风控 keys
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/system/risk/keys")
    Observable<ResponseBean<Boolean>> keys(@Header("auth-token") String authToken,
                                    @Body RequestBody requestBody);

    /**
     * 检查版本更新
     *
     * @param authToken
     * @param channelType
     * @return
     */
    @GET("/api/v1/user/system/apk/{id}")
    Observable<ResponseBean<ApkBean>> getAppVersion(@Header("auth-token") String authToken,
                                             @Path("id") String id,
                                             @Query("channelType") String channelType,
                                             @Query("clearWaterBag") Integer clearWaterBag,
                                             @Query("appVersion") String appVersion,
                                             @Query("isFromH5UpdateCheck") String isFromH5UpdateCheck);

    /**
     * 不登录版本更新
     *
     * @param channelType
     * @return
     */
    @GET("/api/v1/pub/system/apk")
    Observable<ResponseBean<ApkBean>> getAppVersionLogin(@Query("channelType") String channelType,
                                                  @Query("clearWaterBag") Integer clearWaterBag,
                                                  @Query("appVersion") String appVersion);

    /**
     * 随机邀请
     *
     * @return
     */
    @POST("/api/v1/user/contact/{userId}/strangers/random")
    Observable<ResponseBean<Boolean>> contact(@Header("auth-token") String authToken,
                                       @Path("userId") String userId,
                                       @Body RequestBody body);

    /**
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/wechat/invite")
    Observable<ResponseBean<Boolean>> remindWechat(@Header("auth-token") String authToken,
                                            @Body RequestBody body);

    /**
     * 手机号认证
     *
     * @param authToken
     * @param id
     * @param body
     * @return
     */
    @PUT("/api/v1/user/{id}/Identification/phone")
    Observable<ResponseBean<Boolean>> identifyPhone(@Header("auth-token") String authToken,
                                             @Path("id") String id,
                                             @Body RequestBody body);

    /**
     * 获取手机认证短信
     *
     * @param authToken
     * @param id
     * @param body
     * @return
     */
    @POST("/api/v1/user/{id}/Identification/phone/sms")
    Observable<ResponseBean<Boolean>> requestCertifySms(@Header("auth-token") String authToken,
                                                 @Path("id") String id,
                                                 @Body RequestBody body);

    /**
     * 获取礼物弹窗
     *
     * @return
     */
    @GET("/api/v1/pub/system/gifts/popup")
    Observable<ResponseBean<List<GiftRollResponse>>> getGiftsPopup();

    /**
     * 获取设置
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/{id}/setting")
    Observable<ResponseBean<Setting>> requestSetting(@Header("auth-token") String authToken,
                                              @Path("id") String id);

    /**
     * @param authToken
     * @param id
     * @param body
     * @return
     */
    @PUT("/api/v1/user/{id}/setting")
    Observable<ResponseBean<Object>> updateSetting(@Header("auth-token") String authToken,
                                            @Path("id") String id,
                                            @Body RequestBody body);

    /**
     * 获取埋点开关
     *
     * @return
     */
    @GET("/api/v1/pub/system/getNewModeltoggle")
    Observable<ResponseBean<Object>> getNewFunctionConfig();

    /**
     * 积分充值
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/consumption/redeem")
    Observable<ResponseBean<Object>> redeem(@Header("auth-token") String authToken,
                                     @Body RequestBody requestBody);

    /**
     * 获取设置
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/pub/system/settings")
    Observable<ResponseBean<SettingsResponse>> getSettings(@Header("auth-token") String authToken);

    /**
     * 获取设置（登录后）
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/system/settings")
    Observable<ResponseBean<SettingsResponse>> requestSettings(@Header("auth-token") String authToken);

    /**
     * 获取支付开关
     *
     * @return
     */
    @GET("/api/v1/pub/system/getPaymentDisplaySwitch")
    Observable<ResponseBean<DisplaySwitch>> getPaymentDisplaySwitch();

    /**
     * 获取投稿微信
     *
     * @return
     */
    @GET("/api/v1/pub/system/wechat/setting")
    Observable<ResponseBean<WxBean>> requestWxSetting();

    /**
     * 是否提醒
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/wechat/entrance")
    Observable<ResponseBean<Boolean>> wechatEntrance(@Header("auth-token") String authToken);

    /**
     * 获取弹窗信息
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/pub/system/announcement/popup")
    Observable<ResponseBean<List<PopupBean>>> getPopups(@Header("auth-token") String authToken);

    /**
     * 校验邀请码
     *
     * @return
     */
    @POST("/api/v1/user/check/invitation/code")
    Observable<ResponseBean<Boolean>> checkInvitationCode(@Header("auth-token") String authToken,
                                                   @Body RequestBody body);

    /**
     * 获取邀请码
     *
     * @param inviterId
     * @return
     */
    @GET("/api/v1/pub/user/invitation/code")
    Observable<ResponseBean<String>> getInvitationCode(@Query("inviterId") String inviterId);

    /**
     * 获取投稿微信状态：是否提醒 是否提交
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/wechat/apply/info")
    Observable<ResponseBean<WechatInfoBean>> getWechatInfo(@Header("auth-token") String authToken);

    /**
     * 发送好友请求
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/contact/{id}/friendRequest")
    Observable<ResponseBean<Boolean>> requestAddFriend(@Header("auth-token") String authToken,
                                                @Path("id") String to,
                                                @Body RequestBody body);

    /**
     * 情人节活动是否开启
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/activity/valentine/check/enable")
    Observable<ResponseBean<Boolean>> valentineCheckEnable(@Header("auth-token") String authToken);

    /**
     * 投稿微信提交信息
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/wechat/apply/info")
    Observable<ResponseBean<WechatStatusBean>> submitWechatSetting(@Header("auth-token") String authToken,
                                                            @Body RequestBody body);

    /**
     * 投稿微信修改隐私设置通知设置
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/wechat/apply/info")
    Observable<ResponseBean<WechatStatusBean>> modifyWechatSetting(@Header("auth-token") String authToken,
                                                            @Body RequestBody body);

    /**
     * 获取提现前信息
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/order/info/before/withdraw")
    Observable<ResponseBean<WithdrawCardBean>> getBeforeWithdraw(@Header("auth-token") String authToken);

    /**
     * 语音通话校验
     *
     * @param authToken
     * @param roomId
     * @return
     */
    @POST("/api/v1/user/contact/message/voice/check/call/{chatroomId}")
    Observable<ResponseBean<Object>> checkAudio(@Header("auth-token") String authToken,
                                         @Path("chatroomId") String roomId,
                                         @Body RequestBody body);

    /**
     * 添加银行卡
     *
     * @param authToken
     * @param userId
     * @return
     */
    @POST("/api/v1/user/{userId}/bankcard")
    Observable<ResponseBean<Object>> bankCardList(@Header("auth-token") String authToken,
                                           @Path("userId") String userId,
                                           @Body RequestBody body);

    /**
     * 获取绑定的银行卡
     *
     * @param authToken
     * @param userId
     * @return
     */
    @GET("/api/v1/user/verify/{bankcardId}/bankcard")
    Observable<ResponseBean<SystemResponse>> getBindBankCard(@Header("auth-token") String authToken,
                                                      @Path("bankcardId") String userId);

    /**
     * 绑定微信
     *
     * @param authToken
     * @param body
     * @return
     */
    @PUT("/api/v1/user/verify/wechat")
    Observable<ResponseBean<Object>> wxBind(@Header("auth-token") String authToken,
                                     @Body RequestBody body);

    /**
     * 上传真人照
     *
     * @param authToken
     * @param id
     * @param body
     * @return
     */
    @POST("/api/v1/user/{id}/verification/photo")
    Observable<ResponseBean<Object>> uploadRealPhoto(@Header("auth-token") String authToken,
                                              @Path("id") String id,
                                              @Body RequestBody body);

    /**
     * 绑定银行卡
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/bankcard")
    Observable<ResponseBean<Object>> bindBankCard(@Header("auth-token") String authToken,
                                           @Body RequestBody body);

    /**
     * 获取用户信息
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/{id}/info")
    Observable<ResponseBean<User>> requestUserInfo(@Header("auth-token") String authToken,
                                            @Path("id") String id);

    /**
     * 更新用户信息
     *
     * @param authToken
     * @param id
     * @return
     */
    @PUT("/api/v1/user/{id}/info")
    Observable<ResponseBean<Object>> updateClient(@Header("auth-token") String authToken,
                                           @Path("id") String id,
                                           @Body RequestBody body);

    /**
     * 用户资料
     *
     * @param token
     * @param id
     * @return
     */
    @GET("/api/v1/user/{id}/profile")
    Observable<ResponseBean<ProfileBean>> getProfile(@Header("auth-token") String token,
                                              @Path("id") String id);

    /**
     * 更新用户资料
     *
     * @param authToken
     * @param body
     * @return
     */
    @PUT("/api/v1/user/profile")
    Observable<ResponseBean<Object>> updateProfile(@Header("auth-token") String authToken,
                                            @Body RequestBody body);

    /**
     * 获取微信信息
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/wechat/remote/info")
    Observable<ResponseBean<WechatStatusBean>> getWechatStatus(@Header("auth-token") String authToken,
                                                        @Query("id") String id);

    /**
     * 获取我的信息
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/{id}/info")
    Observable<ResponseBean<ClientBean>> requestClientInfo(@Header("auth-token") String authToken,
                                                    @Path("id") String id);

    /**
     * 更新设备信息
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/pub/user/device/new")
    Observable<ResponseBean<DeviceBean>> updateDevice(@Header("auth-token") String authToken,
                                               @Body RequestBody body);

    /**
     * 用户标签
     *
     * @param authToken
     * @param id
     * @return
     */
    @GET("/api/v1/user/{id}/fodder")
    Observable<ResponseBean<FodderBean>> getFodders(@Header("auth-token") String authToken,
                                             @Path("id") String id);

    /**
     * 设置留档信息
     *
     * @param authToken
     * @param id
     * @return
     */
    @PUT("/api/v1/user/{id}/fodder")
    Observable<ResponseBean<Object>> putFodder(@Header("auth-token") String authToken,
                                        @Path("id") String id,
                                        @Body RequestBody body);

    /**
     * 首页
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/attention/home/page/notify")
    Observable<ResponseBean<List<HomePageBean>>> getHomePage(@Header("auth-token") String authToken);

    /**
     * 获取认证短信
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/phone/sms")
    Observable<ResponseBean<Boolean>> certifySms(@Header("auth-token") String authToken,
                                          @Body RequestBody body);

    /**
     * 首页上报
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/attention/home/page")
    Observable<ResponseBean<Boolean>> reportHomePage(@Header("auth-token") String authToken,
                                              @Body RequestBody body);

    /**
     * 身份证上传
     *
     * @param authToken
     * @param id
     * @return
     */
    @POST("/api/v1/user/{id}/IDCard")
    Observable<ResponseBean<Object>> uploadIdCard(@Header("auth-token") String authToken,
                                           @Path("id") String id,
                                           @Body RequestBody body);

    /**
     * 身份证上传
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/IDCard")
    Observable<ResponseBean<Object>> uploadIdCard(@Header("auth-token") String authToken,
                                           @Body RequestBody body);

    /**
     * 真人照片上传
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/photo")
    Observable<ResponseBean<Object>> uploadRealPhoto(@Header("auth-token") String authToken,
                                              @Body RequestBody body);

    /**
     * 真人视频上传
     *
     * @param authToken
     * @param id
     * @return
     */
    @POST("/api/v1/user/{id}/verification/video")
    Observable<ResponseBean<Object>> uploadVerifyVideo(@Header("auth-token") String authToken,
                                                @Path("id") String id,
                                                @Body RequestBody body);

    /**
     * 真人视频上传
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/verify/video")
    Observable<ResponseBean<Object>> uploadVerifyVideo(@Header("auth-token") String authToken,
                                                @Body RequestBody body);

    /**
     * 照片视频认证
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/verify/realPeople")
    Observable<ResponseBean<Object>> uploadPhotoAndVideo(@Header("auth-token") String authToken,
                                                  @Body RequestBody requestBody);

    /**
     * 上传短视频
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/short/video/upload")
    Observable<ResponseBean<Object>> uploadShortVideo(@Header("auth-token") String authToken,
                                               @Body RequestBody requestBody);

    /**
     * 心跳
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/heartbeat")
    Observable<ResponseBean<Boolean>> heartBeat(@Header("auth-token") String authToken);

    /**
     * 手机号认证
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/verify/phone")
    Observable<ResponseBean<Boolean>> identifyPhone(@Header("auth-token") String authToken,
                                             @Body RequestBody body);

    /**
     * 获取视频卡状态
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/card-pkg/video/status")
    Observable<ResponseBean<Boolean>> getVideoStatus(@Header("auth-token") String authToken,
                                              @Query("targetUserId") String targetUserId);

    /**
     * 获取上传token
     *
     * @param id
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/system/{id}/oss/settings")
    Observable<ResponseBean<OssInfoData>> requestOssSetting(@Path("id") String id, @Header("auth-token") String authToken);

    /**
     * 获取消息
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/contact/interaction/across")
    Observable<ResponseBean<CloseFriendsResponse>> getInteractionList(@Header("auth-token") String authToken,
                                                               @Query("page") int page,
                                                               @Query("limit") int limit,
                                                               @Query("onlyScoreDesc") Boolean onlyScoreDesc);

    /**
     * 发送离线消息
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/message/offline")
    Observable<ResponseBean<Boolean>> sendOfflineMessages(@Header("auth-token") String authToken,
                                                   @Body RequestBody requestBody);

    /**
     * 四个tab点赞
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/attention/like")
    Observable<ResponseBean<Attention>> like(@Header("auth-token") String authToken,
                                      @Body RequestBody requestBody);

    /**
     * 快速配对入口
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/entrance/fate")
    Observable<ResponseBean<Integer>> fateRocket(@Header("auth-token") String authToken);

    /**
     * 更新快速配对入口状态
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @PUT("/api/v1/user/contact/fate/speed/status")
    Observable<ResponseBean<Boolean>> fateRocketStatus(@Header("auth-token") String authToken, @Body RequestBody requestBody);

    /**
     * 是否永久加速
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/fate/speeding/forever")
    Observable<ResponseBean<Boolean>> isForeverSpeeding(@Header("auth-token") String authToken);

    /**
     * @param authToken
     * @param targetUid
     * @param rcRoom
     * @return
     */
    @GET("/api/v1/user/contact/message/call/evaluation/status")
    Observable<ResponseBean<EvaluationStatusBean>> evaluationStatus(@Header("auth-token") String authToken,
                                                             @Query("targetUid") String targetUid,
                                                             @Query("rcRoom") String rcRoom);

    /**
     * 校验加密Token
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/antian/{token}")
    Observable<ResponseBean<Object>> commitRiskToken(@Header("auth-token") String authToken,
                                              @Path("token") String riskToken);

    /**
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/call/evaluation")
    Observable<ResponseBean<Boolean>> evaluation(@Header("auth-token") String authToken,
                                          @Body RequestBody body);

    /**
     * @param authToken
     * @param targetId
     * @return
     */
    @GET("/api/v1/user/contact/message/check/call/before")
    Observable<ResponseBean<Integer>> checkCallBefore(@Header("auth-token") String authToken,
                                               @Query("targetId") String targetId,
                                               @Query("type") String type);

    /**
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/message/call/duration")
    Observable<ResponseBean<Long>> callDuration(@Header("auth-token") String authToken,
                                         @Query("rcRoomId") String rcRoomId);

    /**
     * 主动挂断语音
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/voice/end/call/initiative")
    Observable<ResponseBean<Object>> activeDisconnectAudio(@Header("auth-token") String authToken,
                                                    @Body RequestBody body);

    /**
     * 挂断语音
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/voice/end/call")
    Observable<ResponseBean<AudioVideoResponse>> disconnectAudio(@Header("auth-token") String authToken,
                                                          @Body RequestBody body);

    /**
     * @param authToken
     * @param targetId
     * @param isRandomChat
     * @return
     */
    @GET("/api/v1/user/contact/message/call/permission")
    Observable<ResponseBean<Object>> getCallPermission(@Header("auth-token") String authToken,
                                                @Query("targetId") String targetId,
                                                @Query("isRandomChat") boolean isRandomChat);

    /**
     * 回访
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/exit/retain")
    Observable<ResponseBean<CloseFriendsBean>> getExitRetain(@Header("auth-token") String authToken);

    /**
     * 语音签名审核状态
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/task/signature/voice")
    Observable<ResponseBean<VoiceAuditBean>> voiceAutographStatus(@Header("auth-token") String authToken);

    /**
     * 获取备注名
     *
     * @param authToken
     * @param tid
     * @return
     */
    @GET("/api/v1/user/note")
    Observable<ResponseBean<String>> getRemarkName(@Header("auth-token") String authToken,
                                            @Query("tid") String tid);
    /**
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/user/ip/switch")
    Observable<ResponseBean<Integer>> getCitySwitch(@Header("auth-token") String authToken);

    /**
     * 是否亲密关系
     *
     * @param authToken
     * @param tid
     * @return
     */
    @GET("/api/v1/user/contact/close/relationship")
    Observable<ResponseBean<Boolean>> isCloseRelationship(@Header("auth-token") String authToken,
                                                   @Query("tid") String tid);

    /**
     *
     * @param authToken
     * @param remarkName
     * @return
     */
    @POST("/api/v1/user/note")
    Observable<ResponseBean<Boolean>> setRemarkName(@Header("auth-token") String authToken,
                                             @Body RequestBody remarkName);

    /**
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/user/ip/switch")
    Observable<ResponseBean<Integer>> setCitySwitch(@Header("auth-token") String authToken,
                                             @Body RequestBody body);

    /**
     * 获取关系
     *
     * @param authToken
     * @param tid
     * @return
     */
    @GET("/api/v1/user/contact/relation")
    Observable<ResponseBean<RelationBean>> getRelation(@Header("auth-token") String authToken,
                                                @Query("targetUid") String tid);

    /**
     * 发起语音通话
     *
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/contact/message/voice/call/{targetUserId}")
    Observable<ResponseBean<AudioVideoResponse>> startAudio(@Header("auth-token") String authToken,
                                                     @Path("targetUserId") String targetUserId,
                                                     @Body RequestBody body);

    /**
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/contact/communication/faceless")
    Observable<ResponseBean<Boolean>> faceless(@Header("auth-token") String authToken,
                                        @Body RequestBody body);

    /**
     * 获取钻石商品
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/order/recharge/diamonds")
    Observable<ResponseBean<List<DiamondGoodsBean>>> requestDiamondGoods(@Header("auth-token") String authToken,
                                                                  @Query("os") Integer os);

    /**
     * 请求兑换列表
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/order/list/exchange")
    Observable<ResponseBean<ExchangeResponse>> exchangeList(@Header("auth-token") String authToken,
                                                     @Query("page") int page,
                                                     @Query("limit") int limit);

    /**
     * 兑换
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/order/exchange")
    Observable<ResponseBean<Boolean>> exchange(@Header("auth-token") String authToken,
                                        @Body RequestBody requestBody);

    /**
     * 获取充值信息
     *
     * @param authToken
     * @param page
     * @param limit
     * @param userId
     * @param type      payType 支付类型
     * @return
     */
    @GET("/api/v1/user/order/list")
    Observable<ResponseBean<ChargeResponse>> requestChargeList(@Header("auth-token") String authToken,
                                                        @Query("page") int page,
                                                        @Query("limit") int limit,
                                                        @Query("userId") String userId,
                                                        @Query("type") String type);

    /**
     * 融云重连记录
     *
     * @param bodyPost
     * @return
     */
    @POST("/api/v1/pub/user/rongyun/reconnection/record")
    Observable<ResponseBean<Boolean>> rongyunConnect(@Body RequestBody bodyPost);

    /**
     * 获取我的充值接口
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/order/recharge")
    Observable<ResponseBean<PayBean>> requestOrder(@Header("auth-token") String authToken,
                                            @Body RequestBody requestBody);

    /**
     * 支付信息更新
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/order/recharge/client/result")
    Observable<ResponseBean<Boolean>> rechargeResult(@Header("auth-token") String authToken,
                                              @Body RequestBody requestBody);

    /**
     * 提现接口
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/order/withdraw")
    Observable<ResponseBean<Object>> withdraw(@Header("auth-token") String authToken,
                                       @Body RequestBody requestBody);

    /**
     * 邀请列表
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/income/invitation/list")
    Observable<ResponseBean<InviteResponse>> requestInviteList(@Header("auth-token") String authToken,
                                                        @Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * 邀请链接
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/income/invitation/link")
    Observable<ResponseBean<String>> requestInviteUrl(@Header("auth-token") String authToken);

    /**
     * 获取钱包
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/{id}/wallet")
    Observable<ResponseBean<Withdraw>> requestWithdraw(@Header("auth-token") String authToken,
                                                @Path("id") String id);

    /**
     * 获取银行卡列表
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/{userId}/bankcards")
    Observable<ResponseBean<List<BankCard>>> requestBankCard(@Header("auth-token") String authToken,
                                                      @Path("userId") String userId);

    /**
     * 更新银行卡
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/{userId}/bankcard/{bankcardId}")
    Observable<ResponseBean<Object>> updateBankCard(@Header("auth-token") String authToken,
                                             @Path("userId") String userId,
                                             @Path("bankcardId") String bankcardId,
                                             @Body RequestBody requestBody);

    /**
     * 更新银行卡
     *
     * @param authToken
     * @return
     */
    @PUT("/api/v1/user/verify/{bankcardId}/bankcard")
    Observable<ResponseBean<Object>> updateBankCard(@Header("auth-token") String authToken,
                                             @Path("bankcardId") String bankcardId,
                                             @Body RequestBody requestBody);

    /**
     * 获取广告
     *
     * @param authToken
     * @param page
     * @param limit
     * @param type
     * @return
     */
    @GET("/api/v1/user/system/advertisements")
    Observable<ResponseBean<AdvertListInfoBean>> requestAdvertisements(@Header("auth-token") String authToken,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit,
                                                                @Query("type") int type);

    /**
     * 渠道奖励
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/system/channel/reward")
    Observable<ResponseBean<ChannelRewardBean>> getChannelReward(@Header("auth-token") String authToken);

    /**
     * Same verb, path and query names as requestBlackList above; only the target type differs,
     * BlacklistResponse instead of BlackResponse. The converter therefore parses one response
     * shape into two classes, so a change in the server's list payload has to be mirrored in both
     * beans, or one caller may decode it incompletely. page and limit are primitives and are
     * always sent: page=1, limit=20 gives ?page=1&limit=20.
     */
    @GET("/api/v1/user/blacklist/list")
    Observable<ResponseBean<BlacklistResponse>> getBlacklist(@Header("auth-token") String authToken,
                                                      @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * Adds by body rather than by path: the target travels in the caller-built RequestBody,
     * whereas addBlackList puts the id into the URL. The literal segment add sits where
     * addBlackList has {id}, so addBlackList called with the id "add" builds this very URL, with
     * an empty PUT body; the two requests then differ only in their body. The result here is typed
     * Boolean, against Object for addBlackList.
     */
    @PUT("/api/v1/user/blacklist/add")
    Observable<ResponseBean<Boolean>> joinBlacklist(@Header("auth-token") String authToken,
                                             @Body RequestBody requestBody);

    @POST("/api/v1/user/blacklist/remove")
    Observable<ResponseBean<Boolean>> removeBlacklist(@Header("auth-token") String authToken,
                                               @Body RequestBody requestBody);

    /**
     * A lookup sent as POST: the parameters go in the body, so nothing about the target appears in
     * the URL or the query string. OkHttp's cache only stores GET responses, so this answer is
     * never served from cache. Each subscription to the returned Observable starts a fresh call,
     * so subscribing twice asks twice.
     */
    @POST("/api/v1/user/blacklist/be/black")
    Observable<ResponseBean<Boolean>> isBlack(@Header("auth-token") String authToken,
                                       @Body RequestBody requestBody);

    @DELETE("/api/v1/user/blacklist/{id}")
    Observable<ResponseBean<Object>> removeBlack(@Header("auth-token") String authToken,
                                          @Path("id") String uid);

    /**
     * 举报
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/blacklist/accusation")
    Observable<ResponseBean<Object>> report(@Header("auth-token") String authToken,
                                     @Body RequestBody requestBody);

    /**
     * 上报通话记录
     *
     * @param authToken
     * @return
     */
    @POST("/api/v1/user/contact/communication/log")
    Observable<ResponseBean<Object>> reportCallLog(@Header("auth-token") String authToken,
                                            @Body RequestBody requestBody);

    /**
     * 获取通话记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/contact/communication/logs")
    Observable<ResponseBean<CallLogResponse>> getCallLog(@Header("auth-token") String authToken,
                                                  @Query("page") int page,
                                                  @Query("limit") int limit,
                                                  @Query("type") String type);

    /**
     * 守护排行
     *
     * @param authToken
     * @param targetId
     * @return
     */
    @GET("/api/v1/user/consumption/ranking")
    Observable<ResponseBean<GuardResponse>> requestGuard(@Header("auth-token") String authToken,
                                                  @Query("targetId") String targetId);

    /**
     * 获取礼物列表
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/gifts")
    Observable<ResponseBean<GiftResponse>> requestGifts(@Header("auth-token") String authToken,
                                                 @Query("page") int page,
                                                 @Query("limit") int limit);

    /**
     * 获取背包礼物
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/consumption/backpack")
    Observable<ResponseBean<GiftResponse>> requestBackpackGifts(@Header("auth-token") String authToken);

    /**
     * 获取系统消息
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/system/messages")
    Observable<ResponseBean<SystemResponse>> requestSystemMessage(@Header("auth-token") String authToken,
                                                           @Query("page") String page,
                                                           @Query("limit") String limit);

    /**
     * 获取首充
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/order/list/reward")
    Observable<ResponseBean<BonusResponse>> requestBonus(@Header("auth-token") String authToken,
                                                  @Query("page") int page,
                                                  @Query("limit") int limit);

    /**
     * 获取卡包
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/card-pkg/list")
    Observable<ResponseBean<CouponResponse>> requestCoupon(@Header("auth-token") String authToken,
                                                    @Query("page") int page,
                                                    @Query("limit") int limit);

    /**
     * 获取消费记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/list")
    Observable<ResponseBean<ExpendResponse>> requestExpendList(@Header("auth-token") String authToken,
                                                        @Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * 获取礼物收益记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/gift/income")
    Observable<ResponseBean<BaseResponse<DeptBean>>> requestGiftDept(@Header("auth-token") String authToken,
                                                              @Query("page") int page,
                                                              @Query("limit") int limit);

    /**
     * 获取冻结收益记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/freeze/income")
    Observable<ResponseBean<BaseResponse<DeptBean>>> requestFreezeDept(@Header("auth-token") String authToken,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit);

    /**
     * 获取全部收益记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/all/income")
    Observable<ResponseBean<BaseResponse<NotFrozenBean>>> requestNotFreezeDept(@Header("auth-token") String authToken,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit,
                                                                        @Query("day") String day);

    /**
     * 获取聊天收益记录
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/chat/income")
    Observable<ResponseBean<BaseResponse<DeptBean>>> requestChatDept(@Header("auth-token") String authToken,
                                                              @Query("page") int page,
                                                              @Query("limit") int limit);

    /**
     * 获取收益汇总
     *
     * @param authToken
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/consumption/aggregate/income")
    Observable<ResponseBean<BaseResponse<TotalNotFrozenBean>>> requestTotalNotFreezeDept(@Header("auth-token") String authToken,
                                                                                  @Query("page") int page,
                                                                                  @Query("limit") int limit);

    /**
     * 获取招呼语
     *
     * @param authToken
     * @param valid
     * @return
     */
    @GET("/api/v1/user/contact/greetings")
    Observable<ResponseBean<List<GreetingBean>>> getGreetings(@Header("auth-token") String authToken,
                                                       @Query("valid") boolean valid);

    /**
     * 添加招呼语
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/greeting")
    Observable<ResponseBean<Object>> addGreeting(@Header("auth-token") String authToken,
                                          @Body RequestBody requestBody);

    /**
     * 删除招呼语
     *
     * @param authToken
     * @param gid
     * @return
     */
    @DELETE("/api/v1/user/contact/{gid}/greeting")
    Observable<ResponseBean<Object>> removeGreeting(@Header("auth-token") String authToken,
                                             @Path("gid") String gid);

    /**
     * 批量打招呼
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/greeting/batch")
    Observable<ResponseBean<Object>> sendBatch(@Header("auth-token") String authToken,
                                        @Body RequestBody requestBody);

    /**
     * 获取亲密好友
     *
     * @param authToken
     * @param page
     * @param limit
     * @param isCloseFriend
     * @param isOnlyScoreDesc
     * @return
     */
    @GET("/api/v1/user/contact/close/friends")
    Observable<ResponseBean<CloseFriendsResponse>> getCloseFriends(@Header("auth-token") String authToken,
                                                            @Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("isCloseFriend") int isCloseFriend,
                                                            @Query("isOnlyScoreDesc") int isOnlyScoreDesc);

    /**
     * 随机推荐
     *
     * @param authToken
     * @param id
     * @param page
     * @param limit
     * @param isEverydayRecommends
     * @return
     */
    @GET("/api/v1/user/contact/{id}/strangers")
    Observable<ResponseBean<SuggestListInfoBean>> requestStrangers(@Header("auth-token") String authToken,
                                                            @Path("id") String id,
                                                            @Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("isEverydayRecommends") boolean isEverydayRecommends,
                                                            @Query("isHighQualityMale") boolean isHighQualityMale);

    /**
     * 向陌生人打招呼
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/stranger/hi")
    Observable<ResponseBean<StrangerHiBean>> strangerHi(@Header("auth-token") String authToken,
                                                 @Body RequestBody requestBody);

    /**
     * 获取联系人
     *
     * @param authToken
     * @param id
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/contact/{id}/friendship")
    Observable<ResponseBean<ContactResponse>> requestContact(@Header("auth-token") String authToken,
                                                      @Path("id") String id,
                                                      @Query("page") int page,
                                                      @Query("limit") int limit);

    /**
     * 好友请求
     *
     * @param authToken
     * @param id        用户id
     * @return
     */
    @GET("/api/v1/user/contact/{id}/friendRequest")
    Observable<ResponseBean<FriendRequestResponse>> requestFriendRequest(@Header("auth-token") String authToken,
                                                                  @Path("id") String id);

    /**
     * 删除好友
     *
     * @param authToken
     * @param id
     * @return
     */
    @DELETE("/api/v1/user/contact/{id}/friend")
    Observable<ResponseBean<Boolean>> deleteFriend(@Header("auth-token") String authToken,
                                            @Path("id") String id);

    /**
     * 收益明细
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/consumption/earning/list")
    Observable<ResponseBean<BaseResponse<EarningBean>>> earningList(@Header("auth-token") String authToken,
                                                             @Query("type") String type,
                                                             @Query("day") String day,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit);

    /**
     * 收益筛选类型
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/consumption/earning/screen/list")
    Observable<ResponseBean<EarningTypeBean>> earningType(@Header("auth-token") String authToken);

    /**
     * 今日任务
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/task/today")
    Observable<ResponseBean<MissionResponse>> requestMission(@Header("auth-token") String authToken);

    /**
     * 今日任务（仅返回结果标记）
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/task/today")
    Observable<ResponseBean<Boolean>> getRetain(@Header("auth-token") String authToken);

    /**
     * 任务列表
     *
     * @param authToken
     * @param isNewUser
     * @return
     */
    @GET("/api/v1/user/task/list")
    Observable<ResponseBean<TaskResponse>> taskList(@Header("auth-token") String authToken,
                                             @Query("is_new_user") Integer isNewUser);

    /**
     * 送礼物
     *
     * @param authToken
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/consumption/gift")
    Observable<ResponseBean<Boolean>> sendGift(@Header("auth-token") String authToken,
                                        @Body RequestBody requestBody);

    /**
     * 短视频列表
     *
     * @param authToken
     */
    @GET("/api/v1/user/short/video/list")
    Observable<ResponseBean<ShortVideoBean>> getShortVideoList(@Header("auth-token") String authToken,
                                                        @Query("targetUid") String targetUid,
                                                        @Query("justSuccess") String justSuccess,
                                                        @Query("page") int page,
                                                        @Query("limit") int limit);

    /**
     * @param authToken
     * @param deviceTokenReq
     * @return
     */
    @PUT("/api/v1/user/plugin")
    Observable<ResponseBean<Object>> plugin(@Header("auth-token") String authToken,
                                     @Body RequestBody deviceTokenReq);

    /**
     * No token parameter, so the request always goes without an auth header. Among the methods
     * under /api/v1/pub/ most take no token, but getSettings, getPopups, updateDevice and
     * temporaryToken do; for those the header appears only when the caller passes a non-null
     * value. The Observable is cold: nothing is sent until subscription, and each new
     * subscription, including a retry, sends another request.
     */
    @GET("/api/v1/pub/user/nickname")
    Observable<ResponseBean<String>> randomNickname();

    /**
     * 临时鉴权分享
     *
     * @param body
     * @return
     */
    @POST("/api/v1/pub/user/temporary")
    Observable<ResponseBean<TemporaryTokenBean>> temporaryToken(@Header("auth-token") String auth,
                                                         @Body RequestBody body);

    /**
     * 短视频交互
     *
     * @param req
     * @return
     */
    @POST("/api/v1/user/short/video/interaction")
    Observable<ResponseBean<InteractionBean>> videoInteraction(@Header("auth-token") String auth,
                                                        @Body RequestBody req);

    /**
     * 视频隐私
     *
     * @param req
     * @return
     */
    @POST("/api/v1/user/contact/message/video/privacy")
    Observable<ResponseBean<Boolean>> videoPrivacy(@Header("auth-token") String auth,
                                            @Body RequestBody req);

    /**
     * 删除短视频
     *
     * @param authToken
     * @param key
     * @return
     */
    @PUT("/api/v1/user/short/video/status")
    Observable<ResponseBean<Object>> deleteShortVideo(@Header("auth-token") String authToken,
                                               @Body RequestBody key);

    /**
     * @param authToken
     * @param body
     * @return
     */
    @POST("/api/v1/user/consumption/check")
    Observable<ResponseBean<FemaleCostBean>> checkConsumption(@Header("auth-token") String authToken,
                                                       @Body RequestBody body);

    /**
     * 获取银行卡
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/verify/bankcards")
    Observable<ResponseBean<List<BankCard>>> getBankCardList(@Header("auth-token") String authToken);

    /**
     * 免打扰状态
     *
     * @param authToken
     * @return
     */
    @GET("/api/v1/user/contact/disturb")
    Observable<ResponseBean<Boolean>> getDisturb(@Header("auth-token") String authToken,
                                          @Query("targetUid") String targetUid);

    /**
     * Returns a Call, so nothing is sent until execute or enqueue runs. A Call runs once only: a
     * second execute or enqueue throws IllegalStateException, so a retry needs clone(). Because no
     * converter is involved, a non-2xx status still produces a Response whose body() is null and
     * whose errorBody() holds the payload, so the caller must check isSuccessful before reading. A
     * null id throws before the request is built.
     */
    @GET("/api/v1/user/contact/{id}/friendCirclesViewNum")
    Call<ResponseBody> getCirclesViewNum(@Header("auth-token") String authToken, @Path("id") String id);

    /**
     * @param header
     * @param id
     * @param page
     * @param pageNum
     * @return
     */
    @GET("/api/v1/user/contact/{id}/friendCircles")
    Observable<ResponseBean<MomentResponse>> loadMoment(@Header("auth-token") String header,
                                                 @Path("id") String id,
                                                 @Query("page") int page,
                                                 @Query("limit") int pageNum,
                                                 @Query("is_in_plaza") boolean is_in_plaza,
                                                 @Query("target_id") String target_id);


    /**
     * @param header
     * @param id
     * @param page
     * @param pageNum
     * @return
     */
    @GET("/api/v1/user/contact/{id}/friendCircles")
    Call<ResponseBody> getloadMoment(@Header("auth-token") String header,
                                     @Path("id") String id,
                                     @Query("page") int page,
                                     @Query("limit") int pageNum,
                                     @Query("is_in_plaza") boolean is_in_plaza,
                                     @Query("target_id") String target_id);

    /**
     * @param header
     * @param id
     * @return
     */
    @GET("/api/v1/user/contact/{id}/friendCircle/imgs")
    Observable<ResponseBean<Object>> getFriendCircle(@Header("auth-token") String header,
                                              @Path("id") String id);


    /**
     * @param header
     * @param id
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/{id}/friendCircle")
    Observable<ResponseBean<Object>> postMoment(@Header("auth-token") String header,
                                         @Path("id") String id,
                                         @Body RequestBody requestBody);


    /**
     * @param header
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/friendCircle/like")
    Observable<ResponseBean<Boolean>> dynamicLike(@Header("auth-token") String header,
                                           @Body RequestBody requestBody);


    /**
     * @param header
     * @param requestBody
     * @return
     */
    @POST("/api/v1/user/contact/friendCircle/comment")
    Observable<ResponseBean<StrangerHiBean>> dynamicComment(@Header("auth-token") String header,
                                                     @Body RequestBody requestBody);

    /**
     * @param header
     * @param requestBody
     * @return
     */
    @HTTP(method = "DELETE", path = "/api/v1/user/contact/friendCircle", hasBody = true)
    Observable<ResponseBean<Object>> deleteFriendCircle(@Header("auth-token") String header,
                                                 @Body RequestBody requestBody);

    /**
     * page and limit are primitives and always appear in the query; type is a String, and Retrofit
     * drops a query parameter whose value is null. With page=2, limit=10 and type null the URL
     * ends ?page=2&limit=10, while type "1" adds &type=1. Query values are URL-encoded, so a type
     * containing spaces or & still stays one parameter.
     */
    @GET("/api/v1/user/attention/likes")
    Observable<ResponseBean<LikeResponse>> getLikes(@Header("auth-token") String header,
                                             @Query("page") int page,
                                             @Query("limit") int limit,
                                             @Query("type") String type);

    /**
     * 上报查看
     *
     * @param header
     * @param id
     * @return
     */
    @POST("/api/v1/user/attention/look")
    Observable<ResponseBean<Object>> look(@Header("auth-token") String header,
                                   @Body RequestBody id);

    /**
     * 虚拟挂断
     *
     * @param header
     * @param rcRoomId
     * @return
     */
    @POST("/api/v1/user/contact/message/hangout/fake/call")
    Observable<ResponseBean<Boolean>> sendVirtualHangUp(@Header("auth-token") String header,
                                                 @Body RequestBody rcRoomId);

    /**
     * 在线状态
     *
     * @param header
     * @return
     */
    @POST("/api/v1/user/online/status")
    Observable<ResponseBean<List<OnlineStatusBean>>> onlineStatus(@Header("auth-token") String header, @Body RequestBody rcRoomId);

    /**
     * 最近在线
     *
     * @param header
     * @param page
     * @param limit
     * @return
     */
    @GET("/api/v1/user/contact/strangers/recent/online")
    Observable<ResponseBean<SuggestListInfoBean>> getRecentOnline(@Header("auth-token") String header,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit);

    /**
     * 创建匹配消费
     *
     * @param header
     * @return
     */
    @POST("/api/v1/user/contact/create/macthing/consumption")
    Observable<ResponseBean<Boolean>> isevaluation(@Header("auth-token") String header,
                                            @Body RequestBody postBody);

    /**
     * Reads by GET; getSignIn below posts to the very same path, so the HTTP verb alone chooses
     * between the two requests. The query is named user_id in snake case, unlike the uid or userId
     * used elsewhere, and Retrofit sends the name exactly as written. A null user_id drops the
     * parameter rather than sending an empty one.
     */
    @GET("/api/v1/user/homePageFunction/sign/in")
    Call<ResponseBody> getSign(@Header("auth-token") String header,
                               @Query("user_id") String user_id);

    /**
     * POST to the path that getSign reads by GET. Unlike getSign there is no user_id query, so any
     * such data has to travel in the caller-built body. Being a Call, a retry needs clone() first,
     * and the retry sends the same body again.
     */
    @POST("/api/v1/user/homePageFunction/sign/in")
    Call<ResponseBody> getSignIn(@Header("auth-token") String header,
                                 @Body RequestBody postBody);


    /**
     * Raw Call like the other homePageFunction reads: the caller parses the bytes itself, so the
     * response shape is fixed only by that parsing code and no bean here constrains it. execute
     * blocks the calling thread until the response arrives or an OkHttp timeout fires; enqueue
     * delivers the outcome through Retrofit's callback executor instead.
     */
    @GET("/api/v1/user/homePageFunction/getBestCompanion")
    Call<ResponseBody> getBestCompanion(@Header("auth-token") String header,
                                        @Query("user_id") String user_id);


    /**
     * GET with only the user id in the query. Unlike requestWithdraw, which puts the id in the
     * path and decodes into Withdraw, this returns the undecoded body. The lower-case Java name
     * can be changed without effect on the wire, but the path and the user_id query name must stay
     * as they are.
     */
    @GET("/api/v1/user/homePageFunction/checkWallet")
    Call<ResponseBody> getcheckWallet(@Header("auth-token") String header,
                                      @Query("user_id") String user_id);

    /**
     * Observable over a bare ResponseBody with no ResponseBean wrapper, so no envelope is decoded and the
     * caller reads the raw bytes.
     */
    @PUT("/api/v1/user/homePageFunction/updateIsSee")
    Observable<ResponseBody> getupdateIsSee(@Header("auth-token") String header,
                                     @Body RequestBody mFace1V5ReqBody);


    /**
     * Raw Call variant; getSoulMatching1V5 below calls a different path and decodes into
     * ResponseBean<Object>, so the two need separate handling at their call sites. A network
     * failure surfaces as an IOException from execute or through onFailure from enqueue, while a
     * server error status comes back as an unsuccessful Response, not as an exception.
     */
    @GET("/api/v1/user/homePageFunction/getSoulMatching")
    Call<ResponseBody> getSoulMatching(@Header("auth-token") String header,
                                       @Query("user_id") String user_id);

    /**
     * With Object as payload type, the data field becomes whatever the configured converter builds
     * for Object; for a JSON converter that usually means generic maps, lists, strings and
     * numbers, so callers have to inspect the value at runtime and cast. With Retrofit's RxJava 2
     * adapter, a non-2xx status arrives as HttpException in onError rather than as a ResponseBean.
     */
    @GET("/api/v1/user/homePageFunction/getSoulMatching1V5")
    Observable<ResponseBean<Object>> getSoulMatching1V5(@Header("auth-token") String header,
                                                 @Query("user_id") String user_id);

    /**
     * Raw ResponseBody inside Observable. The result is not unwrapped from ResponseBean.
     */
    @POST("/api/v1/user/homePageFunction/create/newModelLog")
    Observable<ResponseBody> getNewModelLog(@Header("auth-token") String header,
                                     @Body RequestBody postBody);


    /**
     * Bare GET with only the token: the auth-token header is the only thing in this request that
     * identifies the user, and a call with a null token sends no identification at all. The body
     * is emitted undecoded, so the subscriber owns the ResponseBody and should close it after
     * reading, or the connection is not returned to OkHttp's pool.
     */
    @GET("/api/v1/user/homePageFunction/getSoulMatchingCount")
    Observable<ResponseBody> getSoulMatchingCount(@Header("auth-token") String header);

    /**
     * Decoded into ResponseBean<Integer>; if the decoded value is null, assigning it to an int
     * auto-unboxes and throws NullPointerException, so callers compare against null first.
     * target_id is optional on the wire: Retrofit omits the parameter when it is null.
     */
    @GET("/api/v1/user/homePageFunction/female/video/status")
    Observable<ResponseBean<Integer>> getSoulMatchingStatus(@Header("auth-token") String header,
                                                     @Query("target_id") String target_id);

    /**
     * Paged raw read: page and limit are always sent, user_id only when non-null. For page=1,
     * limit=20 and user_id "42" the request is GET
     * /api/v1/user/homePageFunction/story?page=1&limit=20&user_id=42, with the parameters in their
     * declared order. Whether paging starts at 0 or 1 is not fixed here, so callers must follow
     * the server's convention.
     */
    @GET("/api/v1/user/homePageFunction/story")
    Call<ResponseBody> getStory(@Header("auth-token") String header,
                                @Query("page") int page,
                                @Query("limit") int limit,
                                @Query("user_id") String user_id);


    /**
     * Raw Call with the user in the query and no target, so only user_id and the token distinguish
     * one request from another. As with every Call here, one instance runs once, so code that
     * polls must create a new Call for each poll or clone the previous one.
     */
    @GET("/api/v1/user/homePageFunction/getUnlock")
    Call<ResponseBody> getUnlock(@Header("auth-token") String header,
                                 @Query("user_id") String user_id);


    /**
     * POSTs a caller-built body to story/up. The body goes out with the media type its RequestBody
     * carries, since this method declares no Content-Type override, unlike login. A one-shot
     * RequestBody can be written only once, so retrying through clone() needs a body that can be
     * replayed.
     */
    @POST("/api/v1/user/homePageFunction/story/up")
    Call<ResponseBody> getStoryUp(@Header("auth-token") String header,
                                  @Body RequestBody postBody);


    /**
     * Posts to createMarriageSeekingInfo, while getCreateMarriageSeeking below posts to
     * createMarriageSeeking, a path differing only by the Info suffix; the Java names differ only
     * in the case of one letter. Both take the same header and RequestBody types, so picking the
     * wrong one sends the body to the other endpoint with no compile-time error.
     */
    @POST("/api/v1/user/homePageFunction/createMarriageSeekingInfo")
    Call<ResponseBody> getcreateMarriageSeekingInfo(@Header("auth-token") String header,
                                                    @Body RequestBody postBody);

    @POST("/api/v1/user/homePageFunction/createMarriageSeeking")
    Call<ResponseBody> getCreateMarriageSeeking(@Header("auth-token") String header,
                                                @Body RequestBody postBody);


    /**
     * Lists entries as a raw Call, while getSeekingList below pages through
     * queryMarriageSeekingList as an Observable. Both take the same page and limit ints, but they
     * deliver differently, so switching a caller from one to the other means moving between
     * callbacks and subscriptions, not just changing the path. No user id is passed, so the token
     * header is the only identification sent.
     */
    @GET("/api/v1/user/homePageFunction/queryMyMarriageSeekingList")
    Call<ResponseBody> getMyMarriageSeekingList(@Header("auth-token") String header,
                                                @Query("page") int page,
                                                @Query("limit") int limit);


    /**
     * Paged list across users. It returns Observable over a raw body rather than a Call.
     */
    @GET("/api/v1/user/homePageFunction/queryMarriageSeekingList")
    Observable<ResponseBody> getSeekingList(@Header("auth-token") String header,
                                     @Query("page") int page,
                                     @Query("limit") int limit);

    /**
     * Sends page and limit to getMarriageSeekingInfo; getMarriageSeekingInfonumber below requests
     * the same path with no query at all, so paging for that call is left entirely to the server.
     * Both emit a raw ResponseBody, which the subscriber has to close after reading.
     */
    @GET("/api/v1/user/homePageFunction/getMarriageSeekingInfo")
    Observable<ResponseBody> getMarriageSeekingInfo(@Header("auth-token") String header,
                                             @Query("page") int page,
                                             @Query("limit") int limit);

    /**
     * Same GET as getMarriageSeekingInfo, minus page and limit: the URL ends at
     * getMarriageSeekingInfo with no query string, and only the token header varies between calls.
     * Whatever the caller needs from the response, it must parse out of the raw body itself.
     */
    @GET("/api/v1/user/homePageFunction/getMarriageSeekingInfo")
    Observable<ResponseBody> getMarriageSeekingInfonumber(@Header("auth-token") String header);

}
