/*
 * Sets up the application process: it configures logging, local storage, routing, dependency
 * injection, the video player, the Rong IM kit, the local database and analytics, and it tracks
 * every activity that is created. AndroidAnnotations injects the preference and config beans
 * before calling init(), which then does its work in three groups. Event observers, the channel
 * flags and UMeng are set up in every process. All other setup runs only when the current process
 * name equals the package name. Face-beauty and OAID setup are deferred until an event reports
 * that OSS is ready, and IM session data is refreshed on each login event.
 */
package com.milavia.yuanjie;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraXConfig;
import androidx.lifecycle.Observer;

import transform.AvatarTransform;

import cn.net.shoot.sharetracesdk.ShareTrace;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.milavia.yuanjie.im.BlackScreenNotify;
import com.milavia.yuanjie.im.CallMissedMessage;
import com.milavia.yuanjie.im.ChatReminderMessage;
import com.milavia.yuanjie.im.EmptyLayoutNotify;
import com.milavia.yuanjie.im.FacelessDialogNotify;
import com.milavia.yuanjie.im.FacelessToastNotify;
import com.milavia.yuanjie.im.GiftCustomMessage;
import com.milavia.yuanjie.im.GiftPlayNotify;
import com.milavia.yuanjie.im.HangoutCountDownNotify;
import com.milavia.yuanjie.im.InteractiveMessageNotify;
import com.milavia.yuanjie.im.InteractiveReceiveMessageNotify;
import com.milavia.yuanjie.im.LookHomePageNotify;
import com.milavia.yuanjie.im.LookedMeUnreadNotify;
import com.milavia.yuanjie.im.NameAuthenticationNotify;
import com.milavia.yuanjie.im.NewBeLookedNotify;
import com.milavia.yuanjie.im.OnlineRemindMessage;
import com.milavia.yuanjie.im.RandomCallVideoReceiveMessage;
import com.milavia.yuanjie.im.RandomMatchVideoMessage;
import com.milavia.yuanjie.im.RechargeNotify;
import com.milavia.yuanjie.im.RechargeRewardDiamondNotify;
import com.milavia.yuanjie.im.RechargeRewardFreeMsgCardNotify;
import com.milavia.yuanjie.im.RechargeRewardFreeVideoCardNotify;
import com.milavia.yuanjie.im.RegisterRewardDiamondNotify;
import com.milavia.yuanjie.im.RegisterRewardFreeMsgCardNotify;
import com.milavia.yuanjie.im.RegisterRewardFreeVideoCardNotify;
import com.milavia.yuanjie.im.RemainNotEnoughNotify;
import com.milavia.yuanjie.im.RemindMessage;
import com.milavia.yuanjie.im.TaskRedBagNotify;
import com.milavia.yuanjie.im.ValentinesDayNotify;
import com.milavia.yuanjie.im.VideoEvaluateNotify;
import com.milavia.yuanjie.im.ViolationNotify;
import com.milavia.yuanjie.im.VirtualMessageNotify;
import com.milavia.yuanjie.im.WeakRelationshipReminder;
import com.milavia.yuanjie.im.provider.CallMissedProvider;
import com.milavia.yuanjie.im.provider.ChatReminderProvider;
import com.milavia.yuanjie.im.provider.EmptyLayoutProvider;
import com.milavia.yuanjie.im.provider.GiftCustomProvider;
import com.milavia.yuanjie.im.provider.GiftNotifyProvider;
import com.milavia.yuanjie.im.provider.InteractiveMessageProvider;
import com.milavia.yuanjie.im.provider.InteractiveReceiveMessageProvider;
import com.milavia.yuanjie.im.provider.LookHomePageProvider;
import com.milavia.yuanjie.im.provider.MsgRemindProvider;
import com.milavia.yuanjie.im.provider.NameAuthenticationProvider;
import com.milavia.yuanjie.im.provider.OnlineRemindProvider;
import com.milavia.yuanjie.interceptor.HaveBaseInfoInterceptor;
import com.milavia.yuanjie.module.PresenterModule;
import com.milavia.yuanjie.module.ServiceModule;
import com.milavia.yuanjie.module.WebApiModule;
import com.milavia.yuanjie.receiver.RongInterceptor;
import com.milavia.yuanjie.utils.CustomPlugin;
import com.milavia.yuanjie.view.activity.AccountSecurityActicity_;
import com.milavia.yuanjie.view.activity.AlbumActivity_;
import com.milavia.yuanjie.view.activity.AlipayCertifyActivity_;
import com.milavia.yuanjie.view.activity.AudioActivity_;
import com.milavia.yuanjie.view.activity.AutographActivity_;
import com.milavia.yuanjie.view.activity.BackgroundRunSetActivity_;
import com.milavia.yuanjie.view.activity.BankCardActivity_;
import com.milavia.yuanjie.view.activity.BestPartnerActivity_;
import com.milavia.yuanjie.view.activity.BlackListActivity_;
import com.milavia.yuanjie.view.activity.BusyVideoActivity_;
import com.milavia.yuanjie.view.activity.CertifyActivity_;
import com.milavia.yuanjie.view.activity.CertifyTipActivity_;
import com.milavia.yuanjie.view.activity.ChargeActivity_;
import com.milavia.yuanjie.view.activity.ChargeDetailActivity_;
import com.milavia.yuanjie.view.activity.ChargeListActivity_;
import com.milavia.yuanjie.view.activity.ChargeSettingActivity_;
import com.milavia.yuanjie.view.activity.CollectLikeActivity_;
import com.milavia.yuanjie.view.activity.CommonSetActivity_;
import com.milavia.yuanjie.view.activity.ConversationActivity_;
import com.milavia.yuanjie.view.activity.ConversationListActivity;
import com.milavia.yuanjie.view.activity.CouponActivity_;
import com.milavia.yuanjie.view.activity.EarningDetailActivity_;
import com.milavia.yuanjie.view.activity.ExchangeCrystalActivity_;
import com.milavia.yuanjie.view.activity.ExchangeCrystalListActivity_;
import com.milavia.yuanjie.view.activity.ExpendDetailActivity_;
import com.milavia.yuanjie.view.activity.ExpendListActivity_;
import com.milavia.yuanjie.view.activity.GLSurfaceViewCameraActivity;
import com.milavia.yuanjie.view.activity.GreetingActivity_;
import com.milavia.yuanjie.view.activity.GuardListActivity_;
import com.milavia.yuanjie.view.activity.IdCardCertifyActivity_;
import com.milavia.yuanjie.view.activity.IncomeInfoActivity_;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailActivity_;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailSettledActivity_;
import com.milavia.yuanjie.view.activity.InfoEditActivity_;
import com.milavia.yuanjie.view.activity.InfoEntryActivity_;
import com.milavia.yuanjie.view.activity.LikeActivity_;
import com.milavia.yuanjie.view.activity.LoginPhoneActivity_;
import com.milavia.yuanjie.view.activity.LoginPhoneNewActivity_;
import com.milavia.yuanjie.view.activity.LoginPwdActivity_;
import com.milavia.yuanjie.view.activity.LoginSwipeActivity_;
import com.milavia.yuanjie.view.activity.LoginWxActivity_;
import com.milavia.yuanjie.view.activity.MainActivity_;
import com.milavia.yuanjie.view.activity.MineFansActivity_;
import com.milavia.yuanjie.view.activity.MineFollowActivity_;
import com.milavia.yuanjie.view.activity.MineWhoLookMeActivity_;
import com.milavia.yuanjie.view.activity.MomentActivity_;
import com.milavia.yuanjie.view.activity.MomentPostActivity_;
import com.milavia.yuanjie.view.activity.NewFriendActivity_;
import com.milavia.yuanjie.view.activity.OnlineActivity_;
import com.milavia.yuanjie.view.activity.PersonalDetailActivity_;
import com.milavia.yuanjie.view.activity.PhoneBindActivity_;
import com.milavia.yuanjie.view.activity.PrivacySetActivity_;
import com.milavia.yuanjie.view.activity.RandomMatchActivity_;
import com.milavia.yuanjie.view.activity.RealCertifyActivity_;
import com.milavia.yuanjie.view.activity.RealCertifyAgainActivity_;
import com.milavia.yuanjie.view.activity.ReportActivity_;
import com.milavia.yuanjie.view.activity.SetAudioActivity_;
import com.milavia.yuanjie.view.activity.SetWechatActivity_;
import com.milavia.yuanjie.view.activity.SettingActivity_;
import com.milavia.yuanjie.view.activity.SettingContactUsActivity_;
import com.milavia.yuanjie.view.activity.SettingNewMessageActivity_;
import com.milavia.yuanjie.view.activity.ShortVideoActivity_;
import com.milavia.yuanjie.view.activity.SystemMessageActivity_;
import com.milavia.yuanjie.view.activity.TargetPlazaActivity_;
import com.milavia.yuanjie.view.activity.TaskCenterActivity_;
import com.milavia.yuanjie.view.activity.VideoPlayActivity_;
import com.milavia.yuanjie.view.activity.VoiceSignatureActivity_;
import com.milavia.yuanjie.view.activity.WebviewActivity_;
import com.milavia.yuanjie.view.activity.WechatNumberActivity_;
import com.milavia.yuanjie.view.activity.WelcomeActivity_;
import com.milavia.yuanjie.view.activity.WhoHasSeenMeActivity_;
import com.milavia.yuanjie.view.activity.WithdrawalActivity_;
import com.milavia.yuanjie.view.activity.zhenghun.MessageNotificationActivity_;
import com.milavia.yuanjie.view.activity.zhenghun.PublishSearchActivity_;
import com.milavia.yuanjie.view.activity.zhenghun.ZhengHunActivity_;
import com.milavia.yuanjie.view.delisting.DelistingDateDetialActivity_;
import com.milavia.yuanjie.view.delisting.DelistingStoryActivity_;
import com.milavia.yuanjie.view.fatematching.FateMatchingActivity_;
import com.milavia.yuanjie.view.fragment.BothLikeFragment_;
import com.milavia.yuanjie.view.fragment.CallLogFragment_;
import com.milavia.yuanjie.view.fragment.ChargeListFragment_;
import com.milavia.yuanjie.view.fragment.CloseFriendsFragment_;
import com.milavia.yuanjie.view.fragment.ContactFragment_;
import com.milavia.yuanjie.view.fragment.ExpendListFragment_;
import com.milavia.yuanjie.view.fragment.FindFragment_;
import com.milavia.yuanjie.view.fragment.HomeFindFragment_;
import com.milavia.yuanjie.view.fragment.HomeFragment_;
import com.milavia.yuanjie.view.fragment.HomeNewFragment_;
import com.milavia.yuanjie.view.fragment.ILikeFragment_;
import com.milavia.yuanjie.view.fragment.LikeMeFragment_;
import com.milavia.yuanjie.view.fragment.LookedMeFragment_;
import com.milavia.yuanjie.view.fragment.MessageFragment_;
import com.milavia.yuanjie.view.fragment.MineFragment_;
import com.milavia.yuanjie.view.fragment.MsgFriFragment_;
import com.milavia.yuanjie.view.fragment.NearbyFragment_;
import com.milavia.yuanjie.view.fragment.NewFriendFragment_;
import com.milavia.yuanjie.view.fragment.PlazaFragment_;
import com.milavia.yuanjie.view.fragment.RecommendFragment_;
import com.milavia.yuanjie.view.freegold.CommonPhrasesActivity_;
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity_;
import com.milavia.yuanjie.view.freegold.IncreasePhrasesActivity_;
import com.milavia.yuanjie.view.widget.VideoPlaysActivity_;
import com.luck.picture.lib.PicturePreviewActivity;
import com.beltavik.base.mvp.ActivityCollector;
import com.beltavik.base.mvp.BaseApplication;
import com.beltavik.base.service.RouterServiceImpl;
import imageloader.ImageLoader2;
import com.beltavik.interfaces.Enums;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.router.IRouterService;
import com.taobao.sophix.SophixManager;
import com.tencent.vasdolly.helper.ChannelReaderUtil;
import com.umeng.commonsdk.UMConfigure;
import com.yc.kernel.factory.PlayerFactory;
import com.yc.kernel.utils.PlayerFactoryUtils;
import com.yc.video.config.VideoPlayerConfig;
import com.yc.video.player.VideoViewManager;

