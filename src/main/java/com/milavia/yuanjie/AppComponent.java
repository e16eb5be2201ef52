/*
 * Declares the members-injection entry points of one Dagger component built over three modules,
 * with one overload each for activities, fragments, popups, presenters, services, an interceptor
 * and a few other types. Java picks the overload from the argument's static type at compile time.
 * Dagger then sets the @Inject fields and methods of that type and its superclasses. Every @Inject
 * member of a listed type must be satisfiable from the modules or from an @Inject constructor, or
 * the generated component fails to compile. @Singleton lets bindings with that scope live once per
 * component instance, shared by every target injected through it.
 */
package com.milavia.yuanjie;

import com.beltavik.base.service.OssServiceImpl;
import com.milavia.yuanjie.interceptor.HaveBaseInfoInterceptor;
import com.milavia.yuanjie.module.PresenterModule;
import com.milavia.yuanjie.module.ServiceModule;
import com.milavia.yuanjie.module.WebApiModule;
import com.milavia.yuanjie.presenter.AlbumPresenter;
import com.milavia.yuanjie.presenter.AlipayCertifyPresenter;
import com.milavia.yuanjie.presenter.AudioPopupPresenter;
import com.milavia.yuanjie.presenter.AudioPresenter;
import com.milavia.yuanjie.presenter.AutographPresenter;
import com.milavia.yuanjie.presenter.BackgroundRunSetPresenter;
import com.milavia.yuanjie.presenter.BankCardPresenter;
import com.milavia.yuanjie.presenter.BlackListPresenter;
import com.milavia.yuanjie.presenter.BusyPresenter;
import com.milavia.yuanjie.presenter.CallLogMissedPresenter;
import com.milavia.yuanjie.presenter.CallLogNewPresenter;
import com.milavia.yuanjie.presenter.CallLogPresenter;
import com.milavia.yuanjie.presenter.CertifyPresenter;
import com.milavia.yuanjie.presenter.ChargeListPresenter;
import com.milavia.yuanjie.presenter.ChargePresenter;
import com.milavia.yuanjie.presenter.ChargeSettingPresenter;
import com.milavia.yuanjie.presenter.CloseFriendsPresenter;
import com.milavia.yuanjie.presenter.ContactPresenter;
import com.milavia.yuanjie.presenter.ConverFragmentPresenter;
import com.milavia.yuanjie.presenter.ConversationPresenter;
import com.milavia.yuanjie.presenter.CountDownPopupPresenter;
import com.milavia.yuanjie.presenter.CouponPresenter;
import com.milavia.yuanjie.presenter.EarningDetailPresenter;
import com.milavia.yuanjie.presenter.ExchangeCrystalListPresenter;
import com.milavia.yuanjie.presenter.ExchangeCrystalPresenter;
import com.milavia.yuanjie.presenter.ExitPresenter;
import com.milavia.yuanjie.presenter.ExpendDetailPresenter;
import com.milavia.yuanjie.presenter.ExpendListPresenter;
import com.milavia.yuanjie.presenter.FateMatchingPopupPresenter;
import com.milavia.yuanjie.presenter.GiftPresenter;
import com.milavia.yuanjie.presenter.GreetPresenter;
import com.milavia.yuanjie.presenter.GreetingPresenter;
import com.milavia.yuanjie.presenter.GuardListPresenter;
import com.milavia.yuanjie.presenter.HomePresenter;
import com.milavia.yuanjie.presenter.IdCardCertifyPresenter;
import com.milavia.yuanjie.presenter.IncomeInfoDetailPresenter;
import com.milavia.yuanjie.presenter.IncomeInfoDetailSettledPresenter;
import com.milavia.yuanjie.presenter.IncomeInfoPresenter;
import com.milavia.yuanjie.presenter.InfoEditPresenter;
import com.milavia.yuanjie.presenter.InfoEntryPresenter;
import com.milavia.yuanjie.presenter.InvitePresenter;
import com.milavia.yuanjie.presenter.LikePresenter;
import com.milavia.yuanjie.presenter.LoginCodePresenter;
import com.milavia.yuanjie.presenter.LoginPhonePresenter;
import com.milavia.yuanjie.presenter.LoginPwdPresenter;
import com.milavia.yuanjie.presenter.LoginWxPresenter;
import com.milavia.yuanjie.presenter.MainPresenter;
import com.milavia.yuanjie.presenter.MessageInteractPresenter;
import com.milavia.yuanjie.presenter.MessageNewPresenter;
import com.milavia.yuanjie.presenter.MessagePresenter;
import com.milavia.yuanjie.presenter.MinePresenter;
import com.milavia.yuanjie.presenter.MissionPresenter;
import com.milavia.yuanjie.presenter.MomentPostPresenter;
import com.milavia.yuanjie.presenter.MomentPresenter;
import com.milavia.yuanjie.presenter.MsgFriPresenter;
import com.milavia.yuanjie.presenter.NearbyPresenter;
import com.milavia.yuanjie.presenter.NewFriendPresenter;
import com.milavia.yuanjie.presenter.OnlinePresenter;
import com.milavia.yuanjie.presenter.PayPresenter;
import com.milavia.yuanjie.presenter.PersonalDetailPresenter;
import com.milavia.yuanjie.presenter.PhoneBindPresenter;
import com.milavia.yuanjie.presenter.PhoneCertifyPresenter;
import com.milavia.yuanjie.presenter.PhotoPreviewPresenter;
import com.milavia.yuanjie.presenter.PlazaPresenter;
import com.milavia.yuanjie.presenter.RandomMatchPresenter;
import com.milavia.yuanjie.presenter.RealCertifyAgainPresenter;
import com.milavia.yuanjie.presenter.RealCertifyPresenter;
import com.milavia.yuanjie.presenter.RecommendPresenter;
import com.milavia.yuanjie.presenter.ReportPresenter;
import com.milavia.yuanjie.presenter.RuleLikePresenter;
import com.milavia.yuanjie.presenter.SetWechatPresenter;
import com.milavia.yuanjie.presenter.SettingContactUsPresenter;
import com.milavia.yuanjie.presenter.SettingNewMessagePresenter;
import com.milavia.yuanjie.presenter.SettingPresenter;
import com.milavia.yuanjie.presenter.ShortVideoPresenter;
import com.milavia.yuanjie.presenter.SingleCallPresenter;
import com.milavia.yuanjie.presenter.SuggestPresenter;
import com.milavia.yuanjie.presenter.SystemMessagePresenter;
import com.milavia.yuanjie.presenter.TaskCenterPresenter;
import com.milavia.yuanjie.presenter.TipPresenter;
import com.milavia.yuanjie.presenter.TodayFatePresenter;
import com.milavia.yuanjie.presenter.TurntablePresenter;
import com.milavia.yuanjie.presenter.VideoBusyPresenter;
import com.milavia.yuanjie.presenter.VideoPlayPresenter;
import com.milavia.yuanjie.presenter.VoiceSignaturePresenter;
import com.milavia.yuanjie.presenter.WebviewPresenter;
import com.milavia.yuanjie.presenter.WechatNumberPresenter;
import com.milavia.yuanjie.presenter.WelcomePresenter;
import com.milavia.yuanjie.presenter.WithdrawPresenter;
import com.milavia.yuanjie.presenter.WithdrawalPresenter;
import com.milavia.yuanjie.presenter.zhenghun.SquarePresenter;
import com.milavia.yuanjie.service.AlipayServiceImpl;
import com.milavia.yuanjie.service.AppVersionServiceImpl;
import com.milavia.yuanjie.service.ChargeServiceImpl;
import com.milavia.yuanjie.service.CheckServiceImpl;
import com.milavia.yuanjie.service.ContactServiceImpl;
import com.milavia.yuanjie.service.ConversationDbService;
import com.milavia.yuanjie.service.ConversationServiceImpl;
import com.milavia.yuanjie.service.DataReportServiceImpl;
import com.milavia.yuanjie.service.DiamondServiceImpl;
import com.milavia.yuanjie.service.FloatingWindowServiceImpl;
import com.milavia.yuanjie.service.GiftServiceImpl;
import com.milavia.yuanjie.service.IMServiceImpl;
import com.milavia.yuanjie.service.InsideMsgServiceImpl;
import com.milavia.yuanjie.service.LoginServiceImpl;
import com.milavia.yuanjie.service.MessageServiceImpl;
import com.milavia.yuanjie.service.NotificationServiceImpl;
import com.milavia.yuanjie.service.PopupServiceImpl;
import com.milavia.yuanjie.service.RiskServiceImpl;
import com.milavia.yuanjie.service.SuggestServiceImpl;
import com.milavia.yuanjie.service.WxServiceImpl;
import com.milavia.yuanjie.view.activity.AccountSecurityActicity;
import com.milavia.yuanjie.view.activity.AlbumActivity;
import com.milavia.yuanjie.view.activity.AlipayCertifyActivity;
import com.milavia.yuanjie.view.activity.AudioActivity;
import com.milavia.yuanjie.view.activity.AutographActivity;
import com.milavia.yuanjie.view.activity.BackgroundRunSetActivity;
import com.milavia.yuanjie.view.activity.BankCardActivity;
import com.milavia.yuanjie.view.activity.BestPartnerActivity;
import com.milavia.yuanjie.view.activity.BlackListActivity;
import com.milavia.yuanjie.view.activity.BusyVideoActivity;
import com.milavia.yuanjie.view.activity.CertifyActivity;
import com.milavia.yuanjie.view.activity.CertifyTipActivity;
import com.milavia.yuanjie.view.activity.ChargeActivity;
import com.milavia.yuanjie.view.activity.ChargeDetailActivity;
import com.milavia.yuanjie.view.activity.ChargeListActivity;
import com.milavia.yuanjie.view.activity.ChargeSettingActivity;
import com.milavia.yuanjie.view.activity.CollectLikeActivity;
import com.milavia.yuanjie.view.activity.CommonSetActivity;
import com.milavia.yuanjie.view.activity.ConversationActivity;
import com.milavia.yuanjie.view.activity.CouponActivity;
import com.milavia.yuanjie.view.activity.EarningDetailActivity;
import com.milavia.yuanjie.view.activity.ExchangeCrystalActivity;
import com.milavia.yuanjie.view.activity.ExchangeCrystalListActivity;
import com.milavia.yuanjie.view.activity.ExpendDetailActivity;
import com.milavia.yuanjie.view.activity.ExpendListActivity;
import com.milavia.yuanjie.view.activity.GLSurfaceViewCameraActivity;
import com.milavia.yuanjie.view.activity.GreetingActivity;
import com.milavia.yuanjie.view.activity.GuardListActivity;
import com.milavia.yuanjie.view.activity.IdCardCertifyActivity;
import com.milavia.yuanjie.view.activity.IncomeInfoActivity;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailActivity;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailSettledActivity;
import com.milavia.yuanjie.view.activity.IncomeStatementActivity;
import com.milavia.yuanjie.view.activity.InfoEditActivity;
import com.milavia.yuanjie.view.activity.InfoEntryActivity;
import com.milavia.yuanjie.view.activity.LikeActivity;
import com.milavia.yuanjie.view.activity.LoginPhoneActivity;
import com.milavia.yuanjie.view.activity.LoginPhoneNewActivity;
import com.milavia.yuanjie.view.activity.LoginPwdActivity;
import com.milavia.yuanjie.view.activity.LoginSwipeActivity;
import com.milavia.yuanjie.view.activity.LoginWxActivity;
import com.milavia.yuanjie.view.activity.MainActivity;
import com.milavia.yuanjie.view.activity.MineFansActivity;
import com.milavia.yuanjie.view.activity.MineFollowActivity;
import com.milavia.yuanjie.view.activity.MineWhoLookMeActivity;
import com.milavia.yuanjie.view.activity.MomentActivity;
import com.milavia.yuanjie.view.activity.MomentPostActivity;
import com.milavia.yuanjie.view.activity.NewFriendActivity;
import com.milavia.yuanjie.view.activity.OnlineActivity;
import com.milavia.yuanjie.view.activity.PersonalDetailActivity;
import com.milavia.yuanjie.view.activity.PhoneBindActivity;
import com.milavia.yuanjie.view.activity.PhotoPreviewActivity;
import com.milavia.yuanjie.view.activity.PrivacySetActivity;
import com.milavia.yuanjie.view.activity.RandomMatchActivity;
import com.milavia.yuanjie.view.activity.RealCertifyActivity;
import com.milavia.yuanjie.view.activity.RealCertifyAgainActivity;
import com.milavia.yuanjie.view.activity.ReportActivity;
import com.milavia.yuanjie.view.activity.SetAudioActivity;
import com.milavia.yuanjie.view.activity.SetWechatActivity;
import com.milavia.yuanjie.view.activity.SettingActivity;
import com.milavia.yuanjie.view.activity.SettingContactUsActivity;
import com.milavia.yuanjie.view.activity.SettingNewMessageActivity;
import com.milavia.yuanjie.view.activity.ShortVideoActivity;
import com.milavia.yuanjie.view.activity.SystemMessageActivity;
import com.milavia.yuanjie.view.activity.TargetPlazaActivity;
import com.milavia.yuanjie.view.activity.TaskCenterActivity;
import com.milavia.yuanjie.view.activity.VideoPlayActivity;
import com.milavia.yuanjie.view.activity.VoiceSignatureActivity;
import com.milavia.yuanjie.view.activity.WebviewActivity;
import com.milavia.yuanjie.view.activity.WechatNumberActivity;
import com.milavia.yuanjie.view.activity.WelcomeActivity;
import com.milavia.yuanjie.view.activity.WhoHasSeenMeActivity;
import com.milavia.yuanjie.view.activity.WithdrawalActivity;
import com.milavia.yuanjie.view.activity.zhenghun.MessageNotificationActivity;
import com.milavia.yuanjie.view.activity.zhenghun.PublishSearchActivity;
import com.milavia.yuanjie.view.activity.zhenghun.ZhengHunActivity;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.MyMarriageFragment;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.SquareFragment;
import com.milavia.yuanjie.view.delisting.DelistingDateDetialActivity;
import com.milavia.yuanjie.view.delisting.DelistingDatePresenter;
import com.milavia.yuanjie.view.delisting.DelistingStoryActivity;
import com.milavia.yuanjie.view.delisting.fragment.DelistingDateFragment;
import com.milavia.yuanjie.view.fatematching.FateMatchingActivity;
import com.milavia.yuanjie.view.fragment.BaseInfoFragment;
import com.milavia.yuanjie.view.fragment.BothLikeFragment;
import com.milavia.yuanjie.view.fragment.CallLogFragment;
import com.milavia.yuanjie.view.fragment.CallLogMissedFragment;
import com.milavia.yuanjie.view.fragment.CallLogNewFragment;
import com.milavia.yuanjie.view.fragment.ChargeListFragment;
import com.milavia.yuanjie.view.fragment.CloseFriendsFragment;
import com.milavia.yuanjie.view.fragment.ContactFragment;
import com.milavia.yuanjie.view.fragment.ExcellentFragment;
import com.milavia.yuanjie.view.fragment.ExpendListFragment;
import com.milavia.yuanjie.view.fragment.FindFragment;
import com.milavia.yuanjie.view.fragment.FindUserFragment;
import com.milavia.yuanjie.view.fragment.FixCustomConversationFragment;
import com.milavia.yuanjie.view.fragment.HomeFindFragment;
import com.milavia.yuanjie.view.fragment.HomeFragment;
import com.milavia.yuanjie.view.fragment.HomeNewFragment;
import com.milavia.yuanjie.view.fragment.ILikeFragment;
import com.milavia.yuanjie.view.fragment.LikeMeFragment;
import com.milavia.yuanjie.view.fragment.LookedMeFragment;
import com.milavia.yuanjie.view.fragment.MessageFragment;
import com.milavia.yuanjie.view.fragment.MessageInteractFragment;
import com.milavia.yuanjie.view.fragment.MessageNewFragment;
import com.milavia.yuanjie.view.fragment.MineFragment;
import com.milavia.yuanjie.view.fragment.MomentFragment;
import com.milavia.yuanjie.view.fragment.MsgFriFragment;
import com.milavia.yuanjie.view.fragment.MsgLookedMeFragment;
import com.milavia.yuanjie.view.fragment.NearbyFragment;
import com.milavia.yuanjie.view.fragment.NewFriendFragment;
import com.milavia.yuanjie.view.fragment.PersonVideoFragment;
import com.milavia.yuanjie.view.fragment.PlazaFragment;
import com.milavia.yuanjie.view.fragment.QualityFragment;
import com.milavia.yuanjie.view.fragment.RecommendFragment;
import com.milavia.yuanjie.view.fragment.SuggestFragment;
import com.milavia.yuanjie.view.fragment.TargetPlazaFragment;
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment;
import com.milavia.yuanjie.view.freegold.CommonPhrasesActivity;
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity;
import com.milavia.yuanjie.view.freegold.IncreasePhrasesActivity;
import com.milavia.yuanjie.view.popup.AudioPopup;
import com.milavia.yuanjie.view.popup.BusyTipsPopup;
import com.milavia.yuanjie.view.popup.ExitPopup;
import com.milavia.yuanjie.view.popup.FateMatchingPopup;
import com.milavia.yuanjie.view.popup.GiftPlayPopup;
import com.milavia.yuanjie.view.popup.GiftPopup;
import com.milavia.yuanjie.view.popup.GreetPopup;
import com.milavia.yuanjie.view.popup.EvaluatePopup;
import com.milavia.yuanjie.view.popup.IsEvaluatePopup;
import com.milavia.yuanjie.view.popup.MissionPopup;
import com.milavia.yuanjie.view.popup.PayCountDownPopup;
import com.milavia.yuanjie.view.popup.PayPopup;
import com.milavia.yuanjie.view.popup.PhoneCertifyPopup;
import com.milavia.yuanjie.view.popup.SuggestPopup;
import com.milavia.yuanjie.view.popup.TipPopup;
import com.milavia.yuanjie.view.popup.TodayFatePopup;
import com.milavia.yuanjie.view.popup.TurntablePopup;
import com.milavia.yuanjie.view.popup.VideoPlayPopup;
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity;
import com.milavia.yuanjie.view.widget.VideoPlaysActivity;
import com.milavia.yuanjie.wxapi.WXEntryActivity;
import com.milavia.yuanjie.wxapi.WXPayEntryActivity;
import injecttarget.EmptyInjectTarget;
import io.rong.callkit.SingleCallActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The app's Dagger graph, as AppContext.component() hands it out and as ComponentUtils reaches it.
 * One inject method per target type: each fills that type's @Inject members from the singleton
 * services and WebApi of ServiceModule and WebApiModule and from fresh PresenterModule presenters.
 * DaggerAppComponent is the only implementation. ComponentUtils.inject(target) calls the method
 * whose parameter type is the closest class or interface of the target's runtime class, so an
 * AndroidAnnotations subclass such as WelcomeActivity_ reaches inject(WelcomeActivity).
 */
@Singleton
@Component(modules = {PresenterModule.class, ServiceModule.class, WebApiModule.class})
public interface AppComponent {
  // The target already exists when this runs: Dagger does not create the fragment through this
  // method, so every @Inject field on it stays null until the fragment is passed here, and code
  // that reads those fields earlier sees null.
  void inject(HomeFindFragment fragment);

  // Dagger needs a binding for every @Inject member of FindUserFragment and its superclasses; if
  // one is missing from all three modules and has no @Inject constructor, the generated component
  // fails to build rather than leaving the field empty.
  void inject(FindUserFragment fragment);

  // Overloads are chosen from the argument's static type at compile time. A caller holding this
  // activity through a wider type, such as a base activity class, either fails to compile or, if
  // some listed overload takes that wider type, fills only the members the wider type declares.
  void inject(LoginPhoneNewActivity activity);

  void inject(TargetPlazaFragment fragment);

  // The activity and TargetPlazaFragment each need their own method because members injection
  // touches only the object passed in; injecting the activity never reaches a fragment it hosts.
  void inject(TargetPlazaActivity activity);

  void inject(SetAudioActivity activity);

  // The wxapi entry activities are declared by exact class, and Dagger sets members on that class
  // and its superclasses only, never on a subclass the argument might have at run time.
  void inject(WXEntryActivity activity);