import permission.PermissionUtils;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.common.RLog;
import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.conversation.extension.component.plugin.ImagePlugin;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import options.GlideOptions;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.litepal.LitePal;

import session.SessionHelper;

import logging.AppLog;
import logging.LogConfigurator;
import prefs.ClientPreference;
import config.ConfigServiceImpl;
import startup.UMengInitializer;
import imageloader.ImageLoaderRegistry;
import eventbus.EventBus;
import oaid.OaidHelper;
import faceunity.FaceunityManager;

@EApplication
public class AppContext extends BaseApplication implements Application.ActivityLifecycleCallbacks,
    CameraXConfig.Provider {

  /**
   * Injected shared-preference wrapper. It is returned as-is by getPrefers().
   */
  @Pref
  public AppPrefs prefers;

  @Bean
  public ConfigServiceImpl configService;

  /**
   * Global handle to the application, assigned in onCreate(). Code that reads it before onCreate
   * has run sees null.
   */
  public static AppContext instance;

  @Pref
  public ClientPreference clientPref;

  /**
   * Static logger. initLog() fetches it again after the log4j configuration has been applied.
   */
  private static Logger logger = Logger.getLogger(AppContext.class);

  /**
   * Dagger graph. In the UI process initComponent() builds it eagerly; in any other process
   * component() builds it on first use.
   */
  private AppComponent component;
  /**
   * Assigned only in initRouter(), so in non-UI processes getRouterService() returns null.
   */
  private IRouterService routerService;
  private boolean isInitRiskSdk = false;


  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(newBase);
  }


  /**
   * Runs once injection is done. The two observers are registered with observeForever and never
   * removed, so they live as long as the process and fire on every event posted under their keys.
   */
  @AfterInject
  public void init() {

    //oss初始化完成
    EventBus.with("key_oss_initedSSS", Boolean.class).observeForever(new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        // Fires each time the OSS-ready key changes. A repeated event calls both initializers
        // again.
        initFaceunity();
        initOaidSDK();
      }
    });

    //登录成功
    EventBus.with("key_login_success", String.class).observeForever(new Observer<String>() {
      @Override
      public void onChanged(String s) {
        // Refreshes the IM session only when a SessionHelper exists and reports that it is active.
        // Any exception is printed and swallowed, so a failed refresh never breaks the login flow.
        try {
          //如果启动，更新一下服务中的数据
          if (SessionHelper.getInstance() != null && SessionHelper.getInstance().isActive()) {
            SessionHelper.getInstance().refresh();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // Runs in every process, before the UI-process check, so the channel preferences are written
    // in background processes as well.
    initChannel();

    //只有UI进程需要初始化
    if (TextUtils.equals(getCurrentProcessName(this), this.getPackageName())) {
      // getCurrentProcessName() can return null. TextUtils.equals(null, packageName) is false, so
      // an unresolved process name skips the whole UI-only block.
      BaseApplication.isAlreadyInitFace();
      // initLog runs first so that the logger used later, for example in initLiveEventBus, already
      // carries the file configuration. initLocalConfig must come after it, because it depends on
      // configService paths and on the storage permission check.
      initLog();
      initComponent();
      initLocalConfig();
      initRouter();
      initVideo();
      initLiveEventBus();
      initIMClient();
      initLitePal();
      initDokit();

      try {
        // Places the HTTP response cache under the dynamic cache path, in a child folder named
        // http.
        File httpCacheDir =
            new File(configService.dynamicCachePath(), "http");
        // 134217728 bytes is 128 × 1024 × 1024, a 128 MiB cap.
        long httpCacheSize = 134217728L;
        HttpResponseCache.install(httpCacheDir, httpCacheSize);
      } catch (IOException e) {
        // If install fails, the error is printed and startup continues without an HTTP response
        // cache.
        e.printStackTrace();
      }
      // Registers the image loader implementation with the shared registry, for code that loads
      // images through ImageLoaderRegistry.
      ImageLoaderRegistry.getInstance().register(new ImageLoader2());
      // Lifecycle callbacks are registered only in the UI process, so ActivityCollector tracks
      // only activities created after this point.
      registerActivityLifecycleCallbacks(this);
    }

    // Runs in every process, after the UI-only block when that block applies.
    initUMeng();
  }

  /**
   * Looks up this process's name by matching the current pid against the running processes listed
   * by ActivityManager.
   */
  private String getCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
    for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
      if (processInfo.pid == pid) {
        return processInfo.processName;
      }
    }
    // Reached when no running process has our pid. The caller then treats this process as a non-UI
    // process.
    return null;
  }

  /**
   * Writes the channel-related preferences that other code reads. Flavours without the IS_FOR_MAN
   * flag are always recorded as "official".
   */
  private void initChannel() {
    if (Enums.ServerAddress.IS_FOR_MAN) {
      try {

        // Reads the channel stamped into the APK. Any exception from reading or writing is caught
        // below, which leaves the preferences as they were.
        String channel = ChannelReaderUtil.getChannel(this);
        // read channel: 直接获取渠道号
        if (channel != null) {
          SPStaticUtils.put("toufang_channel_type", channel);
          // The check flag is set to true only for this one literal channel name; every other
          // non-null channel stores false.
          if (channel.equals("toutiao")) {
            SPStaticUtils.put("is_toufang_check_open", true);
          } else {
            SPStaticUtils.put("is_toufang_check_open", false);
          }
          // In this branch location permission is always marked as not allowed. The null-channel
          // branch below leaves that key untouched.
          SPStaticUtils.put("allow_location_permission", false);
        } else {
          // With no channel in the package, the same literal used by the comparison above is
          // stored as the default, and the check flag is turned on.
          SPStaticUtils.put("toufang_channel_type", "toutiao");
          //默认投放
          SPStaticUtils.put("is_toufang_check_open", true);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // Only the channel type is written here. is_toufang_check_open keeps whatever value it held
      // before; readers that use a default of false see false if it was never set.
      SPStaticUtils.put("toufang_channel_type", "official");
    }
  }

  private void initShareTrace() {
    ShareTrace.init(this);
  }

  private void initSophix() {
    if (!Enums.CleanWater.CLEANWATER && !SPStaticUtils.getBoolean("is_toufang_check_open", false)) {
      SophixManager.getInstance().queryAndLoadNewPatch();
    }
  }

  private void initUMeng() {
    // Turns on UMeng's own logging before delegating the actual initialization to
    // UMengInitializer.
    UMConfigure.setLogEnabled(true);
    UMengInitializer.init(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Publishes the static instance only after the base class onCreate has finished.
    instance = this;
  }

  @NonNull
  @Override
  public CameraXConfig getCameraXConfig() {
    // Supplies CameraX with the default Camera2 backend, so no camera-specific configuration is
    // needed at first use.
    return Camera2Config.defaultConfig();
  }

  /**
   * Starts the face-beauty engine asynchronously. Its result arrives through the callback, not
   * through a return value.
   */
  public void initFaceunity() {
    try {
      //开启美颜相关功能
      FaceunityManager.getInstance().initialize(getApplicationContext(), dataResult -> {
        // Stores the initialization result in a shared static flag, which code elsewhere can check
        // before using face features. Until the callback fires, the flag keeps its previous value.
        BaseApplication.mIsInitFace=dataResult;
      });
    } catch (Exception e) {
      // A synchronous failure is printed and swallowed. In that case the callback never runs and
      // the flag is not updated.
      e.printStackTrace();
    }
  }

  /**
   * Builds the Dagger component lazily when none exists yet. This path is used in non-UI
   * processes, or when the component is requested before initComponent() has run.
   */
  @Override
  public AppComponent component() {

    if (component == null) {
      component = DaggerAppComponent.builder()
          .setPresenterModule(new PresenterModule())
          .setServiceModule(new ServiceModule(this))
          .setWebApiModule(new WebApiModule(this))
          .build();
    }

    return component;
  }

  public IRouterService getRouterService() {
    // Returns null until initRouter() has run, and always null outside the UI process.
    return routerService;
  }

  public IConfigService getConfigService() {
    // Returns the injected bean through the IConfigService interface.
    return configService;
  }

  public AppPrefs getPrefers() {
    return prefers;
  }

  private void initComponent() {
    // Always builds a new component, even if component() already created one earlier, and replaces
    // the field.
    component = DaggerAppComponent.builder()
        .setPresenterModule(new PresenterModule())
        .setServiceModule(new ServiceModule(this))
        .setWebApiModule(new WebApiModule(this))
        .build();
  }

  private void initVideo() {
    PlayerFactory playerFactory;
    // The player implementation is chosen through PlayerFactoryUtils by a numeric selector, and
    // the result goes into the global VideoViewManager config.
    playerFactory = PlayerFactoryUtils.getPlayer(3);
    //保存配置
    VideoPlayerConfig vpc = VideoPlayerConfig.newBuilder()
        .setPlayOnMobileNetwork(true) //移动网络是否播放
        .setPlayerFactory(playerFactory)
        .build();
    // Global setting, so it applies to every video view created afterwards.
    VideoViewManager.setConfig(vpc);
  }

  private void initIMClient() {
    // Sets a default push configuration before RongIM.init runs.
    RongPushClient.setPushConfig(new PushConfig.Builder().build());

    //快捷回复
    RongConfigCenter.featureConfig()
        .enableQuickReply(new IQuickReplyProvider() {
          @Override
          public List<String> getPhraseList(Conversation.ConversationType conversationType) {
            // Builds a new list of 15 fixed phrases on each call. The conversation type is
            // ignored, so every chat type offers the same quick replies.
            List<String> phrases = new ArrayList<>();
            phrases.add("想脱单上缘结，我俩要不聊一聊");
            phrases.add("冬天了，申请陪你过冬");
            phrases.add("日色还长，你我缓步踱");
            phrases.add("冬天要温度还是风度");
            phrases.add("先生我掐指一算，你五行缺我");
            phrases.add("最美的不是下雨天，是曾与你躲过的屋檐~");
            phrases.add("我会化作人间的风雨陪在你身边");
            phrases.add("若你一贫如洗，我愿做你最后的行李");
            phrases.add("世间所有的相遇，都是久别的重逢");
            phrases.add("我养你呀");
            phrases.add("只对你一人撒娇，做你一个人的女孩");
            phrases.add("在所有的选择里我都选你。");
            phrases.add("虽然你不能当饭吃，但是没有你我吃不下饭");
            phrases.add("我想对着你碎碎念，分享我的各种无关紧要的小事");
            phrases.add("这个冬天，你会来吗？");
            return phrases;
          }
        });
    //init RongIM
    RongIM.init(this, Enums.AppKey.RONG_IM, true);
    // Collects the custom message classes to register after RongIM.init. RongIMClient can only
    // decode an incoming message whose type has been registered.
    List<Class<? extends MessageContent>> messageContentTypes = new ArrayList<>();
    messageContentTypes.add(GiftPlayNotify.class);
    messageContentTypes.add(GiftCustomMessage.class);
    messageContentTypes.add(RechargeNotify.class);
    messageContentTypes.add(BlackScreenNotify.class);
    messageContentTypes.add(FacelessToastNotify.class);
    messageContentTypes.add(FacelessDialogNotify.class);
    messageContentTypes.add(RemainNotEnoughNotify.class);
    messageContentTypes.add(HangoutCountDownNotify.class);
    messageContentTypes.add(NameAuthenticationNotify.class);
    messageContentTypes.add(LookHomePageNotify.class);
    messageContentTypes.add(OnlineRemindMessage.class);
    messageContentTypes.add(NewBeLookedNotify.class);
    messageContentTypes.add(RemindMessage.class);
    messageContentTypes.add(EmptyLayoutNotify.class);
    messageContentTypes.add(ChatReminderMessage.class);
    messageContentTypes.add(RegisterRewardDiamondNotify.class);
    messageContentTypes.add(RechargeRewardDiamondNotify.class);
    messageContentTypes.add(RegisterRewardFreeMsgCardNotify.class);
    messageContentTypes.add(RechargeRewardFreeMsgCardNotify.class);
    messageContentTypes.add(RegisterRewardFreeVideoCardNotify.class);
    messageContentTypes.add(RechargeRewardFreeVideoCardNotify.class);
    messageContentTypes.add(LookedMeUnreadNotify.class);
    messageContentTypes.add(WeakRelationshipReminder.class);
    messageContentTypes.add(InteractiveMessageNotify.class);
    messageContentTypes.add(ViolationNotify.class);
    messageContentTypes.add(InteractiveReceiveMessageNotify.class);
    messageContentTypes.add(ValentinesDayNotify.class);
    // CallSTerminateMessage comes from the Rong call library but is registered in this same list
    // together with the app's own types.
    messageContentTypes.add(CallSTerminateMessage.class);
    messageContentTypes.add(VirtualMessageNotify.class);
    messageContentTypes.add(TaskRedBagNotify.class);
    messageContentTypes.add(CallMissedMessage.class);
    messageContentTypes.add(VideoEvaluateNotify.class);
    messageContentTypes.add(RandomMatchVideoMessage.class);
    messageContentTypes.add(RandomCallVideoReceiveMessage.class);
    // Registers the 34 listed types in a single call. A new message class must be added to this
    // list, or its messages cannot be handled.
    RongIMClient.registerMessageType(messageContentTypes);
    // When the IM kit opens a conversation, it starts the app's ConversationActivity_ instead of
    // its default screen.
    RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity,
        ConversationActivity_.class);
    // Registers the 11 renderers that draw the matching custom messages in the conversation view.
    // Registered types with no provider here have no custom renderer in this list.
    RongConfigCenter.conversationConfig().addMessageProvider(new GiftNotifyProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new GiftCustomProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new NameAuthenticationProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new EmptyLayoutProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new ChatReminderProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new MsgRemindProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new OnlineRemindProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new LookHomePageProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new InteractiveMessageProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new InteractiveReceiveMessageProvider());
    RongConfigCenter.conversationConfig().addMessageProvider(new CallMissedProvider());
    RongExtensionManager.getInstance().setExtensionConfig(new DefaultExtensionConfig() {
      @Override
      public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String groupId) {
        // Logs under PicturePreviewActivity's tag each time the kit asks for plugins.
        RLog.d(PicturePreviewActivity.TAG, "getPluginModules");
        // Returns a new list of four plugins on each call, in this order: image, the app's custom
        // plugin, audio call, video call. Conversation type and group id are ignored.
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        pluginModules.add(new CustomPlugin());
        pluginModules.add(new AudioPlugin());
        pluginModules.add(new VideoPlugin());
        return pluginModules;
      }
    });
    RongConfigCenter.featureConfig().setKitImageEngine(new GlideKitImageEngine() {
      @Override
      public void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Message message) {
        // Conversation portraits load through Glide with the avatar transform. Other images keep
        // the base GlideKitImageEngine behaviour.
        Glide.with(context).load(url).apply(GlideOptions.transform(new AvatarTransform())).into(imageView);
      }
    });
    // The notification interceptor is set on a separate thread that nobody waits for, so it may
    // not be in place yet when initIMClient returns.
    new Thread(new Runnable() {
      @Override
      public void run() {
        RongConfigCenter.notificationConfig().setInterceptor(new RongInterceptor());
      }
    }).start();
  }

  /**
   * Initializes LitePal on a background thread that is not awaited. Database access right at
   * startup can run before initialization has finished.
   */
  private void initLitePal() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        LitePal.initialize(AppContext.this.getApplicationContext());
      }
    }).start();
  }

  private void initLiveEventBus() {
    logger.info("initLiveEventBus");
    // Configures the shared event bus: its logging and cross-process broadcast are off, and sticky
    // events are on. This runs after init() has already registered its two observers.
    EventBus.getInstance().logEnabled(false).stickyEnabled(true).broadcastEnabled(false);
  }

  /**
   * Creates the root, static-cache and dynamic-cache directories when they are missing. Nothing is
   * created without external write permission.
   */
  private void initLocalConfig() {
    //create root directory
    //创建根目录

    boolean hasPermission =
        PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (hasPermission) {
      File file = new File(configService.rootPath());
      if (!file.exists()) {
        // The result of mkdirs is ignored. Failure surfaces only later, when something writes into
        // the path.
        file.mkdirs();
      }
      //create cache directory
      //创建静态缓存目录
      File dircl = new File(configService.staticCachePath());
      if (!dircl.exists()) {
        dircl.mkdirs();
      }
      //create dynamic cache directory
      //创建动态缓存目录
      File dirt = new File(configService.dynamicCachePath());
      if (!dirt.exists()) {
        dirt.mkdirs();
      }
    }
  }

  /**
   * Sets up log4j so that it writes to the configured log file, but only when storage permission
   * is granted. Without the permission, configure() still runs on the default settings, with no
   * file, so log calls still go to a configured logger.
   */
  @SuppressLint("SimpleDateFormat")
  private void initLog() {
    LogConfigurator logConfigurator = new LogConfigurator();
    boolean hasPermission =
        PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (hasPermission) {
      File file = new File(configService.logFile());

      final File parent = file.getParentFile();
      // Creates the parent directory first, because createNewFile fails when the parent does not
      // exist.
      if (!parent.exists()) parent.mkdirs();
      if (!file.exists()) {
        try {
          file.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Keeps the last two log paths. For example, if log_path_1 holds A and the current file is
      // B, the result is log_path_2 = A and log_path_1 = B. When the path is the same on every
      // run, both keys end up holding that one path.
      if (!TextUtils.isEmpty(SPStaticUtils.getString("log_path_1"))) {
        SPStaticUtils.put("log_path_2", SPStaticUtils.getString("log_path_1"));
        SPStaticUtils.put("log_path_1", file.toString());
      } else {
        SPStaticUtils.put("log_path_1", file.toString());
      }
      // Appends to the existing file instead of truncating it, and does not mirror output to
      // logcat. The size cap set below is 1024 × 1024 = 1,048,576 bytes.
      logConfigurator.setFileName(configService.logFile());
      logConfigurator.setRootLevel(Level.INFO);
      logConfigurator.setUseLogCat(false);
      logConfigurator.setAppend(true);
      //控制日志输出 日志的最大容量 1M
      logConfigurator.setMaxFileSize(1024 * 1024);
      //配置指定包下的日志输出级别
      logConfigurator.setPackageLevel("com.laixin", Level.INFO);
    }
    //configure Logger
    logConfigurator.configure();
    logger = Logger.getLogger(AppContext.class);
  }

  /**
   * The three OaidHelper calls share one try block, so an exception in init skips get and load.
   * Errors are printed only.
   */
  private void initOaidSDK() {
    try {
      OaidHelper.init(this);
      OaidHelper.get(this);
      OaidHelper.load(this);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * 初始化路由
   */
  private void initRouter() {
    // Maps path strings to activity and fragment classes. The keys are inconsistent: some have a
    // leading slash and some do not, and one uses a capital letter ("ui/guard/List"). A caller
    // should copy the key exactly as written here.
    routerService = new RouterServiceImpl(this);
    routerService.registerRouter("ui/mine/set_audio", SetAudioActivity_.class);
    routerService.registerRouter("/ui/laixin/welcome", WelcomeActivity_.class);
    routerService.registerRouter("/ui/laixin/main", MainActivity_.class);
    routerService.registerRouter("/ui/laixin/setting", SettingActivity_.class);
    routerService.registerRouter("/ui/laixin/account_security",
        AccountSecurityActicity_.class);
    routerService.registerRouter("/ui/charge/setting", ChargeSettingActivity_.class);
    routerService.registerRouter("/ui/webview", WebviewActivity_.class);
    routerService.registerRouter("/ui/login/pwd", LoginPwdActivity_.class);
    routerService.registerRouter("/ui/login/code", LoginSwipeActivity_.class);
    routerService.registerRouter("/ui/login/wx", LoginWxActivity_.class);
    routerService.registerRouter("/ui/login/phone", LoginPhoneActivity_.class);
    routerService.registerRouter("ui/login_phone_new",
        LoginPhoneNewActivity_.class);
    routerService.registerRouter("ui/charge/main", ChargeActivity_.class);
    routerService.registerRouter("ui/charge/list", ChargeListActivity_.class);
    routerService.registerRouter("ui/expend/list", ExpendListActivity_.class);
    routerService.registerRouter("ui/personal/detail", PersonalDetailActivity_.class);
    routerService.registerRouter("ui/guard/List", GuardListActivity_.class);
    routerService.registerRouter("ui/income/list", IncomeInfoActivity_.class);
    routerService.registerRouter("ui/income/list/detail",
        IncomeInfoDetailActivity_.class);
    routerService.registerRouter("ui/income/list/detail/settled",
        IncomeInfoDetailSettledActivity_.class);
    routerService.registerRouter("ui/charge/detail", ChargeDetailActivity_.class);
    routerService.registerRouter("ui/task/center", TaskCenterActivity_.class);
    routerService.registerRouter("/ui/info/entry", InfoEntryActivity_.class);
    routerService.registerRouter("ui/info/edit", InfoEditActivity_.class);
    routerService.registerRouter("ui/info/certify", CertifyActivity_.class);
    routerService.registerRouter("ui/idcard/certify", IdCardCertifyActivity_.class);
    routerService.registerRouter("ui/real/certify", RealCertifyActivity_.class);
    routerService.registerRouter("ui/real/certify/again",
        RealCertifyAgainActivity_.class);
    routerService.registerRouter("ui/alipay/certify", AlipayCertifyActivity_.class);
    routerService.registerRouter("ui/set/wechat", SetWechatActivity_.class);
    routerService.registerRouter("ui/set/wechat/code", WechatNumberActivity_.class);
    routerService.registerRouter("ui/mine/moment", MomentActivity_.class);
    routerService.registerRouter("ui/post/moment", MomentPostActivity_.class);
    routerService.registerRouter("ui/video/play", VideoPlayActivity_.class);
    routerService.registerRouter("ui/video/plays", VideoPlaysActivity_.class);
    routerService.registerRouter("ui/busy/video", BusyVideoActivity_.class);
    routerService.registerRouter("ui/album", AlbumActivity_.class);
    routerService.registerRouter("/ui/message/conversation", ConversationActivity_.class);
    routerService.registerRouter("ui/im/random", RandomMatchActivity_.class);
    // From this point the targets are fragments, not activities. Code resolving these paths gets a
    // fragment class and must host it itself.
    routerService.registerRouter("/ui/main/home", HomeFragment_.class);
    routerService.registerRouter("/ui/main/find", FindFragment_.class);
    routerService.registerRouter("/ui/main/home/new", HomeNewFragment_.class);
    routerService.registerRouter("/ui/main/home/find_user", HomeFindFragment_.class);
    routerService.registerRouter("/ui/main/message", MessageFragment_.class);
    routerService.registerRouter("/ui/main/msgfri", MsgFriFragment_.class);
    routerService.registerRouter("/ui/main/plaza", PlazaFragment_.class);
    routerService.registerRouter("/ui/main/contact", ContactFragment_.class);
    routerService.registerRouter("/ui/main/mine", MineFragment_.class);
    routerService.registerRouter("/ui/main/call_log", CallLogFragment_.class);
    routerService.registerRouter("/ui/main/interact",
        CloseFriendsFragment_.class);
    routerService.registerRouter("/ui/main/friend/new",
        NewFriendFragment_.class);
    routerService.registerRouter("/ui/charge/list_f", ChargeListFragment_.class);
    routerService.registerRouter("/ui/expend/list_f", ExpendListFragment_.class);
    routerService.registerRouter("ui/recommend/list", RecommendFragment_.class);
    routerService.registerRouter("ui/nearby/list", NearbyFragment_.class);
    routerService.registerRouter("/ui/both_like/list_f", BothLikeFragment_.class);
    routerService.registerRouter("/ui/like_me/list_f", LikeMeFragment_.class);
    routerService.registerRouter("/ui/i_like/list_f", ILikeFragment_.class);
    routerService.registerRouter("/ui/looked_me/list_f", LookedMeFragment_.class);
    routerService.registerRouter("ui/short_video", ShortVideoActivity_.class);
    routerService.registerRouter("/ui/contact/newfriend", NewFriendActivity_.class);
    // The only target in this list that is not an AndroidAnnotations-generated class ending in an
    // underscore.
    routerService.registerRouter("ui/im/list", ConversationListActivity.class);
    routerService.registerRouter("ui/list/like", LikeActivity_.class);
    routerService.registerRouter("ui/list/collect_like", CollectLikeActivity_.class);
    routerService.registerRouter("ui/list/who_has_seen_me", WhoHasSeenMeActivity_.class);
    routerService.registerRouter("ui/list/zhenghun", ZhengHunActivity_.class);
    routerService.registerRouter("ui/list/publishzhenghun", PublishSearchActivity_.class);
    routerService.registerRouter("ui/list/messagezhenghun", MessageNotificationActivity_.class);
    routerService.registerRouter("ui/list/freegoldcoins", FreeGoldCoinsActivity_.class);
    routerService.registerRouter("ui/list/delistingstor", DelistingStoryActivity_.class);
    routerService.registerRouter("ui/list/delistingstordetial", DelistingDateDetialActivity_.class);
    routerService.registerRouter("ui/list/common_phrases", CommonPhrasesActivity_.class);
    routerService.registerRouter("ui/list/increase_phrases", IncreasePhrasesActivity_.class);
    routerService.registerRouter("ui/list/bestpartner", BestPartnerActivity_.class);
    routerService.registerRouter("ui/list/fate_matching", FateMatchingActivity_.class);
    routerService.registerRouter("ui/withdraw/bankcard", BankCardActivity_.class);
    routerService.registerRouter("/ui/message/system", SystemMessageActivity_.class);
    routerService.registerRouter("/ui/black/list", BlackListActivity_.class);
    routerService.registerRouter("ui/audio/record", AudioActivity_.class);
    routerService.registerRouter("ui/greeting/record", GreetingActivity_.class);
    routerService.registerRouter("ui/report/user", ReportActivity_.class);
    routerService.registerRouter("ui/tip/certify", CertifyTipActivity_.class);
    routerService.registerRouter("ui/common/set", CommonSetActivity_.class);
    routerService.registerRouter("ui/privacy/set", PrivacySetActivity_.class);
    routerService.registerRouter("ui/common/contact",
        SettingContactUsActivity_.class);
    routerService.registerRouter("ui/expend/detail", ExpendDetailActivity_.class);
    routerService.registerRouter("ui/coupon", CouponActivity_.class);
    routerService.registerRouter("ui/online", OnlineActivity_.class);
    routerService.registerRouter("ui/bind_phone", PhoneBindActivity_.class);
    routerService.registerRouter("ui/mine/withdrawal", WithdrawalActivity_.class);
    routerService.registerRouter("ui/set/background_run", BackgroundRunSetActivity_.class);
    routerService.registerRouter("ui/set/new_message", SettingNewMessageActivity_.class);
    routerService.registerRouter("ui/voice/signature", VoiceSignatureActivity_.class);
    routerService.registerRouter("ui/mine/autograph", AutographActivity_.class);
    routerService.registerRouter("ui/income/exchange_crystal", ExchangeCrystalActivity_.class);
    routerService.registerRouter("ui/earning/detail", EarningDetailActivity_.class);
    routerService.registerRouter("ui/income/exchange_crystal_list", ExchangeCrystalListActivity_.class);
    routerService.registerRouter("ui/mine/follow", MineFollowActivity_.class);
    routerService.registerRouter("ui/mine/fans", MineFansActivity_.class);
    routerService.registerRouter("ui/mine/who_look_me", MineWhoLookMeActivity_.class);
    routerService.registerRouter("ui/mine/target_plaza", TargetPlazaActivity_.class);
    // Registered to a non-generated camera activity class, like the conversation list above.
    routerService.registerRouter("ui/skin_care/set", GLSurfaceViewCameraActivity.class);
    // Attaches HaveBaseInfoInterceptor to the main-screen route under the same path string
    // registered above, passing 0 as the numeric argument.
    routerService.registerInterceptor("/ui/laixin/main", 0, HaveBaseInfoInterceptor.class);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
    // Adds each new activity to the shared collector. Paired with the removal in
    // onActivityDestroyed, this keeps the collector's list limited to activities that are alive.
    ActivityCollector.INSTANCE.addActivity(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    // Logs the simple class name of every activity that resumes, which gives a trace of screen
    // order.
    AppLog.log("Lifecycle: onResumed--" + activity.getClass().getSimpleName());
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Removes the destroyed activity from the shared collector, undoing the add in
    // onActivityCreated.
    ActivityCollector.INSTANCE.removeActivity(activity);
  }

  private void initDokit() {
  }


}