  void inject(WXPayEntryActivity activity);

  // Inherited @Inject members are set too, superclass level first and fields before methods at
  // each level, so an @Inject method on MainActivity can rely on MainActivity's @Inject fields
  // already being filled.
  void inject(MainActivity activity);

  // Dagger cannot write private fields, so any @Inject field on WelcomeActivity, or on any other
  // listed target, has to be at least package-private for the generated component to compile.
  void inject(WelcomeActivity activity);

  void inject(SettingActivity activity);

  // The spelling AccountSecurityActicity must match the imported class exactly; renaming the class
  // means changing the import and this signature together.
  void inject(AccountSecurityActicity activity);

  void inject(SettingContactUsActivity activity);

  void inject(SetWechatActivity activity);

  void inject(ChargeSettingActivity activity);

  void inject(LoginPwdActivity activity);

  void inject(LoginSwipeActivity activity);

  void inject(LoginWxActivity activity);

  void inject(InfoEntryActivity activity);

  void inject(ChargeActivity activity);

  void inject(PersonalDetailActivity activity);

  void inject(InfoEditActivity activity);

  void inject(MomentActivity activity);

  void inject(MomentPostActivity activity);

  void inject(CertifyTipActivity activity);

  void inject(CertifyActivity activity);

  // Calling inject again on the same activity reassigns each @Inject field: @Singleton bindings
  // return the objects this component already holds, while unscoped ones hand back fresh objects
  // that replace the earlier references.
  void inject(ConversationActivity activity);

  void inject(GuardListActivity activity);

  void inject(RandomMatchActivity activity);

  void inject(NewFriendActivity activity);

  void inject(IdCardCertifyActivity activity);

  void inject(LikeActivity activity);

  // The zhenghun entries sit together here: ZhengHunActivity, its two fragments, their presenter
  // and the two other zhenghun activities. Each call fills only the object passed, so injecting
  // ZhengHunActivity leaves SquareFragment and MyMarriageFragment untouched until they are passed
  // to their own overloads.
  void inject(ZhengHunActivity activity);

  void inject(SquareFragment fragment);

  void inject(MyMarriageFragment fragment);

  // A presenter is a target in its own right: its @Inject fields are filled only when the
  // presenter itself is passed here, whether or not the view that holds it has been injected.
  void inject(SquarePresenter presenter);

  void inject(PublishSearchActivity activity);

  void inject(MessageNotificationActivity activity);

  void inject(FreeGoldCoinsActivity activity);

  void inject(DelistingStoryActivity activity);

  void inject(DelistingDateFragment fragment);

  // DelistingDatePresenter is imported from the view.delisting package, not from presenter, so
  // this signature names that class; a same-named class elsewhere would need its own import and
  // overload.
  void inject(DelistingDatePresenter presenter);

  void inject(DelistingDateDetialActivity activity);

  void inject(CommonPhrasesActivity activity);

  void inject(BestPartnerActivity activity);

  // FixConversationListFragment comes from the view.fragment.rong package and is a separate type
  // from FixCustomConversationFragment further down, so each needs its own overload.
  void inject(FixConversationListFragment fragment);

  void inject(CollectLikeActivity activity);

  void inject(WhoHasSeenMeActivity activity);

  void inject(FateMatchingActivity activity);

  void inject(ChargeListActivity activity);

  void inject(ExpendListActivity activity);

  void inject(BankCardActivity activity);

  void inject(SystemMessageActivity activity);

  void inject(BlackListActivity activity);

  void inject(AudioActivity activity);

  void inject(GreetingActivity activity);

  void inject(ReportActivity activity);

  void inject(IncomeInfoActivity activity);

  void inject(RealCertifyActivity activity);

  void inject(RealCertifyAgainActivity activity);

  void inject(AlipayCertifyActivity activity);

  void inject(ChargeDetailActivity activity);

  void inject(AlbumActivity activity);

  void inject(CommonSetActivity activity);

  void inject(PrivacySetActivity activity);

  void inject(WebviewActivity activity);

  void inject(ExpendDetailActivity activity);

  void inject(LoginPhoneActivity activity);

  void inject(IncomeInfoDetailActivity activity);

  void inject(IncomeInfoDetailSettledActivity activity);

  // SingleCallActivity is imported from the io.rong.callkit package rather than from this app's
  // view packages; as with any target, only @Inject members declared on it or its superclasses are
  // set.
  void inject(SingleCallActivity activity);

  void inject(CouponActivity activity);

  // Both this activity and OnlinePresenter further down have overloads. The caller decides the
  // order in which a view and its presenter are injected, and a presenter used before its own
  // inject call sees null fields.
  void inject(OnlineActivity activity);

  void inject(ShortVideoActivity activity);

  void inject(WechatNumberActivity activity);

  void inject(BusyVideoActivity activity);

  void inject(BackgroundRunSetActivity activity);

  void inject(VoiceSignatureActivity activity);

  void inject(AutographActivity activity);

  void inject(TaskCenterActivity activity);

  void inject(VideoPlayActivity activity);

  // VideoPlaysActivity and PhotoPreviewsActivity come from the view.widget package and are
  // distinct types from VideoPlayActivity and PhotoPreviewActivity in view.activity, so both pairs
  // need their own imports and overloads.
  void inject(VideoPlaysActivity activity);

  void inject(PhotoPreviewActivity activity);

  void inject(PhotoPreviewsActivity activity);

  void inject(ExchangeCrystalActivity activity);

  void inject(EarningDetailActivity activity);

  void inject(ExchangeCrystalListActivity activity);

  // A fragment the framework recreates, for example after a configuration change, is a new object
  // whose @Inject fields start as null. It must be passed here again, because nothing is copied
  // from the old instance.
  void inject(HomeFragment fragment);

  void inject(FindFragment fragment);

  void inject(HomeNewFragment fragment);

  void inject(MessageFragment fragment);

  void inject(ContactFragment fragment);

  void inject(MineFragment fragment);

  // SuggestFragment, SuggestPopup, SuggestPresenter and SuggestServiceImpl are four separate
  // targets; each must be passed to its own overload for its fields to be set.
  void inject(SuggestFragment fragment);

  void inject(FixCustomConversationFragment fragment);

  void inject(PlazaFragment fragment);

  void inject(MsgFriFragment fragment);

  void inject(NewFriendFragment fragment);

  void inject(ChargeListFragment fragment);

  void inject(ExpendListFragment fragment);

  void inject(RecommendFragment fragment);

  void inject(QualityFragment fragment);

  void inject(ExcellentFragment fragment);

  void inject(NearbyFragment fragment);

  // Declaration order inside this interface has no effect: neither the order of injection nor the
  // choice of overload depends on where a method sits.
  void inject(CallLogFragment fragment);

  void inject(CloseFriendsFragment fragment);

  void inject(BothLikeFragment fragment);

  void inject(LikeMeFragment fragment);

  void inject(ILikeFragment fragment);

  void inject(LookedMeFragment fragment);

  void inject(MsgLookedMeFragment fragment);

  void inject(PhoneBindActivity activity);

  void inject(WithdrawalActivity activity);

  void inject(SettingNewMessageActivity activity);

  // Java forbids two methods with the same name and parameter type, so a type already listed
  // cannot get a second overload and must go through its existing method.
  void inject(MessageNewFragment fragment);

  void inject(MessageInteractFragment fragment);

  void inject(CallLogNewFragment fragment);

  void inject(CallLogMissedFragment fragment);

  void inject(MomentFragment fragment);

  void inject(PersonVideoFragment fragment);

  // Popups receive their dependencies only through these methods, since Dagger does not construct
  // them via this interface. Each popup has to be passed to its overload after it is created and
  // before it reads an injected field.
  void inject(SuggestPopup popup);

  void inject(GiftPopup popup);

  void inject(IsEvaluatePopup popup);

  void inject(EvaluatePopup popup);

  void inject(MissionPopup popup);

  void inject(AudioPopup popup);

  void inject(PhoneCertifyPopup popup);

  void inject(GreetPopup popup);

  // PayCountDownPopup and PayPopup have separate overloads. Passing one to the other's method does
  // not compile unless one extends the other, and even then only the parent's members are set.
  void inject(PayCountDownPopup popup);

  void inject(PayPopup popup);

  void inject(ExitPopup popup);

  void inject(TodayFatePopup popup);

  void inject(TurntablePopup popup);

  void inject(BusyTipsPopup popup);

  void inject(FateMatchingPopup popup);

  void inject(TipPopup popup);

  // Presenter overloads start here. A presenter injected this way shares any @Singleton service
  // with every view and service injected through the same component instance, while unscoped
  // bindings give it objects of its own.
  void inject(MainPresenter presenter);

  void inject(WelcomePresenter presenter);

  void inject(SettingPresenter presenter);

  void inject(SetWechatPresenter presenter);

  void inject(ChargeSettingPresenter presenter);

  void inject(LoginPwdPresenter presenter);

  void inject(LoginCodePresenter presenter);

  void inject(LoginWxPresenter presenter);

  void inject(InfoEntryPresenter presenter);

  void inject(HomePresenter presenter);

  void inject(MinePresenter presenter);

  void inject(MessagePresenter presenter);

  void inject(ContactPresenter presenter);

  void inject(ChargePresenter presenter);

  void inject(PersonalDetailPresenter presenter);

  void inject(InfoEditPresenter presenter);

  void inject(MomentPresenter presenter);

  void inject(MomentPostPresenter presenter);

  void inject(CertifyPresenter presenter);

  void inject(InvitePresenter presenter);

  void inject(ConversationPresenter presenter);

  void inject(ConverFragmentPresenter presenter);

  void inject(SuggestPresenter presenter);

  void inject(GuardListPresenter presenter);

  void inject(GiftPresenter presenter);

  void inject(BusyPresenter presenter);

  void inject(RandomMatchPresenter presenter);

  void inject(NewFriendPresenter presenter);

  void inject(IdCardCertifyPresenter presenter);

  // Like every method here it returns void: the filled object is the argument itself, so the
  // caller keeps using the reference it passed in.
  void inject(PlazaPresenter presenter);

  void inject(LikePresenter presenter);

  void inject(MissionPresenter presenter);

  void inject(ChargeListPresenter presenter);

  void inject(ExpendListPresenter presenter);

  void inject(WithdrawPresenter presenter);

  void inject(BankCardPresenter presenter);

  void inject(SystemMessagePresenter presenter);

  void inject(BlackListPresenter presenter);

  void inject(GreetingPresenter presenter);

  void inject(ReportPresenter presenter);

  void inject(IncomeInfoPresenter presenter);

  void inject(RealCertifyPresenter presenter);

  void inject(RealCertifyAgainPresenter presenter);

  void inject(AlipayCertifyPresenter presenter);

  void inject(AlbumPresenter presenter);

  void inject(AudioPresenter presenter);

  void inject(PhoneCertifyPresenter presenter);

  void inject(ExpendDetailPresenter presenter);

  void inject(LoginPhonePresenter presenter);

  void inject(MsgFriPresenter presenter);

  void inject(IncomeInfoDetailPresenter presenter);

  void inject(IncomeInfoDetailSettledPresenter presenter);

  void inject(GreetPresenter presenter);

  // SingleCallPresenter is a separate target from SingleCallActivity; injecting the activity does
  // not fill a presenter it holds unless the presenter is also passed here.
  void inject(SingleCallPresenter presenter);

  void inject(RecommendPresenter presenter);

  void inject(NearbyPresenter presenter);

  void inject(PayPresenter presenter);

  void inject(ExitPresenter presenter);

  void inject(CouponPresenter presenter);

  void inject(TodayFatePresenter presenter);

  void inject(OnlinePresenter presenter);

  void inject(CallLogPresenter presenter);

  void inject(CloseFriendsPresenter presenter);

  void inject(ShortVideoPresenter presenter);

  void inject(TurntablePresenter presenter);

  void inject(WechatNumberPresenter presenter);

  void inject(VideoBusyPresenter presenter);

  void inject(PhoneBindPresenter presenter);

  void inject(WithdrawalPresenter presenter);

  void inject(BackgroundRunSetPresenter presenter);

  void inject(SettingNewMessagePresenter presenter);

  void inject(VoiceSignaturePresenter presenter);

  void inject(AutographPresenter presenter);

  void inject(TaskCenterPresenter presenter);

  void inject(MessageInteractPresenter presenter);

  void inject(CallLogMissedPresenter presenter);

  void inject(VideoPlayPresenter presenter);

  void inject(PhotoPreviewPresenter presenter);

  void inject(ExchangeCrystalPresenter presenter);

  void inject(EarningDetailPresenter presenter);

  void inject(ExchangeCrystalListPresenter presenter);

  void inject(TipPresenter presenter);

  // Service implementations are targets as well, so a service created with new has null @Inject
  // fields until it is passed to its overload. An injected service does not in turn inject the
  // objects it creates.
  void inject(LoginServiceImpl loginServiceImpl);

  void inject(IMServiceImpl iMServiceImpl);

  void inject(ConversationDbService conversationDbService);

  // OssServiceImpl is imported from the com.beltavik.base.service package, outside
  // com.milavia.yuanjie, yet its @Inject members still resolve against this component's three
  // modules.
  void inject(OssServiceImpl ossServiceImpl);

  void inject(SuggestServiceImpl suggestServiceImpl);

  void inject(DiamondServiceImpl diamondServiceImpl);

  void inject(ChargeServiceImpl chargeServiceImpl);

  void inject(ConversationServiceImpl conversationServiceImpl);

  void inject(WxServiceImpl wxServiceImpl);

  void inject(GiftServiceImpl giftServiceImpl);

  void inject(ContactServiceImpl contactServiceImpl);

  void inject(AlipayServiceImpl alipayServiceImpl);

  void inject(NotificationServiceImpl notificationServiceImpl);

  void inject(InsideMsgServiceImpl insideMsgServiceImpl);

  void inject(PopupServiceImpl popupServiceImpl);

  // Because the component is @Singleton, a module binding that carries any other scope annotation
  // cannot join this graph and makes the build fail.
  void inject(DataReportServiceImpl dataReportServiceImpl);

  void inject(AppVersionServiceImpl appVersionServiceImpl);

  void inject(CheckServiceImpl checkServiceImpl);

  void inject(FloatingWindowServiceImpl floatingWindowServiceImpl);

  void inject(MessageServiceImpl messageServiceImpl);

  // The interceptor is filled only when passed here; until then its @Inject fields are null, so it
  // must be injected before its first use.
  void inject(HaveBaseInfoInterceptor haveBaseInfoInterceptor);

  // EmptyInjectTarget is taken as it stands; what this call sets depends only on the @Inject
  // members that class declares or inherits.
  void inject(EmptyInjectTarget target);

  // These presenters follow the services in the listing, which changes nothing: each is still
  // matched by its exact parameter type.
  void inject(AudioPopupPresenter presenter);

  void inject(CallLogNewPresenter presenter);

  void inject(CountDownPopupPresenter presenter);

  void inject(FateMatchingPopupPresenter presenter);

  void inject(MessageNewPresenter presenter);

  void inject(RuleLikePresenter presenter);

  void inject(SettingContactUsPresenter presenter);

  void inject(WebviewPresenter presenter);

  // RiskServiceImpl is listed apart from the other services but follows the same rule: all of its
  // @Inject members must have bindings in the component for the build to succeed.
  void inject(RiskServiceImpl riskServiceImpl);

  void inject(GLSurfaceViewCameraActivity activity);

  void inject(IncomeStatementActivity activity);

  void inject(MineFansActivity activity);

  void inject(MineFollowActivity activity);

  void inject(MineWhoLookMeActivity activity);

  // This parameter is named differently from the activity, fragment and presenter parameters
  // above; only the parameter type matters to Dagger and to overload choice.
  void inject(BaseInfoFragment baseInfoFragment);

  void inject(IncreasePhrasesActivity activity);

  void inject(GiftPlayPopup popup);

  // A new target needs its import and one more overload here. Without one, passing that type
  // either fails to compile or, when an overload for a supertype exists, fills only that
  // supertype's members.
  void inject(VideoPlayPopup popup);
}
