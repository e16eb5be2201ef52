/*
 * Builds and holds the app-wide dependency graph with Dagger. The constructor wraps each
 * ServiceModule and WebApiModule factory in a DoubleCheck provider, so each service is created
 * lazily on its first get() and the same object is returned afterwards for the life of this
 * component. Each inject(...) override passes its target (an activity, fragment, popup, presenter,
 * service or interceptor) to a matching injectX helper. That helper takes shared services from the
 * providers, asks PresenterModule for a presenter on every call, and passes each value to the
 * target type's injector. Some overrides have empty bodies and set nothing. Instances are normally
 * assembled through Builder.build(), which supplies a default PresenterModule and requires the
 * other two modules.
 */
package com.milavia.yuanjie;

import com.milavia.yuanjie.interceptor.HaveBaseInfoInterceptor;
import com.milavia.yuanjie.module.PresenterModule;
import com.milavia.yuanjie.module.PresenterModule_AlbumPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_AlipayCertifyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_AudioPopupPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_AudioPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_AutographPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_BackgroundRunSetPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_BankCardPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_BlackListPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_BusyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CallLogMissedPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CallLogNewPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CallLogPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CertifyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ChargeListPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ChargePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ChargeSettingPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ContactPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ConverFragmentPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ConversationPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CountDownPopupPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_CouponPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_DelistingDatePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_EarningDetailPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ExchangeCrystalPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ExchangeCrystallistPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ExitPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ExpendDetailPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ExpendListPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_FateMatchingPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_GiftPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_GreetPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_GreetingPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_GuardListPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_HomePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_IdCardCertifyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_IncomeInfoDetailPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_IncomeInfoDetailSettledPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_IncomeInfoPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_InfoEditPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_InfoEntryPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_InteractPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_LikePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_LoginCodePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_LoginPwdPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_LoginWxPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MainPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MessageInteractPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MessageNewPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MessagePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MinePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MissionPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MomentPostPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MomentPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_MsgFriPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_NearbyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_NewFriendPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_OnlinePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PayPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PersonalDetailPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PhoneBindPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PhoneCertifyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PhoneLoginPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PhotoPreviewPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_PlazaPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_RandomPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_RealCertifyAgainPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_RealCertifyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_RecommendPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ReportPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SetWechatPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SettingContactUsPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SettingNewMessagePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SettingPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_ShortVideoPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SingleCallPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SquarePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SuggestPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_SystemMessagePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_TaskCenterPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_TipPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_TodayFatePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_TurntablePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_VideoBusyPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_VideoPlayPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_VoiceSignaturePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_WebviewPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_WechatNumberPresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_WelcomePresenterFactory;
import com.milavia.yuanjie.module.PresenterModule_WithdrawalPresenterFactory;
import com.milavia.yuanjie.module.ServiceModule;
import com.milavia.yuanjie.module.ServiceModule_AlipayServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_AppVersionServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ChargeServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_CheckServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ConfigServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ContactServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ConversationDbServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ConversationServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_DataReportServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_DiamondServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_FloatingWindowServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_ImServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_InsideMsgServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_LoginServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_MessageServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_NotificationServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_OssServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_PoputServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_RiskServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_RouterServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_SuggestServiceFactory;
import com.milavia.yuanjie.module.ServiceModule_WxServiceFactory;
import com.milavia.yuanjie.module.WebApiModule;
import com.milavia.yuanjie.module.WebApiModule_WebApiFactory;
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
import com.milavia.yuanjie.presenter.RealCertifyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.SuggestPresenterMembersInjector;
import com.milavia.yuanjie.presenter.AlbumPresenterMembersInjector;
import com.milavia.yuanjie.presenter.AlipayCertifyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ConversationPresenterMembersInjector;
import com.milavia.yuanjie.presenter.SystemMessagePresenterMembersInjector;
import com.milavia.yuanjie.presenter.TaskCenterPresenterMembersInjector;
import com.milavia.yuanjie.presenter.AudioPresenterMembersInjector;
import com.milavia.yuanjie.presenter.CouponPresenterMembersInjector;
import com.milavia.yuanjie.presenter.LoginPhonePresenterMembersInjector;
import com.milavia.yuanjie.presenter.MsgFriPresenterMembersInjector;
import com.milavia.yuanjie.presenter.RecommendPresenterMembersInjector;
import com.milavia.yuanjie.presenter.TipPresenterMembersInjector;
import com.milavia.yuanjie.presenter.AutographPresenterMembersInjector;
import com.milavia.yuanjie.presenter.EarningDetailPresenterMembersInjector;
import com.milavia.yuanjie.presenter.MessageInteractPresenterMembersInjector;
import com.milavia.yuanjie.presenter.NearbyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ReportPresenterMembersInjector;
import com.milavia.yuanjie.presenter.TodayFatePresenterMembersInjector;
import com.milavia.yuanjie.presenter.ExchangeCrystalListPresenterMembersInjector;
import com.milavia.yuanjie.presenter.HomePresenterMembersInjector;
import com.milavia.yuanjie.presenter.SetWechatPresenterMembersInjector;
import com.milavia.yuanjie.presenter.TurntablePresenterMembersInjector;
import com.milavia.yuanjie.presenter.BackgroundRunSetPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ExchangeCrystalPresenterMembersInjector;
import com.milavia.yuanjie.presenter.IdCardCertifyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.LoginPwdPresenterMembersInjector;
import com.milavia.yuanjie.presenter.SettingNewMessagePresenterMembersInjector;
import com.milavia.yuanjie.presenter.BankCardPresenterMembersInjector;
import com.milavia.yuanjie.presenter.CloseFriendsPresenterMembersInjector;
import com.milavia.yuanjie.presenter.IncomeInfoDetailPresenterMembersInjector;
import com.milavia.yuanjie.presenter.NewFriendPresenterMembersInjector;
import com.milavia.yuanjie.presenter.SettingPresenterInjector;
import com.milavia.yuanjie.presenter.VideoBusyPresenterInjector;
import com.milavia.yuanjie.presenter.BlackListPresenterInjector;
import com.milavia.yuanjie.presenter.ExitPresenterInjector;
import com.milavia.yuanjie.presenter.IncomeInfoDetailSettledPresenterInjector;
import com.milavia.yuanjie.presenter.MessagePresenterInjector;
import com.milavia.yuanjie.presenter.OnlinePresenterInjector;
import com.milavia.yuanjie.presenter.VideoPlayPresenterInjector;
import com.milavia.yuanjie.presenter.BusyPresenterInjector;
import com.milavia.yuanjie.presenter.ExpendDetailPresenterInjector;
import com.milavia.yuanjie.presenter.IncomeInfoPresenterInjector;
import com.milavia.yuanjie.presenter.LoginWxPresenterInjector;
import com.milavia.yuanjie.presenter.VoiceSignaturePresenterInjector;
import com.milavia.yuanjie.presenter.ContactPresenterInjector;
import com.milavia.yuanjie.presenter.ExpendListPresenterInjector;
import com.milavia.yuanjie.presenter.InfoEditPresenterInjector;
import com.milavia.yuanjie.presenter.CallLogMissedPresenterInjector;
import com.milavia.yuanjie.presenter.WechatNumberPresenterInjector;
import com.milavia.yuanjie.presenter.InfoEntryPresenterInjector;
import com.milavia.yuanjie.presenter.ShortVideoPresenterInjector;
import com.milavia.yuanjie.presenter.InvitePresenterInjector;
import com.milavia.yuanjie.presenter.MinePresenterInjector;
import com.milavia.yuanjie.presenter.PayPresenterInjector;
import com.milavia.yuanjie.presenter.CallLogPresenterInjector;
import com.milavia.yuanjie.presenter.MissionPresenterInjector;
import com.milavia.yuanjie.presenter.GiftPresenterInjector;
import com.milavia.yuanjie.presenter.LikePresenterInjector;
import com.milavia.yuanjie.presenter.MomentPostPresenterInjector;
import com.milavia.yuanjie.presenter.MomentPresenterInjector;
import com.milavia.yuanjie.presenter.PersonalDetailPresenterInjector;
import com.milavia.yuanjie.presenter.WelcomePresenterInjector;
import com.milavia.yuanjie.presenter.GreetPresenterMembersInjector;
import com.milavia.yuanjie.presenter.PhoneBindPresenterMembersInjector;
import com.milavia.yuanjie.presenter.WithdrawPresenterMembersInjector;
import com.milavia.yuanjie.presenter.CertifyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.PhoneCertifyPresenterMembersInjector;
import com.milavia.yuanjie.presenter.WithdrawalPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ChargeListPresenterMembersInjector;
import com.milavia.yuanjie.presenter.GreetingPresenterMembersInjector;
import com.milavia.yuanjie.presenter.PhotoPreviewPresenterMembersInjector;
import com.milavia.yuanjie.presenter.GuardListPresenterMembersInjector;
import com.milavia.yuanjie.presenter.MainPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ConverFragmentPresenterMembersInjector;
import com.milavia.yuanjie.presenter.PlazaPresenterMembersInjector;
import com.milavia.yuanjie.presenter.LoginCodePresenterMembersInjector;
import com.milavia.yuanjie.presenter.RandomMatchPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ChargePresenterMembersInjector;
import com.milavia.yuanjie.presenter.RealCertifyAgainPresenterMembersInjector;
import com.milavia.yuanjie.presenter.SingleCallPresenterMembersInjector;
import com.milavia.yuanjie.presenter.ChargeSettingPresenterMembersInjector;
import com.milavia.yuanjie.presenter.zhenghun.SquarePresenter;
import com.milavia.yuanjie.service.AlipayServiceImpl;
import com.milavia.yuanjie.service.AlipayServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.AppVersionServiceImpl;
import com.milavia.yuanjie.service.AppVersionServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.ChargeServiceImpl;
import com.milavia.yuanjie.service.ChargeServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.CheckServiceImpl;
import com.milavia.yuanjie.service.CheckServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.ContactServiceImpl;
import com.milavia.yuanjie.service.ContactServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.ConversationDbService;
import com.milavia.yuanjie.service.ConversationDbService_MembersInjector;
import com.milavia.yuanjie.service.ConversationServiceImpl;
import com.milavia.yuanjie.service.ConversationServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.DataReportServiceImpl;
import com.milavia.yuanjie.service.DataReportServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.DiamondServiceImpl;
import com.milavia.yuanjie.service.DiamondServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.FloatingWindowServiceImpl;
import com.milavia.yuanjie.service.FloatingWindowServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.GiftServiceImpl;
import com.milavia.yuanjie.service.GiftServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.IMServiceImpl;
import com.milavia.yuanjie.service.IMServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.InsideMsgServiceImpl;
import com.milavia.yuanjie.service.InsideMsgServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.LoginServiceImpl;
import com.milavia.yuanjie.service.LoginServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.MessageServiceImpl;
import com.milavia.yuanjie.service.MessageServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.NotificationServiceImpl;
import com.milavia.yuanjie.service.NotificationServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.PopupServiceImpl;
import com.milavia.yuanjie.service.PopupServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.RiskServiceImpl;
import com.milavia.yuanjie.service.SuggestServiceImpl;
import com.milavia.yuanjie.service.SuggestServiceImpl_MembersInjector;
import com.milavia.yuanjie.service.WxServiceImpl;
import com.milavia.yuanjie.service.WxServiceImpl_MembersInjector;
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
import com.milavia.yuanjie.view.activity.EarningDetailActivityInjector;
import com.milavia.yuanjie.view.activity.LikeActivityInjector;
import com.milavia.yuanjie.view.activity.PhoneBindActivityInjector;
import com.milavia.yuanjie.view.activity.CertifyActivityInjector;
import com.milavia.yuanjie.view.activity.IncomeInfoActivityInjector;
import com.milavia.yuanjie.view.activity.SettingNewMessageActivityInjector;
import com.milavia.yuanjie.view.activity.AccountSecurityActivityInjector;
import com.milavia.yuanjie.view.activity.CertifyTipActivityInjector;
import com.milavia.yuanjie.view.activity.ExchangeCrystalActivityInjector;
import com.milavia.yuanjie.view.activity.LoginPhoneActivityInjector;
import com.milavia.yuanjie.view.activity.RealCertifyAgainActivityInjector;
import com.milavia.yuanjie.view.activity.AlbumActivityInjector;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailActivityInjector;
import com.milavia.yuanjie.view.activity.LoginPhoneNewActivityInjector;
import com.milavia.yuanjie.view.activity.MomentActivityInjector;
import com.milavia.yuanjie.view.activity.ReportActivityInjector;
import com.milavia.yuanjie.view.activity.WelcomeActivityInjector;
import com.milavia.yuanjie.view.activity.LoginPwdActivityInjector;
import com.milavia.yuanjie.view.activity.AlipayCertifyActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ExchangeCrystalListActivityMembersInjector;
import com.milavia.yuanjie.view.activity.IncomeInfoDetailSettledActivityMembersInjector;
import com.milavia.yuanjie.view.activity.MomentPostActivityMembersInjector;
import com.milavia.yuanjie.view.activity.WhoHasSeenMeActivityMembersInjector;
import com.milavia.yuanjie.view.activity.AudioActivityMembersInjector;
import com.milavia.yuanjie.view.activity.PhotoPreviewActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ExpendDetailActivityMembersInjector;
import com.milavia.yuanjie.view.activity.NewFriendActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ExpendListActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ShortVideoActivityMembersInjector;
import com.milavia.yuanjie.view.activity.AutographActivityMembersInjector;
import com.milavia.yuanjie.view.activity.PrivacySetActivityMembersInjector;
import com.milavia.yuanjie.view.activity.SetAudioActivityMembersInjector;
import com.milavia.yuanjie.view.activity.SystemMessageActivityMembersInjector;
import com.milavia.yuanjie.view.activity.OnlineActivityMembersInjector;
import com.milavia.yuanjie.view.activity.WithdrawalActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ChargeActivityMembersInjector;
import com.milavia.yuanjie.view.activity.TargetPlazaActivityMembersInjector;
import com.milavia.yuanjie.view.activity.BackgroundRunSetActivityMembersInjector;
import com.milavia.yuanjie.view.activity.BankCardActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ChargeDetailActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ConversationActivityMembersInjector;
import com.milavia.yuanjie.view.activity.GreetingActivityMembersInjector;
import com.milavia.yuanjie.view.activity.RandomMatchActivityMembersInjector;
import com.milavia.yuanjie.view.activity.TaskCenterActivityMembersInjector;
import com.milavia.yuanjie.view.activity.ChargeListActivityMembersInjector;
import com.milavia.yuanjie.view.activity.SetWechatActivityMembersInjector;
import com.milavia.yuanjie.view.activity.LoginSwipeActivityMembersInjector;
import com.milavia.yuanjie.view.activity.VideoPlayActivityMembersInjector;
import com.milavia.yuanjie.view.activity.GuardListActivityMembersInjector;
import com.milavia.yuanjie.view.activity.LoginWxActivityMembersInjector;
import com.milavia.yuanjie.view.activity.BestPartnerActivityMembersInjector;
import com.milavia.yuanjie.view.activity.PersonalDetailActivityMembersInjector;
import com.milavia.yuanjie.view.activity.CouponActivityInjector;
import com.milavia.yuanjie.view.activity.IdCardCertifyActivityInjector;
import com.milavia.yuanjie.view.activity.VoiceSignatureActivityInjector;
import com.milavia.yuanjie.view.activity.ChargeSettingActivityInjector;
import com.milavia.yuanjie.view.activity.InfoEditActivityInjector;
import com.milavia.yuanjie.view.activity.MainActivityInjector;
import com.milavia.yuanjie.view.activity.WebviewActivityInjector;
import com.milavia.yuanjie.view.activity.BlackListActivityInjector;
import com.milavia.yuanjie.view.activity.CollectLikeActivityInjector;
import com.milavia.yuanjie.view.activity.RealCertifyActivityInjector;
import com.milavia.yuanjie.view.activity.SettingActivityInjector;
import com.milavia.yuanjie.view.activity.BusyVideoActivityInjector;
import com.milavia.yuanjie.view.activity.SettingContactUsActivityInjector;
import com.milavia.yuanjie.view.activity.WechatNumberActivityInjector;
import com.milavia.yuanjie.view.activity.CommonSetActivityInjector;
import com.milavia.yuanjie.view.activity.InfoEntryActivityInjector;
import com.milavia.yuanjie.view.activity.zhenghun.MessageNotificationActivity;
import com.milavia.yuanjie.view.activity.zhenghun.PublishSearchActivity;
import com.milavia.yuanjie.view.activity.zhenghun.ZhengHunActivity;
import com.milavia.yuanjie.view.activity.zhenghun.MessageNotificationActivityMembersInjector;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.MyMarriageFragment;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.SquareFragment;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.MyMarriageFragmentMembersInjector;
import com.milavia.yuanjie.view.activity.zhenghun.fragment.SquareFragmentMembersInjector;
import com.milavia.yuanjie.view.activity.zhenghun.PublishSearchActivityMembersInjector;
import com.milavia.yuanjie.view.activity.zhenghun.ZhengHunActivityMembersInjector;
import com.milavia.yuanjie.view.delisting.DelistingDateDetialActivity;
import com.milavia.yuanjie.view.delisting.DelistingDateDetialActivityMembersInjector;
import com.milavia.yuanjie.view.delisting.DelistingDatePresenter;
import com.milavia.yuanjie.view.delisting.DelistingDatePresenterMembersInjector;
import com.milavia.yuanjie.view.delisting.DelistingStoryActivity;
import com.milavia.yuanjie.view.delisting.DelistingStoryActivityMembersInjector;
import com.milavia.yuanjie.view.delisting.fragment.DelistingDateFragment;
import com.milavia.yuanjie.view.delisting.fragment.DelistingDateFragmentMembersInjector;
import com.milavia.yuanjie.view.fatematching.FateMatchingActivity;
import com.milavia.yuanjie.view.fatematching.FateMatchingActivityMembersInjector;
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
import com.milavia.yuanjie.view.fragment.ExpendListFragmentInjector;
import com.milavia.yuanjie.view.fragment.LookedMeFragmentInjector;
import com.milavia.yuanjie.view.fragment.QualityFragmentInjector;
import com.milavia.yuanjie.view.fragment.BothLikeFragmentInjector;
import com.milavia.yuanjie.view.fragment.MessageFragmentInjector;
import com.milavia.yuanjie.view.fragment.FindFragmentInjector;
import com.milavia.yuanjie.view.fragment.HomeFindFragmentInjector;
import com.milavia.yuanjie.view.fragment.CallLogFragmentInjector;
import com.milavia.yuanjie.view.fragment.MessageInteractFragmentInjector;
import com.milavia.yuanjie.view.fragment.RecommendFragmentInjector;
import com.milavia.yuanjie.view.fragment.SuggestFragmentInjector;
import com.milavia.yuanjie.view.fragment.MessageNewFragmentInjector;
import com.milavia.yuanjie.view.fragment.CallLogMissedFragmentInjector;
import com.milavia.yuanjie.view.fragment.FindUserFragmentInjector;
import com.milavia.yuanjie.view.fragment.HomeFragmentInjector;
import com.milavia.yuanjie.view.fragment.CallLogNewFragmentInjector;
import com.milavia.yuanjie.view.fragment.MsgFriFragmentInjector;
import com.milavia.yuanjie.view.fragment.ChargeListFragmentInjector;
import com.milavia.yuanjie.view.fragment.TargetPlazaFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.MsgLookedMeFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.NearbyFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.CloseFriendsFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.HomeNewFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.NewFriendFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.PersonVideoFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.ContactFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.ILikeFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.MineFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.FixCustomConversationFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.ExcellentFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.LikeMeFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.MomentFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.PlazaFragmentMembersInjector;
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment;
import com.milavia.yuanjie.view.freegold.CommonPhrasesActivity;
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivity;
import com.milavia.yuanjie.view.freegold.IncreasePhrasesActivity;
import com.milavia.yuanjie.view.freegold.CommonPhrasesActivityInjector;
import com.milavia.yuanjie.view.freegold.FreeGoldCoinsActivityInjector;
import com.milavia.yuanjie.view.popup.AudioPopup;
import com.milavia.yuanjie.view.popup.BusyTipsPopup;
import com.milavia.yuanjie.view.popup.ExitPopup;
import com.milavia.yuanjie.view.popup.FateMatchingPopup;
import com.milavia.yuanjie.view.popup.GiftPlayPopup;
import com.milavia.yuanjie.view.popup.GiftPopup;
import com.milavia.yuanjie.view.popup.GreetPopup;
import com.milavia.yuanjie.view.popup.EvaluatePopup;
import com.milavia.yuanjie.view.popup.EvaluatePopupInjector;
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
import com.milavia.yuanjie.view.popup.FateMatchingPopupInjector;
import com.milavia.yuanjie.view.popup.TurntablePopupInjector;
import com.milavia.yuanjie.view.popup.IsEvaluatePopupInjector;
import com.milavia.yuanjie.view.popup.PayPopupInjector;
import com.milavia.yuanjie.view.popup.AudioPopupInjector;
import com.milavia.yuanjie.view.popup.BusyTipsPopupInjector;
import com.milavia.yuanjie.view.popup.SuggestPopupInjector;
import com.milavia.yuanjie.view.popup.GiftPopupInjector;
import com.milavia.yuanjie.view.popup.MissionPopupInjector;
import com.milavia.yuanjie.view.popup.GreetPopupInjector;
import com.milavia.yuanjie.view.popup.ExitPopupInjector;
import com.milavia.yuanjie.view.popup.PhoneCertifyPopupInjector;
import com.milavia.yuanjie.view.popup.TipPopupInjector;
import com.milavia.yuanjie.view.popup.PayCountDownPopupInjector;
import com.milavia.yuanjie.view.popup.TodayFatePopupInjector;
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity;
import com.milavia.yuanjie.view.widget.PhotoPreviewsActivity_MembersInjector;
import com.milavia.yuanjie.view.widget.VideoPlaysActivity;
import com.milavia.yuanjie.view.widget.VideoPlaysActivity_MembersInjector;
import com.milavia.yuanjie.wxapi.WXEntryActivity;
import com.milavia.yuanjie.wxapi.WXPayEntryActivity;
import com.beltavik.base.rest.WebApi;
import com.beltavik.base.service.OssServiceImpl;
import com.beltavik.base.service.OssServiceImplMembersInjector;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IAlipayService;
import com.beltavik.interfaces.service.IAppVersionService;
import com.beltavik.interfaces.service.IChargeService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IConversationService;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.IDiamondService;
import com.beltavik.interfaces.service.IFloatingWindowService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.IInsideMsgService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IMessageService;
import com.beltavik.interfaces.service.INotificationService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.IPopupService;
import com.beltavik.interfaces.service.IRiskService;
import com.beltavik.interfaces.service.ISuggestService;
import com.beltavik.interfaces.service.IWxService;

import conversationlistinject.FixConversationListFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import injecttarget.EmptyInjectTarget;

import interceptorinject.HaveBaseInfoInterceptorMembersInjector;

import io.rong.callkit.SingleCallActivity;
import io.rong.callkit.SingleCallActivity_MembersInjector;

import javax.inject.Provider;

import squareinject.SquarePresenterMembersInjector;

import wxapiinject.WXEntryActivityMembersInjector;
import wxapiinject.WXPayEntryActivityMembersInjector;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Memoized login service. Many helpers request it. InfoEntryActivity, LoginPhoneActivity and
   * LoginPhoneNewActivity request it twice, so both of their login-related fields receive the
   * identical object.
   */
  public Provider<ILoginService> loginServiceProvider;

  /**
   * Memoized IM service. Presenters, fragments and several service implementations such as
   * SuggestServiceImpl and PopupServiceImpl share it. IMServiceImpl's own helper never requests
   * it.
   */
  public Provider<IImService> imServiceProvider;

  /**
   * Memoized router service. Almost every activity and fragment helper requests it, as do
   * FloatingWindowServiceImpl, DataReportServiceImpl, PopupServiceImpl, LoginServiceImpl and
   * IMServiceImpl.
   */
  public Provider<IRouterService> routerServiceProvider;

  /**
   * Memoized WebApi. It is the only provider built from WebApiModule; all the others come from
   * ServiceModule. OssServiceImpl's helper requests nothing but this one.
   */
  public Provider<WebApi> webApiProvider;

  /**
   * Memoized app-version service. Only six helpers request it: FindFragment, HomeFindFragment,
   * HomeFragment, HomeNewFragment, WebviewActivity and LoginSwipeActivity.
   */
  public Provider<IAppVersionService> appVersionServiceProvider;

  /**
   * Memoized conversation database service. Message, recommendation and friend-list targets,
   * MainActivity, BusyPresenter and the IM and popup service implementations all share this one
   * object.
   */
  public Provider<IConversationDbService> conversationDbServiceProvider;

  /**
   * Memoized check service. It is widely requested by activities and fragments, and also by
   * FloatingWindowServiceImpl, ConversationServiceImpl, IMServiceImpl and SquarePresenter.
   */
  public Provider<ICheckService> checkServiceProvider;

  /**
   * Memoized config service. It goes mainly to certification, media-capture, login-swipe and
   * info-entry targets, and to AppVersionServiceImpl. No helper in this class populates a config
   * service implementation.
   */
  public Provider<IConfigService> configServiceProvider;

  /**
   * Memoized WeChat service. Login, certification and payment targets receive it. WXEntryActivity
   * and WXPayEntryActivity receive nothing else.
   */
  public Provider<IWxService> wxServiceProvider;

  /**
   * Memoized risk service. It is requested only by the MainActivity and LoginServiceImpl helpers.
   * The inject override for RiskServiceImpl itself is empty.
   */
  public Provider<IRiskService> riskServiceProvider;

  /**
   * Memoized notification service. MainActivity, FindFragment, MessageFragment, MineFragment, the
   * three settings activities that also take a check service, and IMServiceImpl share it.
   */
  public Provider<INotificationService> notificationServiceProvider;

  /**
   * Memoized message service. MainActivity and IMServiceImpl request it. MessageServiceImpl's own
   * helper gives that object only the web API and the login service.
   */
  public Provider<IMessageService> messageServiceProvider;

  /**
   * Memoized floating-window service. MainActivity and IMServiceImpl share this single instance.
   */
  public Provider<IFloatingWindowService> floatingWindowServiceProvider;

  /**
   * Memoized in-app message service. MainActivity, ConversationActivity and IMServiceImpl request
   * it.
   */
  public Provider<IInsideMsgService> insideMsgServiceProvider;

  /**
   * Memoized popup service. It is backed by ServiceModule's Poput factory and requested by
   * MainActivity, FindFragment and HomePresenter.
   */
  public Provider<IPopupService> popupServiceProvider;

  /**
   * Memoized OSS service. Many presenters and service implementations request it. OssServiceImpl's
   * own helper does not, because it takes only the web API.
   */
  public Provider<IOssService> ossServiceProvider;

  /**
   * Memoized Alipay service. Only ChargeActivity and PayPopup request it, in both cases together
   * with the WeChat service.
   */
  public Provider<IAlipayService> alipayServiceProvider;

  /**
   * Memoized conversation service. The call screens (SingleCallActivity and SingleCallPresenter),
   * ConverFragmentPresenter and IMServiceImpl use it.
   */
  public Provider<IConversationService> conversationServiceProvider;

  /**
   * Memoized data-report service. MainPresenter, SingleCallActivity, CheckServiceImpl,
   * IMServiceImpl and PopupServiceImpl request it.
   */
  public Provider<IDataReportService> dataReportServiceProvider;

  /**
   * Memoized suggest service. Recommendation, matching, contact and conversation presenters use
   * it, as do IsEvaluatePopup and ContactServiceImpl.
   */
  public Provider<ISuggestService> suggestServiceProvider;

  /**
   * Memoized contact service. MainPresenter, MsgFriPresenter, ContactPresenter, NearbyPresenter,
   * NewFriendPresenter, ConversationPresenter and IsEvaluatePopup share it.
   */
  public Provider<IContactService> contactServiceProvider;

  /**
   * Memoized diamond service. Only the charge and pay presenters request it.
   */
  public Provider<IDiamondService> diamondServiceProvider;

  /**
   * Memoized charge service. It is paired with the diamond service in ChargePresenter and
   * PayPresenter.
   */
  public Provider<IChargeService> chargeServiceProvider;

  /**
   * The final presenterModule field must be assigned here, before initialize runs. Every presenter
   * request in the helpers reads that field rather than a constructor argument.
   */
  public DaggerAppComponent(PresenterModule presenterModuleParam, ServiceModule serviceModuleParam, WebApiModule webApiModuleParam) {
    this.presenterModule = presenterModuleParam;

    initialize(presenterModuleParam, serviceModuleParam, webApiModuleParam);
  }

  /**
   * Returns a fresh Builder each time. Builder's constructor is private, so this method is how
   * callers outside the class obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Consulted on every presenter request. Presenters are never cached by this component, so each
   * injection that needs one makes a new call on this module.
   */
  public final PresenterModule presenterModule;

  /**
   * Wraps each module factory in DoubleCheck. No service is constructed here: construction happens
   * on a provider's first get(), so the order of these lines does not decide creation order.
   * Calling this again would replace every provider, and later injections would then receive newly
   * built services rather than the ones already handed out.
   */
  public final void initialize(PresenterModule presenterModuleParam, ServiceModule serviceModuleParam, WebApiModule webApiModuleParam) {
    this.loginServiceProvider = DoubleCheck.provider(ServiceModule_LoginServiceFactory.create(serviceModuleParam));
    this.imServiceProvider = DoubleCheck.provider(ServiceModule_ImServiceFactory.create(serviceModuleParam));
    this.routerServiceProvider = DoubleCheck.provider(ServiceModule_RouterServiceFactory.create(serviceModuleParam));
    // The only provider fed by WebApiModule rather than ServiceModule.
    this.webApiProvider = DoubleCheck.provider(WebApiModule_WebApiFactory.create(webApiModuleParam));
    this.appVersionServiceProvider = DoubleCheck.provider(ServiceModule_AppVersionServiceFactory.create(serviceModuleParam));
    this.conversationDbServiceProvider = DoubleCheck.provider(ServiceModule_ConversationDbServiceFactory.create(serviceModuleParam));
    this.checkServiceProvider = DoubleCheck.provider(ServiceModule_CheckServiceFactory.create(serviceModuleParam));
    this.configServiceProvider = DoubleCheck.provider(ServiceModule_ConfigServiceFactory.create(serviceModuleParam));
    this.wxServiceProvider = DoubleCheck.provider(ServiceModule_WxServiceFactory.create(serviceModuleParam));
    this.riskServiceProvider = DoubleCheck.provider(ServiceModule_RiskServiceFactory.create(serviceModuleParam));
    this.notificationServiceProvider = DoubleCheck.provider(ServiceModule_NotificationServiceFactory.create(serviceModuleParam));
    this.messageServiceProvider = DoubleCheck.provider(ServiceModule_MessageServiceFactory.create(serviceModuleParam));
    this.floatingWindowServiceProvider = DoubleCheck.provider(ServiceModule_FloatingWindowServiceFactory.create(serviceModuleParam));
    this.insideMsgServiceProvider = DoubleCheck.provider(ServiceModule_InsideMsgServiceFactory.create(serviceModuleParam));
    // The popup service is obtained through ServiceModule's Poput-named factory.
    this.popupServiceProvider = DoubleCheck.provider(ServiceModule_PoputServiceFactory.create(serviceModuleParam));
    this.ossServiceProvider = DoubleCheck.provider(ServiceModule_OssServiceFactory.create(serviceModuleParam));
    this.alipayServiceProvider = DoubleCheck.provider(ServiceModule_AlipayServiceFactory.create(serviceModuleParam));
    this.conversationServiceProvider = DoubleCheck.provider(ServiceModule_ConversationServiceFactory.create(serviceModuleParam));
    this.dataReportServiceProvider = DoubleCheck.provider(ServiceModule_DataReportServiceFactory.create(serviceModuleParam));
    this.suggestServiceProvider = DoubleCheck.provider(ServiceModule_SuggestServiceFactory.create(serviceModuleParam));
    this.contactServiceProvider = DoubleCheck.provider(ServiceModule_ContactServiceFactory.create(serviceModuleParam));
    this.diamondServiceProvider = DoubleCheck.provider(ServiceModule_DiamondServiceFactory.create(serviceModuleParam));
    this.chargeServiceProvider = DoubleCheck.provider(ServiceModule_ChargeServiceFactory.create(serviceModuleParam));
  }

  /**
   * Each override like this one passes its target to the matching helper. The helper returns the
   * same instance, and the override discards that return value.
   */
  @Override
  public void inject(HomeFindFragment fragment) {
    injectHomeFindFragment(fragment);
  }

  @Override
  public void inject(FindUserFragment fragment) {
    injectFindUserFragment(fragment);
  }

  @Override
  public void inject(LoginPhoneNewActivity activity) {
    injectLoginPhoneNewActivity(activity);
  }

  @Override
  public void inject(TargetPlazaFragment fragment) {
    injectTargetPlazaFragment(fragment);
  }

  @Override
  public void inject(TargetPlazaActivity activity) {
    injectTargetPlazaActivity(activity);
  }

  @Override
  public void inject(SetAudioActivity activity) {
    injectSetAudioActivity(activity);
  }

  @Override
  public void inject(WXEntryActivity activity) {
    injectWXEntryActivity(activity);
  }

  @Override
  public void inject(WXPayEntryActivity activity) {
    injectWXPayEntryActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(WelcomeActivity activity) {
    injectWelcomeActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(AccountSecurityActicity activity) {
    injectAccountSecurityActicity(activity);
  }

  @Override
  public void inject(SettingContactUsActivity activity) {
    injectSettingContactUsActivity(activity);
  }

  @Override
  public void inject(SetWechatActivity activity) {
    injectSetWechatActivity(activity);
  }

  @Override
  public void inject(ChargeSettingActivity activity) {
    injectChargeSettingActivity(activity);
  }

  @Override
  public void inject(LoginPwdActivity activity) {
    injectLoginPwdActivity(activity);
  }

  @Override
  public void inject(LoginSwipeActivity activity) {
    injectLoginSwipeActivity(activity);
  }

  @Override
  public void inject(LoginWxActivity activity) {
    injectLoginWxActivity(activity);
  }

  @Override
  public void inject(InfoEntryActivity activity) {
    injectInfoEntryActivity(activity);
  }

  @Override
  public void inject(ChargeActivity activity) {
    injectChargeActivity(activity);
  }

  @Override
  public void inject(PersonalDetailActivity activity) {
    injectPersonalDetailActivity(activity);
  }

  @Override
  public void inject(InfoEditActivity activity) {
    injectInfoEditActivity(activity);
  }

  @Override
  public void inject(MomentActivity activity) {
    injectMomentActivity(activity);
  }

  @Override
  public void inject(MomentPostActivity activity) {
    injectMomentPostActivity(activity);
  }

  @Override
  public void inject(CertifyTipActivity activity) {
    injectCertifyTipActivity(activity);
  }

  @Override
  public void inject(CertifyActivity activity) {
    injectCertifyActivity(activity);
  }

  @Override
  public void inject(ConversationActivity activity) {
    injectConversationActivity(activity);
  }

  @Override
  public void inject(GuardListActivity activity) {
    injectGuardListActivity(activity);
  }

  @Override
  public void inject(RandomMatchActivity activity) {
    injectRandomMatchActivity(activity);
  }

  @Override
  public void inject(NewFriendActivity activity) {
    injectNewFriendActivity(activity);
  }

  @Override
  public void inject(IdCardCertifyActivity activity) {
    injectIdCardCertifyActivity(activity);
  }

  @Override
  public void inject(LikeActivity activity) {
    injectLikeActivity(activity);
  }

  @Override
  public void inject(ZhengHunActivity activity) {
    injectZhengHunActivity(activity);
  }

  @Override
  public void inject(SquareFragment fragment) {
    injectSquareFragment(fragment);
  }

  @Override
  public void inject(MyMarriageFragment fragment) {
    injectMyMarriageFragment(fragment);
  }

  /**
   * Fills SquarePresenter with five shared services. SquareFragment and MyMarriageFragment obtain
   * their presenter from PresenterModule instead of through this path.
   */
  @Override
  public void inject(SquarePresenter presenter) {
    injectSquarePresenter(presenter);
  }

  @Override
  public void inject(PublishSearchActivity activity) {
    injectPublishSearchActivity(activity);
  }

  @Override
  public void inject(MessageNotificationActivity activity) {
    injectMessageNotificationActivity(activity);
  }

  @Override
  public void inject(FreeGoldCoinsActivity activity) {
    injectFreeGoldCoinsActivity(activity);
  }

  @Override
  public void inject(DelistingStoryActivity activity) {
    injectDelistingStoryActivity(activity);
  }

  @Override
  public void inject(DelistingDateFragment fragment) {
    injectDelistingDateFragment(fragment);
  }

  /**
   * Fills DelistingDatePresenter. DelistingDateFragment gets its presenter object separately, from
   * the module's delisting-date factory.
   */
  @Override
  public void inject(DelistingDatePresenter presenter) {
    injectDelistingDatePresenter(presenter);
  }

  @Override
  public void inject(DelistingDateDetialActivity activity) {
    injectDelistingDateDetialActivity(activity);
  }

  @Override
  public void inject(CommonPhrasesActivity activity) {
    injectCommonPhrasesActivity(activity);
  }

  @Override
  public void inject(BestPartnerActivity activity) {
    injectBestPartnerActivity(activity);
  }

  /**
   * Routes to the helper that uses the injector from the conversationlistinject package.
   */
  @Override
  public void inject(FixConversationListFragment fragment) {
    injectFixConversationListFragment(fragment);
  }

  @Override
  public void inject(CollectLikeActivity activity) {
    injectCollectLikeActivity(activity);
  }

  @Override
  public void inject(WhoHasSeenMeActivity activity) {
    injectWhoHasSeenMeActivity(activity);
  }

  @Override
  public void inject(FateMatchingActivity activity) {
    injectFateMatchingActivity(activity);
  }

  @Override
  public void inject(ChargeListActivity activity) {
    injectChargeListActivity(activity);
  }

  @Override
  public void inject(ExpendListActivity activity) {
    injectExpendListActivity(activity);
  }

  @Override
  public void inject(BankCardActivity activity) {
    injectBankCardActivity(activity);
  }

  @Override
  public void inject(SystemMessageActivity activity) {
    injectSystemMessageActivity(activity);
  }

  @Override
  public void inject(BlackListActivity activity) {
    injectBlackListActivity(activity);
  }

  @Override
  public void inject(AudioActivity activity) {
    injectAudioActivity(activity);
  }

  @Override
  public void inject(GreetingActivity activity) {
    injectGreetingActivity(activity);
  }

  @Override
  public void inject(ReportActivity activity) {
    injectReportActivity(activity);
  }

  @Override
  public void inject(IncomeInfoActivity activity) {
    injectIncomeInfoActivity(activity);
  }

  @Override
  public void inject(RealCertifyActivity activity) {
    injectRealCertifyActivity(activity);
  }

  @Override
  public void inject(RealCertifyAgainActivity activity) {
    injectRealCertifyAgainActivity(activity);
  }

  @Override
  public void inject(AlipayCertifyActivity activity) {
    injectAlipayCertifyActivity(activity);
  }

  @Override
  public void inject(ChargeDetailActivity activity) {
    injectChargeDetailActivity(activity);
  }

  @Override
  public void inject(AlbumActivity activity) {
    injectAlbumActivity(activity);
  }

  @Override
  public void inject(CommonSetActivity activity) {
    injectCommonSetActivity(activity);
  }

  @Override
  public void inject(PrivacySetActivity activity) {
    injectPrivacySetActivity(activity);
  }

  @Override
  public void inject(WebviewActivity activity) {
    injectWebviewActivity(activity);
  }

  @Override
  public void inject(ExpendDetailActivity activity) {
    injectExpendDetailActivity(activity);
  }

  @Override
  public void inject(LoginPhoneActivity activity) {
    injectLoginPhoneActivity(activity);
  }

  @Override
  public void inject(IncomeInfoDetailActivity activity) {
    injectIncomeInfoDetailActivity(activity);
  }

  @Override
  public void inject(IncomeInfoDetailSettledActivity activity) {
    injectIncomeInfoDetailSettledActivity(activity);
  }

  /**
   * SingleCallActivity comes from the io.rong.callkit package but is populated here like the app's
   * own screens.
   */
  @Override
  public void inject(SingleCallActivity activity) {
    injectSingleCallActivity(activity);
  }

  @Override
  public void inject(CouponActivity activity) {
    injectCouponActivity(activity);
  }

  @Override
  public void inject(OnlineActivity activity) {
    injectOnlineActivity(activity);
  }

  @Override
  public void inject(ShortVideoActivity activity) {
    injectShortVideoActivity(activity);
  }

  @Override
  public void inject(WechatNumberActivity activity) {
    injectWechatNumberActivity(activity);
  }

  @Override
  public void inject(BusyVideoActivity activity) {
    injectBusyVideoActivity(activity);
  }

  @Override
  public void inject(BackgroundRunSetActivity activity) {
    injectBackgroundRunSetActivity(activity);
  }

  @Override
  public void inject(VoiceSignatureActivity activity) {
    injectVoiceSignatureActivity(activity);
  }

  @Override
  public void inject(AutographActivity activity) {
    injectAutographActivity(activity);
  }

  @Override
  public void inject(TaskCenterActivity activity) {
    injectTaskCenterActivity(activity);
  }

  @Override
  public void inject(VideoPlayActivity activity) {
    injectVideoPlayActivity(activity);
  }

  @Override
  public void inject(VideoPlaysActivity activity) {
    injectVideoPlaysActivity(activity);
  }

  @Override
  public void inject(PhotoPreviewActivity activity) {
    injectPhotoPreviewActivity(activity);
  }

  @Override
  public void inject(PhotoPreviewsActivity activity) {
    injectPhotoPreviewsActivity(activity);
  }

  @Override
  public void inject(ExchangeCrystalActivity activity) {
    injectExchangeCrystalActivity(activity);
  }

  @Override
  public void inject(EarningDetailActivity activity) {
    injectEarningDetailActivity(activity);
  }

  @Override
  public void inject(ExchangeCrystalListActivity activity) {
    injectExchangeCrystalListActivity(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(FindFragment fragment) {
    injectFindFragment(fragment);
  }

  @Override
  public void inject(HomeNewFragment fragment) {
    injectHomeNewFragment(fragment);
  }

  @Override
  public void inject(MessageFragment fragment) {
    injectMessageFragment(fragment);
  }

  @Override
  public void inject(ContactFragment fragment) {
    injectContactFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(SuggestFragment fragment) {
    injectSuggestFragment(fragment);
  }

  @Override
  public void inject(FixCustomConversationFragment fragment) {
    injectFixCustomConversationFragment(fragment);
  }

  @Override
  public void inject(PlazaFragment fragment) {
    injectPlazaFragment(fragment);
  }

  @Override
  public void inject(MsgFriFragment fragment) {
    injectMsgFriFragment(fragment);
  }

  @Override
  public void inject(NewFriendFragment fragment) {
    injectNewFriendFragment(fragment);
  }

  @Override
  public void inject(ChargeListFragment fragment) {
    injectChargeListFragment(fragment);
  }

  @Override
  public void inject(ExpendListFragment fragment) {
    injectExpendListFragment(fragment);
  }

  @Override
  public void inject(RecommendFragment fragment) {
    injectRecommendFragment(fragment);
  }

  @Override
  public void inject(QualityFragment fragment) {
    injectQualityFragment(fragment);
  }

  @Override
  public void inject(ExcellentFragment fragment) {
    injectExcellentFragment(fragment);
  }

  @Override
  public void inject(NearbyFragment fragment) {
    injectNearbyFragment(fragment);
  }

  @Override
  public void inject(CallLogFragment fragment) {
    injectCallLogFragment(fragment);
  }

  @Override
  public void inject(CloseFriendsFragment fragment) {
    injectCloseFriendsFragment(fragment);
  }

  @Override
  public void inject(BothLikeFragment fragment) {
    injectBothLikeFragment(fragment);
  }

  @Override
  public void inject(LikeMeFragment fragment) {
    injectLikeMeFragment(fragment);
  }

  @Override
  public void inject(ILikeFragment fragment) {
    injectILikeFragment(fragment);
  }

  @Override
  public void inject(LookedMeFragment fragment) {
    injectLookedMeFragment(fragment);
  }

  @Override
  public void inject(MsgLookedMeFragment fragment) {
    injectMsgLookedMeFragment(fragment);
  }

  @Override
  public void inject(PhoneBindActivity activity) {
    injectPhoneBindActivity(activity);
  }

  @Override
  public void inject(WithdrawalActivity activity) {
    injectWithdrawalActivity(activity);
  }

  @Override
  public void inject(SettingNewMessageActivity activity) {
    injectSettingNewMessageActivity(activity);
  }

  @Override
  public void inject(MessageNewFragment fragment) {
    injectMessageNewFragment(fragment);
  }

  @Override
  public void inject(MessageInteractFragment fragment) {
    injectMessageInteractFragment(fragment);
  }

  @Override
  public void inject(CallLogNewFragment fragment) {
    injectCallLogNewFragment(fragment);
  }

  @Override
  public void inject(CallLogMissedFragment fragment) {
    injectCallLogMissedFragment(fragment);
  }

  @Override
  public void inject(MomentFragment fragment) {
    injectMomentFragment(fragment);
  }

  @Override
  public void inject(PersonVideoFragment fragment) {
    injectPersonVideoFragment(fragment);
  }

  @Override
  public void inject(SuggestPopup popup) {
    injectSuggestPopup(popup);
  }

  @Override
  public void inject(GiftPopup popup) {
    injectGiftPopup(popup);
  }

  @Override
  public void inject(IsEvaluatePopup popup) {
    injectIsEvaluatePopup(popup);
  }

  /**
   * Populated inline rather than through a helper. It receives the login service and then the web
   * API, and no presenter. IsEvaluatePopup, by contrast, gets seven services through
   * injectIsEvaluatePopup.
   */
  @Override
  public void inject(EvaluatePopup popup) {
    EvaluatePopupInjector.setLoginService(popup, loginServiceProvider.get());
    EvaluatePopupInjector.setWebApi(popup, webApiProvider.get());
  }

  @Override
  public void inject(MissionPopup popup) {
    injectMissionPopup(popup);
  }

  @Override
  public void inject(AudioPopup popup) {
    injectAudioPopup(popup);
  }

  @Override
  public void inject(PhoneCertifyPopup popup) {
    injectPhoneCertifyPopup(popup);
  }

  @Override
  public void inject(GreetPopup popup) {
    injectGreetPopup(popup);
  }

  @Override
  public void inject(PayCountDownPopup popup) {
    injectPayCountDownPopup(popup);
  }

  @Override
  public void inject(PayPopup popup) {
    injectPayPopup(popup);
  }

  @Override
  public void inject(ExitPopup popup) {
    injectExitPopup(popup);
  }

  @Override
  public void inject(TodayFatePopup popup) {
    injectTodayFatePopup(popup);
  }

  @Override
  public void inject(TurntablePopup popup) {
    injectTurntablePopup(popup);
  }

  @Override
  public void inject(BusyTipsPopup popup) {
    injectBusyTipsPopup(popup);
  }

  @Override
  public void inject(FateMatchingPopup popup) {
    injectFateMatchingPopup(popup);
  }

  @Override
  public void inject(TipPopup popup) {
    injectTipPopup(popup);
  }

  /**
   * Presenter overrides start here. A presenter handed to a view by PresenterModule receives these
   * services only when something also calls the matching inject method on that presenter.
   */
  @Override
  public void inject(MainPresenter presenter) {
    injectMainPresenter(presenter);
  }

  @Override
  public void inject(WelcomePresenter presenter) {
    injectWelcomePresenter(presenter);
  }

  @Override
  public void inject(SettingPresenter presenter) {
    injectSettingPresenter(presenter);
  }

  @Override
  public void inject(SetWechatPresenter presenter) {
    injectSetWechatPresenter(presenter);
  }

  @Override
  public void inject(ChargeSettingPresenter presenter) {
    injectChargeSettingPresenter(presenter);
  }

  @Override
  public void inject(LoginPwdPresenter presenter) {
    injectLoginPwdPresenter(presenter);
  }

  @Override
  public void inject(LoginCodePresenter presenter) {
    injectLoginCodePresenter(presenter);
  }

  @Override
  public void inject(LoginWxPresenter presenter) {
    injectLoginWxPresenter(presenter);
  }

  @Override
  public void inject(InfoEntryPresenter presenter) {
    injectInfoEntryPresenter(presenter);
  }

  @Override
  public void inject(HomePresenter presenter) {
    injectHomePresenter(presenter);
  }

  @Override
  public void inject(MinePresenter presenter) {
    injectMinePresenter(presenter);
  }

  @Override
  public void inject(MessagePresenter presenter) {
    injectMessagePresenter(presenter);
  }

  @Override
  public void inject(ContactPresenter presenter) {
    injectContactPresenter(presenter);
  }

  @Override
  public void inject(ChargePresenter presenter) {
    injectChargePresenter(presenter);
  }

  @Override
  public void inject(PersonalDetailPresenter presenter) {
    injectPersonalDetailPresenter(presenter);
  }

  @Override
  public void inject(InfoEditPresenter presenter) {
    injectInfoEditPresenter(presenter);
  }

  @Override
  public void inject(MomentPresenter presenter) {
    injectMomentPresenter(presenter);
  }

  @Override
  public void inject(MomentPostPresenter presenter) {
    injectMomentPostPresenter(presenter);
  }

  @Override
  public void inject(CertifyPresenter presenter) {
    injectCertifyPresenter(presenter);
  }

  @Override
  public void inject(InvitePresenter presenter) {
    injectInvitePresenter(presenter);
  }

  @Override
  public void inject(ConversationPresenter presenter) {
    injectConversationPresenter(presenter);
  }

  @Override
  public void inject(ConverFragmentPresenter presenter) {
    injectConverFragmentPresenter(presenter);
  }

  @Override
  public void inject(SuggestPresenter presenter) {
    injectSuggestPresenter(presenter);
  }

  @Override
  public void inject(GuardListPresenter presenter) {
    injectGuardListPresenter(presenter);
  }

  @Override
  public void inject(GiftPresenter presenter) {
    injectGiftPresenter(presenter);
  }

  @Override
  public void inject(BusyPresenter presenter) {
    injectBusyPresenter(presenter);
  }

  @Override
  public void inject(RandomMatchPresenter presenter) {
    injectRandomMatchPresenter(presenter);
  }

  @Override
  public void inject(NewFriendPresenter presenter) {
    injectNewFriendPresenter(presenter);
  }

  @Override
  public void inject(IdCardCertifyPresenter presenter) {
    injectIdCardCertifyPresenter(presenter);
  }

  @Override
  public void inject(PlazaPresenter presenter) {
    injectPlazaPresenter(presenter);
  }

  @Override
  public void inject(LikePresenter presenter) {
    injectLikePresenter(presenter);
  }

  @Override
  public void inject(MissionPresenter presenter) {
    injectMissionPresenter(presenter);
  }

  @Override
  public void inject(ChargeListPresenter presenter) {
    injectChargeListPresenter(presenter);
  }

  @Override
  public void inject(ExpendListPresenter presenter) {
    injectExpendListPresenter(presenter);
  }

  @Override
  public void inject(WithdrawPresenter presenter) {
    injectWithdrawPresenter(presenter);
  }

  @Override
  public void inject(BankCardPresenter presenter) {
    injectBankCardPresenter(presenter);
  }

  @Override
  public void inject(SystemMessagePresenter presenter) {
    injectSystemMessagePresenter(presenter);
  }

  @Override
  public void inject(BlackListPresenter presenter) {
    injectBlackListPresenter(presenter);
  }

  @Override
  public void inject(GreetingPresenter presenter) {
    injectGreetingPresenter(presenter);
  }

  @Override
  public void inject(ReportPresenter presenter) {
    injectReportPresenter(presenter);
  }

  @Override
  public void inject(IncomeInfoPresenter presenter) {
    injectIncomeInfoPresenter(presenter);
  }

  @Override
  public void inject(RealCertifyPresenter presenter) {
    injectRealCertifyPresenter(presenter);
  }

  @Override
  public void inject(RealCertifyAgainPresenter presenter) {
    injectRealCertifyAgainPresenter(presenter);
  }

  @Override
  public void inject(AlipayCertifyPresenter presenter) {
    injectAlipayCertifyPresenter(presenter);
  }

  @Override
  public void inject(AlbumPresenter presenter) {
    injectAlbumPresenter(presenter);
  }

  @Override
  public void inject(AudioPresenter presenter) {
    injectAudioPresenter(presenter);
  }

  @Override
  public void inject(PhoneCertifyPresenter presenter) {
    injectPhoneCertifyPresenter(presenter);
  }

  @Override
  public void inject(ExpendDetailPresenter presenter) {
    injectExpendDetailPresenter(presenter);
  }

  @Override
  public void inject(LoginPhonePresenter presenter) {
    injectLoginPhonePresenter(presenter);
  }

  @Override
  public void inject(MsgFriPresenter presenter) {
    injectMsgFriPresenter(presenter);
  }

  @Override
  public void inject(IncomeInfoDetailPresenter presenter) {
    injectIncomeInfoDetailPresenter(presenter);
  }

  @Override
  public void inject(IncomeInfoDetailSettledPresenter presenter) {
    injectIncomeInfoDetailSettledPresenter(presenter);
  }

  @Override
  public void inject(GreetPresenter presenter) {
    injectGreetPresenter(presenter);
  }

  @Override
  public void inject(SingleCallPresenter presenter) {
    injectSingleCallPresenter(presenter);
  }

  @Override
  public void inject(RecommendPresenter presenter) {
    injectRecommendPresenter(presenter);
  }

  @Override
  public void inject(NearbyPresenter presenter) {
    injectNearbyPresenter(presenter);
  }

  @Override
  public void inject(PayPresenter presenter) {
    injectPayPresenter(presenter);
  }

  @Override
  public void inject(ExitPresenter presenter) {
    injectExitPresenter(presenter);
  }

  @Override
  public void inject(CouponPresenter presenter) {
    injectCouponPresenter(presenter);
  }

  @Override
  public void inject(TodayFatePresenter presenter) {
    injectTodayFatePresenter(presenter);
  }

  @Override
  public void inject(OnlinePresenter presenter) {
    injectOnlinePresenter(presenter);
  }

  @Override
  public void inject(CallLogPresenter presenter) {
    injectCallLogPresenter(presenter);
  }

  @Override
  public void inject(CloseFriendsPresenter presenter) {
    injectCloseFriendsPresenter(presenter);
  }

  @Override
  public void inject(ShortVideoPresenter presenter) {
    injectShortVideoPresenter(presenter);
  }

  @Override
  public void inject(TurntablePresenter presenter) {
    injectTurntablePresenter(presenter);
  }

  @Override
  public void inject(WechatNumberPresenter presenter) {
    injectWechatNumberPresenter(presenter);
  }

  @Override
  public void inject(VideoBusyPresenter presenter) {
    injectVideoBusyPresenter(presenter);
  }

  @Override
  public void inject(PhoneBindPresenter presenter) {
    injectPhoneBindPresenter(presenter);
  }

  @Override
  public void inject(WithdrawalPresenter presenter) {
    injectWithdrawalPresenter(presenter);
  }

  @Override
  public void inject(BackgroundRunSetPresenter presenter) {
    injectBackgroundRunSetPresenter(presenter);
  }

  @Override
  public void inject(SettingNewMessagePresenter presenter) {
    injectSettingNewMessagePresenter(presenter);
  }

  @Override
  public void inject(VoiceSignaturePresenter presenter) {
    injectVoiceSignaturePresenter(presenter);
  }

  @Override
  public void inject(AutographPresenter presenter) {
    injectAutographPresenter(presenter);
  }

  @Override
  public void inject(TaskCenterPresenter presenter) {
    injectTaskCenterPresenter(presenter);
  }

  @Override
  public void inject(MessageInteractPresenter presenter) {
    injectMessageInteractPresenter(presenter);
  }

  @Override
  public void inject(CallLogMissedPresenter presenter) {
    injectCallLogMissedPresenter(presenter);
  }

  @Override
  public void inject(VideoPlayPresenter presenter) {
    injectVideoPlayPresenter(presenter);
  }

  @Override
  public void inject(PhotoPreviewPresenter presenter) {
    injectPhotoPreviewPresenter(presenter);
  }

  @Override
  public void inject(ExchangeCrystalPresenter presenter) {
    injectExchangeCrystalPresenter(presenter);
  }

  @Override
  public void inject(EarningDetailPresenter presenter) {
    injectEarningDetailPresenter(presenter);
  }

  @Override
  public void inject(ExchangeCrystalListPresenter presenter) {
    injectExchangeCrystalListPresenter(presenter);
  }

  @Override
  public void inject(TipPresenter presenter) {
    injectTipPresenter(presenter);
  }

  /**
   * Service-implementation overrides start here. They give each implementation object its
   * collaborators from the same memoized providers that the views use.
   */
  @Override
  public void inject(LoginServiceImpl loginServiceImpl) {
    injectLoginServiceImpl(loginServiceImpl);
  }

  @Override
  public void inject(IMServiceImpl iMServiceImpl) {
    injectIMServiceImpl(iMServiceImpl);
  }

  @Override
  public void inject(ConversationDbService conversationDbService) {
    injectConversationDbService(conversationDbService);
  }

  @Override
  public void inject(OssServiceImpl ossServiceImpl) {
    injectOssServiceImpl(ossServiceImpl);
  }

  @Override
  public void inject(SuggestServiceImpl suggestServiceImpl) {
    injectSuggestServiceImpl(suggestServiceImpl);
  }

  @Override
  public void inject(DiamondServiceImpl diamondServiceImpl) {
    injectDiamondServiceImpl(diamondServiceImpl);
  }

  @Override
  public void inject(ChargeServiceImpl chargeServiceImpl) {
    injectChargeServiceImpl(chargeServiceImpl);
  }

  @Override
  public void inject(ConversationServiceImpl conversationServiceImpl) {
    injectConversationServiceImpl(conversationServiceImpl);
  }

  @Override
  public void inject(WxServiceImpl wxServiceImpl) {
    injectWxServiceImpl(wxServiceImpl);
  }

  @Override
  public void inject(GiftServiceImpl giftServiceImpl) {
    injectGiftServiceImpl(giftServiceImpl);
  }

  @Override
  public void inject(ContactServiceImpl contactServiceImpl) {
    injectContactServiceImpl(contactServiceImpl);
  }

  @Override
  public void inject(AlipayServiceImpl alipayServiceImpl) {
    injectAlipayServiceImpl(alipayServiceImpl);
  }

  @Override
  public void inject(NotificationServiceImpl notificationServiceImpl) {
    injectNotificationServiceImpl(notificationServiceImpl);
  }

  @Override
  public void inject(InsideMsgServiceImpl insideMsgServiceImpl) {
    injectInsideMsgServiceImpl(insideMsgServiceImpl);
  }

  @Override
  public void inject(PopupServiceImpl popupServiceImpl) {
    injectPopupServiceImpl(popupServiceImpl);
  }

  @Override
  public void inject(DataReportServiceImpl dataReportServiceImpl) {
    injectDataReportServiceImpl(dataReportServiceImpl);
  }

  @Override
  public void inject(AppVersionServiceImpl appVersionServiceImpl) {
    injectAppVersionServiceImpl(appVersionServiceImpl);
  }

  @Override
  public void inject(CheckServiceImpl checkServiceImpl) {
    injectCheckServiceImpl(checkServiceImpl);
  }

  @Override
  public void inject(FloatingWindowServiceImpl floatingWindowServiceImpl) {
    injectFloatingWindowServiceImpl(floatingWindowServiceImpl);
  }

  @Override
  public void inject(MessageServiceImpl messageServiceImpl) {
    injectMessageServiceImpl(messageServiceImpl);
  }

  /**
   * The interceptor receives only the login service, through the injector in the interceptorinject
   * package.
   */
  @Override
  public void inject(HaveBaseInfoInterceptor haveBaseInfoInterceptor) {
    injectHaveBaseInfoInterceptor(haveBaseInfoInterceptor);
  }

  /**
   * Deliberately does nothing: the target passes through with no members set.
   */
  @Override
  public void inject(EmptyInjectTarget target) {
  }

  /**
   * No-op. AudioPopup still receives a presenter from the audio-popup factory, but this component
   * sets nothing on that presenter.
   */
  @Override
  public void inject(AudioPopupPresenter presenter) {
  }

  /**
   * No-op. CallLogNewFragment gets its presenter from the module, and that presenter receives no
   * services here.
   */
  @Override
  public void inject(CallLogNewPresenter presenter) {
  }

  /**
   * No-op. PayCountDownPopup's presenter comes from the count-down factory and gets nothing from
   * this component.
   */
  @Override
  public void inject(CountDownPopupPresenter presenter) {
  }

  /**
   * No-op. FateMatchingPopup's presenter is obtained from the module's fate-matching factory and
   * is left untouched here.
   */
  @Override
  public void inject(FateMatchingPopupPresenter presenter) {
  }

  /**
   * No-op, paired with MessageNewFragment, which receives its presenter from the message-new
   * factory.
   */
  @Override
  public void inject(MessageNewPresenter presenter) {
  }

  /**
   * No-op: nothing in this class supplies this presenter with services.
   */
  @Override
  public void inject(RuleLikePresenter presenter) {
  }

  /**
   * No-op, while SettingContactUsActivity still gets a presenter from the contact-us factory.
   */
  @Override
  public void inject(SettingContactUsPresenter presenter) {
  }

  /**
   * No-op. WebviewActivity receives its presenter from the webview factory, plus login and
   * app-version services.
   */
  @Override
  public void inject(WebviewPresenter presenter) {
  }

  /**
   * No-op, even though riskServiceProvider serves MainActivity and LoginServiceImpl.
   */
  @Override
  public void inject(RiskServiceImpl riskServiceImpl) {
  }

  /**
   * No-op: the camera activity receives no members from this component.
   */
  @Override
  public void inject(GLSurfaceViewCameraActivity activity) {
  }

  /**
   * No-op for the income statement screen.
   */
  @Override
  public void inject(IncomeStatementActivity activity) {
  }

  /**
   * No-op. The fans, follow and who-looked-me screens in this group all pass through unchanged.
   */
  @Override
  public void inject(MineFansActivity activity) {
  }

  @Override
  public void inject(MineFollowActivity activity) {
  }

  @Override
  public void inject(MineWhoLookMeActivity activity) {
  }

  /**
   * No-op: the fragment is accepted and left as it is.
   */
  @Override
  public void inject(BaseInfoFragment baseInfoFragment) {
  }

  /**
   * No-op, unlike CommonPhrasesActivity, which at least receives the router service.
   */
  @Override
  public void inject(IncreasePhrasesActivity activity) {
  }

  /**
   * No-op for the gift animation popup.
   */
  @Override
  public void inject(GiftPlayPopup popup) {
  }

  /**
   * No-op for the video popup. It is the last of the empty overrides.
   */
  @Override
  public void inject(VideoPlayPopup popup) {
  }

  /**
   * Gives the missed-calls fragment the router, check and login services, plus a presenter from
   * the missed-call factory. The presenter comes from a fresh module call on each injection. The
   * three services are the component-wide objects that every other target also receives.
   */
  public final CallLogMissedFragment injectCallLogMissedFragment(CallLogMissedFragment instance) {
    CallLogMissedFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    CallLogMissedFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    CallLogMissedFragmentInjector.setCallLogPresenter(instance, PresenterModule_CallLogMissedPresenterFactory.callLogMissedPresenter(presenterModule));
    CallLogMissedFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Unlike FateMatchingPopup, which receives only a presenter, this activity gets six services and
   * no presenter. The web API is the only one of them that originates in WebApiModule.
   */
  public final FateMatchingActivity injectFateMatchingActivity(FateMatchingActivity instance) {
    FateMatchingActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    FateMatchingActivityMembersInjector.setImService(instance, imServiceProvider.get());
    FateMatchingActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    FateMatchingActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    FateMatchingActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    FateMatchingActivityMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * One of eight targets that receive a presenter from the like factory. The others are
   * WhoHasSeenMeActivity, CollectLikeActivity, MsgLookedMeFragment, ILikeFragment, LikeMeFragment,
   * BothLikeFragment and LikeActivity. Each of those helpers makes its own factory call, so
   * injecting two of them makes two calls but shares one login service.
   */
  public final LookedMeFragment injectLookedMeFragment(LookedMeFragment instance) {
    LookedMeFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    LookedMeFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    LookedMeFragmentInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    LookedMeFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Gives the presenter five services, including the suggest service. RandomMatchActivity obtains
   * its presenter through the module's random factory, not through this method.
   */
  public final RandomMatchPresenter injectRandomMatchPresenter(RandomMatchPresenter instance) {
    RandomMatchPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    RandomMatchPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    RandomMatchPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    RandomMatchPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    RandomMatchPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Same like-factory presenter as LookedMeFragment, but this helper passes no check service: only
   * the router, the presenter and the login service.
   */
  public final WhoHasSeenMeActivity injectWhoHasSeenMeActivity(WhoHasSeenMeActivity instance) {
    WhoHasSeenMeActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    WhoHasSeenMeActivityMembersInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    WhoHasSeenMeActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Passes the same four services, in the same order, as injectCallLogPresenter. No presenter is
   * involved.
   */
  public final CallLogMissedPresenter injectCallLogMissedPresenter(CallLogMissedPresenter instance) {
    CallLogMissedPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    CallLogMissedPresenterInjector.setOssService(instance, ossServiceProvider.get());
    CallLogMissedPresenterInjector.setImService(instance, imServiceProvider.get());
    CallLogMissedPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The popup's only member is the presenter from the fate-matching factory. The
   * FateMatchingPopupPresenter override is empty, so nothing else is wired for it here.
   */
  public final FateMatchingPopup injectFateMatchingPopup(FateMatchingPopup instance) {
    FateMatchingPopupInjector.setFateMatchingPresenter(instance, PresenterModule_FateMatchingPresenterFactory.fateMatchingPresenter(presenterModule));
    return instance;
  }

  /**
   * Twelve setter calls, starting with the risk service. If MainActivity is the first target
   * injected, the risk service is the first service this component constructs, because that first
   * get() triggers its factory. Each later get() for an already-built service returns the cached
   * object.
   */
  public final MainActivity injectMainActivity(MainActivity instance) {
    MainActivityInjector.setRiskService(instance, riskServiceProvider.get());
    MainActivityInjector.setMainPresenter(instance, PresenterModule_MainPresenterFactory.mainPresenter(presenterModule));
    MainActivityInjector.setRouterService(instance, routerServiceProvider.get());
    MainActivityInjector.setNotificationService(instance, notificationServiceProvider.get());
    MainActivityInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    MainActivityInjector.setMessageService(instance, messageServiceProvider.get());
    MainActivityInjector.setCheckService(instance, checkServiceProvider.get());
    MainActivityInjector.setFloatingWindowService(instance, floatingWindowServiceProvider.get());
    MainActivityInjector.setInsideMsgService(instance, insideMsgServiceProvider.get());
    MainActivityInjector.setPopupService(instance, popupServiceProvider.get());
    MainActivityInjector.setLoginService(instance, loginServiceProvider.get());
    MainActivityInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Passes the real-certify presenter with the config and router services. The same three-part
   * shape is used for RealCertifyAgainActivity.
   */
  public final RealCertifyActivity injectRealCertifyActivity(RealCertifyActivity instance) {
    RealCertifyActivityInjector.setRealCertifyPresenter(instance, PresenterModule_RealCertifyPresenterFactory.realCertifyPresenter(presenterModule));
    RealCertifyActivityInjector.setConfigService(instance, configServiceProvider.get());
    RealCertifyActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Needs only the login service and the web API. This is a different presenter class from
   * WithdrawalPresenter, which receives five services.
   */
  public final WithdrawPresenter injectWithdrawPresenter(WithdrawPresenter instance) {
    WithdrawPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    WithdrawPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The fragment's only member is its presenter. The CallLogNewPresenter override is empty, so
   * that presenter gets no services from here.
   */
  public final CallLogNewFragment injectCallLogNewFragment(CallLogNewFragment instance) {
    CallLogNewFragmentInjector.setCallLogNewPresenter(instance, PresenterModule_CallLogNewPresenterFactory.callLogNewPresenter(presenterModule));
    return instance;
  }

  /**
   * FindFragment is one of four targets that request the home presenter; the others are
   * HomeFindFragment, HomeFragment and HomeNewFragment. It is the only one of the four that also
   * receives config, check, notification and popup services, and the only one without a web API.
   */
  public final FindFragment injectFindFragment(FindFragment instance) {
    FindFragmentInjector.setConfigService(instance, configServiceProvider.get());
    FindFragmentInjector.setHomePresenter(instance, PresenterModule_HomePresenterFactory.homePresenter(presenterModule));
    FindFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    FindFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    FindFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    FindFragmentInjector.setNotificationService(instance, notificationServiceProvider.get());
    FindFragmentInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    FindFragmentInjector.setImService(instance, imServiceProvider.get());
    FindFragmentInjector.setPopupService(instance, popupServiceProvider.get());
    return instance;
  }

  /**
   * Six services, including the contact and data-report services. MainActivity's helper requests
   * its presenter object from the main factory separately.
   */
  public final MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    MainPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    MainPresenterMembersInjector.setContactService(instance, contactServiceProvider.get());
    MainPresenterMembersInjector.setDataReportService(instance, dataReportServiceProvider.get());
    MainPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    MainPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Mirrors injectRealCertifyActivity (presenter, config, router), using the certify-again
   * factory.
   */
  public final RealCertifyAgainActivity injectRealCertifyAgainActivity(RealCertifyAgainActivity instance) {
    RealCertifyAgainActivityInjector.setRealCertifyAgainPresenter(instance, PresenterModule_RealCertifyAgainPresenterFactory.realCertifyAgainPresenter(presenterModule));
    RealCertifyAgainActivityInjector.setConfigService(instance, configServiceProvider.get());
    RealCertifyAgainActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Only the withdrawal presenter and the router service are set.
   */
  public final WithdrawalActivity injectWithdrawalActivity(WithdrawalActivity instance) {
    WithdrawalActivityMembersInjector.setWithdrawalPresenter(instance, PresenterModule_WithdrawalPresenterFactory.withdrawalPresenter(presenterModule));
    WithdrawalActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Sets four services on the call-log presenter: login, OSS, IM, web API.
   */
  public final CallLogPresenter injectCallLogPresenter(CallLogPresenter instance) {
    CallLogPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    CallLogPresenterInjector.setOssService(instance, ossServiceProvider.get());
    CallLogPresenterInjector.setImService(instance, imServiceProvider.get());
    CallLogPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Uses the same five setters, in the same order, as RecommendFragment, ExcellentFragment and
   * QualityFragment, and all four request the recommend factory. Each injection calls that factory
   * again, while the conversation database, router, check and login services are shared.
   */
  public final FindUserFragment injectFindUserFragment(FindUserFragment instance) {
    FindUserFragmentInjector.setRecommendPresenter(instance, PresenterModule_RecommendPresenterFactory.recommendPresenter(presenterModule));
    FindUserFragmentInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    FindUserFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    FindUserFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    FindUserFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The message presenter plus six services. The conversation database and IM services passed here
   * are the same objects that MessagePresenter's own helper receives.
   */
  public final MessageFragment injectMessageFragment(MessageFragment instance) {
    MessageFragmentInjector.setMessagePresenter(instance, PresenterModule_MessagePresenterFactory.messagePresenter(presenterModule));
    MessageFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    MessageFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    MessageFragmentInjector.setNotificationService(instance, notificationServiceProvider.get());
    MessageFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    MessageFragmentInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    MessageFragmentInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Same four services, in the same order, as RealCertifyPresenter: login, web API, OSS, config.
   */
  public final RealCertifyAgainPresenter injectRealCertifyAgainPresenter(RealCertifyAgainPresenter instance) {
    RealCertifyAgainPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    RealCertifyAgainPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    RealCertifyAgainPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    RealCertifyAgainPresenterMembersInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Five services, including the WeChat service. WithdrawalActivity gets its presenter from the
   * withdrawal factory.
   */
  public final WithdrawalPresenter injectWithdrawalPresenter(WithdrawalPresenter instance) {
    WithdrawalPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    WithdrawalPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    WithdrawalPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    WithdrawalPresenterMembersInjector.setWxService(instance, wxServiceProvider.get());
    WithdrawalPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The WeChat service is requested first. If nothing has asked for it before, this call triggers
   * its construction ahead of the other services.
   */
  public final CertifyActivity injectCertifyActivity(CertifyActivity instance) {
    CertifyActivityInjector.setWxService(instance, wxServiceProvider.get());
    CertifyActivityInjector.setCertifyPresenter(instance, PresenterModule_CertifyPresenterFactory.certifyPresenter(presenterModule));
    CertifyActivityInjector.setRouterService(instance, routerServiceProvider.get());
    CertifyActivityInjector.setLoginService(instance, loginServiceProvider.get());
    CertifyActivityInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Only the web API and the login service, handed over through the conversationlistinject
   * injector. No presenter is set.
   */
  public final FixConversationListFragment injectFixConversationListFragment(
      FixConversationListFragment instance) {
    FixConversationListFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    FixConversationListFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The presenter comes from the message-interact factory and goes into the setter named for an
   * interact presenter. CloseFriendsFragment uses a setter of the same name but requests a
   * different factory.
   */
  public final MessageInteractFragment injectMessageInteractFragment(MessageInteractFragment instance) {
    MessageInteractFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    MessageInteractFragmentInjector.setInteractPresenter(instance, PresenterModule_MessageInteractPresenterFactory.messageInteractPresenter(presenterModule));
    MessageInteractFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    MessageInteractFragmentInjector.setImService(instance, imServiceProvider.get());
    MessageInteractFragmentInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API, OSS and config services for the real-certify presenter.
   */
  public final RealCertifyPresenter injectRealCertifyPresenter(RealCertifyPresenter instance) {
    RealCertifyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    RealCertifyPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    RealCertifyPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    RealCertifyPresenterMembersInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Web API and login service only. The WeChat implementation uses the inject-prefixed setter
   * style of the _MembersInjector classes.
   */
  public final WxServiceImpl injectWxServiceImpl(WxServiceImpl instance) {
    WxServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    WxServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Four services, including the WeChat service alongside login, web API and OSS.
   */
  public final CertifyPresenter injectCertifyPresenter(CertifyPresenter instance) {
    CertifyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    CertifyPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    CertifyPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    CertifyPresenterMembersInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * The presenter comes from the conver-fragment factory. ConverFragmentPresenter instances are
   * filled separately through injectConverFragmentPresenter.
   */
  public final FixCustomConversationFragment injectFixCustomConversationFragment(
      FixCustomConversationFragment instance) {
    FixCustomConversationFragmentMembersInjector.setPresenter(instance, PresenterModule_ConverFragmentPresenterFactory.converFragmentPresenter(presenterModule));
    FixCustomConversationFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    FixCustomConversationFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    FixCustomConversationFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    FixCustomConversationFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Five services. CloseFriendsPresenter receives the identical set in the identical order.
   */
  public final MessageInteractPresenter injectMessageInteractPresenter(MessageInteractPresenter instance) {
    MessageInteractPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    MessageInteractPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    MessageInteractPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    MessageInteractPresenterMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    MessageInteractPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Recommend presenter plus four shared services. The setters match FindUserFragment's exactly.
   */
  public final RecommendFragment injectRecommendFragment(RecommendFragment instance) {
    RecommendFragmentInjector.setRecommendPresenter(instance, PresenterModule_RecommendPresenterFactory.recommendPresenter(presenterModule));
    RecommendFragmentInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    RecommendFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    RecommendFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    RecommendFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, IM, web API and login, passed through inject-prefixed setters. No presenter is set.
   */
  public final ZhengHunActivity injectZhengHunActivity(ZhengHunActivity instance) {
    ZhengHunActivityMembersInjector.injectRouterService(instance, routerServiceProvider.get());
    ZhengHunActivityMembersInjector.injectImService(instance, imServiceProvider.get());
    ZhengHunActivityMembersInjector.injectWebApi(instance, webApiProvider.get());
    ZhengHunActivityMembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Only the router service is set.
   */
  public final CertifyTipActivity injectCertifyTipActivity(CertifyTipActivity instance) {
    CertifyTipActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Five services. Two of the calls are wrapped across lines, but they run in source order like
   * all the others.
   */
  public final FloatingWindowServiceImpl injectFloatingWindowServiceImpl(
      FloatingWindowServiceImpl instance) {
    FloatingWindowServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    FloatingWindowServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    FloatingWindowServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    FloatingWindowServiceImpl_MembersInjector.injectCheckService(instance, checkServiceProvider.get());
    FloatingWindowServiceImpl_MembersInjector
   .injectRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The presenter from the message-new factory is the only member. The MessageNewPresenter
   * override is empty.
   */
  public final MessageNewFragment injectMessageNewFragment(MessageNewFragment instance) {
    MessageNewFragmentInjector.setMessageNewPresenter(instance, PresenterModule_MessageNewPresenterFactory.messageNewPresenter(presenterModule));
    return instance;
  }

  /**
   * Suggest, login, OSS, IM and web API. Several recommendation fragments ask the module for their
   * presenter object separately.
   */
  public final RecommendPresenter injectRecommendPresenter(RecommendPresenter instance) {
    RecommendPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    RecommendPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    RecommendPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    RecommendPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    RecommendPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Six values: the charge presenter plus router, login, WeChat, Alipay and web API. PayPopup's
   * helper passes the same five services in the same order.
   */
  public final ChargeActivity injectChargeActivity(ChargeActivity instance) {
    ChargeActivityMembersInjector.setChargePresenter(instance, PresenterModule_ChargePresenterFactory.chargePresenter(presenterModule));
    ChargeActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ChargeActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ChargeActivityMembersInjector.setWxService(instance, wxServiceProvider.get());
    ChargeActivityMembersInjector.setAlipayService(instance, alipayServiceProvider.get());
    ChargeActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Four services and no presenter. The phrase screens in the same package receive less:
   * CommonPhrasesActivity only the router, IncreasePhrasesActivity nothing.
   */
  public final FreeGoldCoinsActivity injectFreeGoldCoinsActivity(FreeGoldCoinsActivity instance) {
    FreeGoldCoinsActivityInjector.setRouterService(instance, routerServiceProvider.get());
    FreeGoldCoinsActivityInjector.setImService(instance, imServiceProvider.get());
    FreeGoldCoinsActivityInjector.setWebApi(instance, webApiProvider.get());
    FreeGoldCoinsActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Five services through inject-prefixed setters, ending with the OSS service.
   */
  public final MessageNotificationActivity injectMessageNotificationActivity(MessageNotificationActivity instance) {
    MessageNotificationActivityMembersInjector.injectRouterService(instance, routerServiceProvider.get());
    MessageNotificationActivityMembersInjector.injectImService(instance, imServiceProvider.get());
    MessageNotificationActivityMembersInjector.injectWebApi(instance, webApiProvider.get());
    MessageNotificationActivityMembersInjector.injectLoginService(instance, loginServiceProvider.get());
    MessageNotificationActivityMembersInjector.injectOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The presenter from the report factory is the only member.
   */
  public final ReportActivity injectReportActivity(ReportActivity instance) {
    ReportActivityInjector.setReportPresenter(instance, PresenterModule_ReportPresenterFactory.reportPresenter(presenterModule));
    return instance;
  }

  /**
   * Only the router service. No charge presenter is requested for this detail screen.
   */
  public final ChargeDetailActivity injectChargeDetailActivity(ChargeDetailActivity instance) {
    ChargeDetailActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Login, router, a gift presenter from the module, and the check service, in that order.
   */
  public final GiftPopup injectGiftPopup(GiftPopup instance) {
    GiftPopupInjector.setLoginService(instance, loginServiceProvider.get());
    GiftPopupInjector.setRouterService(instance, routerServiceProvider.get());
    GiftPopupInjector.setGiftPresenter(instance, PresenterModule_GiftPresenterFactory.giftPresenter(presenterModule));
    GiftPopupInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Beside four services, this method passes the result of a separate call to the message factory.
   * The call is independent of the one MessageFragment's helper makes, so no single factory call
   * serves both.
   */
  public final MessagePresenter injectMessagePresenter(MessagePresenter instance) {
    MessagePresenterInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    MessagePresenterInjector.setMessagePresenter(instance, PresenterModule_MessagePresenterFactory.messagePresenter(presenterModule));
    MessagePresenterInjector.setImService(instance, imServiceProvider.get());
    MessagePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    MessagePresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Only the login service and the web API.
   */
  public final ReportPresenter injectReportPresenter(ReportPresenter instance) {
    ReportPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ReportPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The charge-list presenter plus the login service. ChargeListFragment requests the same factory
   * but passes the result to a setter named for a charge presenter.
   */
  public final ChargeListActivity injectChargeListActivity(ChargeListActivity instance) {
    ChargeListActivityMembersInjector.setChargeListPresenter(instance, PresenterModule_ChargeListPresenterFactory.chargeListPresenter(presenterModule));
    ChargeListActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, IM, OSS and web API for the gift presenter used by GiftPopup.
   */
  public final GiftPresenter injectGiftPresenter(GiftPresenter instance) {
    GiftPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    GiftPresenterInjector.setImService(instance, imServiceProvider.get());
    GiftPresenterInjector.setOssService(instance, ossServiceProvider.get());
    GiftPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API and login service only.
   */
  public final MessageServiceImpl injectMessageServiceImpl(MessageServiceImpl instance) {
    MessageServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    MessageServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Requests the greeting factory, the same one GreetingActivity uses, and adds the config service
   * instead of the router.
   */
  public final SetAudioActivity injectSetAudioActivity(SetAudioActivity instance) {
    SetAudioActivityMembersInjector.setGreetingPresenter(instance, PresenterModule_GreetingPresenterFactory.greetingPresenter(presenterModule));
    SetAudioActivityMembersInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Same factory as ChargeListActivity. Each helper makes its own call, and both share the one
   * login service.
   */
  public final ChargeListFragment injectChargeListFragment(ChargeListFragment instance) {
    ChargeListFragmentInjector.setChargePresenter(instance, PresenterModule_ChargeListPresenterFactory.chargeListPresenter(presenterModule));
    ChargeListFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * This implementation has no provider field in this component, so a GiftServiceImpl only
   * receives its web API, login and OSS services if this override is called on it.
   */
  public final GiftServiceImpl injectGiftServiceImpl(GiftServiceImpl instance) {
    GiftServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    GiftServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    GiftServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The mine presenter plus four services: router, login, notification, check.
   */
  public final MineFragment injectMineFragment(MineFragment instance) {
    MineFragmentMembersInjector.setMinePresenter(instance, PresenterModule_MinePresenterFactory.minePresenter(presenterModule));
    MineFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    MineFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    MineFragmentMembersInjector.setNotificationService(instance, notificationServiceProvider.get());
    MineFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Router, a set-wechat presenter, web API and login service.
   */
  public final SetWechatActivity injectSetWechatActivity(SetWechatActivity instance) {
    SetWechatActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    SetWechatActivityMembersInjector.setSetWechatPresenter(instance, PresenterModule_SetWechatPresenterFactory.setWechatPresenter(presenterModule));
    SetWechatActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    SetWechatActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API only.
   */
  public final ChargeListPresenter injectChargeListPresenter(ChargeListPresenter instance) {
    ChargeListPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ChargeListPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The greet presenter plus the router service.
   */
  public final GreetPopup injectGreetPopup(GreetPopup instance) {
    GreetPopupInjector.setGreetPresenter(instance, PresenterModule_GreetPresenterFactory.greetPresenter(presenterModule));
    GreetPopupInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * IM, OSS, login, WeChat and web API.
   */
  public final MinePresenter injectMinePresenter(MinePresenter instance) {
    MinePresenterInjector.setImService(instance, imServiceProvider.get());
    MinePresenterInjector.setOssService(instance, ossServiceProvider.get());
    MinePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    MinePresenterInjector.setWxService(instance, wxServiceProvider.get());
    MinePresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API and then the login service.
   */
  public final SetWechatPresenter injectSetWechatPresenter(SetWechatPresenter instance) {
    SetWechatPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SetWechatPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Five services: web API, login, diamond, charge, WeChat. PayPresenter's helper passes the same
   * five in the same order, so both presenters share those instances.
   */
  public final ChargePresenter injectChargePresenter(ChargePresenter instance) {
    ChargePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    ChargePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ChargePresenterMembersInjector.setDiamondService(instance, diamondServiceProvider.get());
    ChargePresenterMembersInjector.setChargeService(instance, chargeServiceProvider.get());
    ChargePresenterMembersInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final GreetPresenter injectGreetPresenter(GreetPresenter instance) {
    GreetPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    GreetPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    GreetPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The mission presenter is the popup's only member.
   */
  public final MissionPopup injectMissionPopup(MissionPopup instance) {
    MissionPopupInjector.setMissionPresenter(instance, PresenterModule_MissionPresenterFactory.missionPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, router, a presenter from the setting factory, notification and check.
   * AccountSecurityActicity's helper performs the same five steps. The setting factory is
   * requested on every injection for four screens: this one, AccountSecurityActicity,
   * CommonSetActivity and PrivacySetActivity.
   */
  public final SettingActivity injectSettingActivity(SettingActivity instance) {
    SettingActivityInjector.setLoginService(instance, loginServiceProvider.get());
    SettingActivityInjector.setRouterService(instance, routerServiceProvider.get());
    SettingActivityInjector.setSettingPresenter(instance, PresenterModule_SettingPresenterFactory.settingPresenter(presenterModule));
    SettingActivityInjector.setNotificationService(instance, notificationServiceProvider.get());
    SettingActivityInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Web API and login service only.
   */
  public final ChargeServiceImpl injectChargeServiceImpl(ChargeServiceImpl instance) {
    ChargeServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    ChargeServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router service and a presenter from the greeting factory, which SetAudioActivity also
   * requests.
   */
  public final GreetingActivity injectGreetingActivity(GreetingActivity instance) {
    GreetingActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    GreetingActivityMembersInjector.setGreetingPresenter(instance, PresenterModule_GreetingPresenterFactory.greetingPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final MissionPresenter injectMissionPresenter(MissionPresenter instance) {
    MissionPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    MissionPresenterInjector.setOssService(instance, ossServiceProvider.get());
    MissionPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The contact-us presenter is the only member, and its own override is empty.
   */
  public final SettingContactUsActivity injectSettingContactUsActivity(SettingContactUsActivity instance) {
    SettingContactUsActivityInjector.setSettingContactUsPresenter(instance, PresenterModule_SettingContactUsPresenterFactory.settingContactUsPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, router and a charge-setting presenter.
   */
  public final ChargeSettingActivity injectChargeSettingActivity(ChargeSettingActivity instance) {
    ChargeSettingActivityInjector.setLoginService(instance, loginServiceProvider.get());
    ChargeSettingActivityInjector.setRouterService(instance, routerServiceProvider.get());
    ChargeSettingActivityInjector.setChargeSettingPresenter(instance, PresenterModule_ChargeSettingPresenterFactory.chargeSettingPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, web API and OSS for the presenter that both greeting-related screens receive.
   */
  public final GreetingPresenter injectGreetingPresenter(GreetingPresenter instance) {
    GreetingPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    GreetingPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    GreetingPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The moment presenter plus check, router and login. MomentFragment requests the same factory
   * with only the router.
   */
  public final MomentActivity injectMomentActivity(MomentActivity instance) {
    MomentActivityInjector.setMomentPresenter(instance, PresenterModule_MomentPresenterFactory.momentPresenter(presenterModule));
    MomentActivityInjector.setCheckService(instance, checkServiceProvider.get());
    MomentActivityInjector.setRouterService(instance, routerServiceProvider.get());
    MomentActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Same shape as injectSettingActivity, but the presenter comes from the setting-new-message
   * factory.
   */
  public final SettingNewMessageActivity injectSettingNewMessageActivity(SettingNewMessageActivity instance) {
    SettingNewMessageActivityInjector.setLoginService(instance, loginServiceProvider.get());
    SettingNewMessageActivityInjector.setRouterService(instance, routerServiceProvider.get());
    SettingNewMessageActivityInjector.setSettingNewMessagePresenter(instance, PresenterModule_SettingNewMessagePresenterFactory.settingNewMessagePresenter(presenterModule));
    SettingNewMessageActivityInjector.setNotificationService(instance, notificationServiceProvider.get());
    SettingNewMessageActivityInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final ChargeSettingPresenter injectChargeSettingPresenter(ChargeSettingPresenter instance) {
    ChargeSettingPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ChargeSettingPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The guard-list presenter, router and login.
   */
  public final GuardListActivity injectGuardListActivity(GuardListActivity instance) {
    GuardListActivityMembersInjector.setGuardListPresenter(instance, PresenterModule_GuardListPresenterFactory.guardListPresenter(presenterModule));
    GuardListActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    GuardListActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, then a presenter from the moment factory. This is a separate call from the one
   * MomentActivity's helper makes.
   */
  public final MomentFragment injectMomentFragment(MomentFragment instance) {
    MomentFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    MomentFragmentMembersInjector.setMomentPresenter(instance, PresenterModule_MomentPresenterFactory.momentPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, web API and IM services. The first call is split across lines but still runs first.
   */
  public final SettingNewMessagePresenter injectSettingNewMessagePresenter(
      SettingNewMessagePresenter instance) {
    SettingNewMessagePresenterMembersInjector
   .setLoginService(instance, loginServiceProvider.get());
    SettingNewMessagePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SettingNewMessagePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Receives the data-report service along with the web API and login. Check and data reporting
   * are therefore linked only through whichever instance the data-report provider holds.
   */
  public final CheckServiceImpl injectCheckServiceImpl(CheckServiceImpl instance) {
    CheckServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    CheckServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    CheckServiceImpl_MembersInjector.injectDataReportService(instance, dataReportServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final GuardListPresenter injectGuardListPresenter(GuardListPresenter instance) {
    GuardListPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    GuardListPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    GuardListPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The moment-post presenter plus login service.
   */
  public final MomentPostActivity injectMomentPostActivity(MomentPostActivity instance) {
    MomentPostActivityMembersInjector.setMomentPostPresenter(instance, PresenterModule_MomentPostPresenterFactory.momentPostPresenter(presenterModule));
    MomentPostActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and IM for the setting presenter type that four settings screens ask the module
   * for.
   */
  public final SettingPresenter injectSettingPresenter(SettingPresenter instance) {
    SettingPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    SettingPresenterInjector.setWebApi(instance, webApiProvider.get());
    SettingPresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The presenter comes from the interact factory, not the message-interact one, while the four
   * services match those of MessageInteractFragment. CloseFriendsPresenter is filled separately
   * below.
   */
  public final CloseFriendsFragment injectCloseFriendsFragment(CloseFriendsFragment instance) {
    CloseFriendsFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    CloseFriendsFragmentMembersInjector.setInteractPresenter(instance, PresenterModule_InteractPresenterFactory.interactPresenter(presenterModule));
    CloseFriendsFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    CloseFriendsFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    CloseFriendsFragmentMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    return instance;
  }

  /**
   * The login service is the interceptor's only member.
   */
  public final HaveBaseInfoInterceptor injectHaveBaseInfoInterceptor(HaveBaseInfoInterceptor instance) {
    HaveBaseInfoInterceptorMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API, OSS and config. Config is the value this presenter has that the plain moment
   * presenter lacks.
   */
  public final MomentPostPresenter injectMomentPostPresenter(MomentPostPresenter instance) {
    MomentPostPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    MomentPostPresenterInjector.setWebApi(instance, webApiProvider.get());
    MomentPostPresenterInjector.setOssService(instance, ossServiceProvider.get());
    MomentPostPresenterInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Config, the short-video presenter, and router.
   */
  public final ShortVideoActivity injectShortVideoActivity(ShortVideoActivity instance) {
    ShortVideoActivityMembersInjector.setConfigService(instance, configServiceProvider.get());
    ShortVideoActivityMembersInjector.setShortVideoPresenter(instance, PresenterModule_ShortVideoPresenterFactory.shortVideoPresenter(presenterModule));
    ShortVideoActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Same five services, in the same order, as injectMessageInteractPresenter.
   */
  public final CloseFriendsPresenter injectCloseFriendsPresenter(CloseFriendsPresenter instance) {
    CloseFriendsPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    CloseFriendsPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    CloseFriendsPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    CloseFriendsPresenterMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    CloseFriendsPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Same six setters, in the same order, as HomeFragment and HomeNewFragment: login, IM, router,
   * home presenter, web API, app version.
   */
  public final HomeFindFragment injectHomeFindFragment(HomeFindFragment instance) {
    HomeFindFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    HomeFindFragmentInjector.setImService(instance, imServiceProvider.get());
    HomeFindFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    HomeFindFragmentInjector.setHomePresenter(instance, PresenterModule_HomePresenterFactory.homePresenter(presenterModule));
    HomeFindFragmentInjector.setWebApi(instance, webApiProvider.get());
    HomeFindFragmentInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final MomentPresenter injectMomentPresenter(MomentPresenter instance) {
    MomentPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    MomentPresenterInjector.setWebApi(instance, webApiProvider.get());
    MomentPresenterInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS, config and web API.
   */
  public final ShortVideoPresenter injectShortVideoPresenter(ShortVideoPresenter instance) {
    ShortVideoPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    ShortVideoPresenterInjector.setOssService(instance, ossServiceProvider.get());
    ShortVideoPresenterInjector.setConfigService(instance, configServiceProvider.get());
    ShortVideoPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Router, like-factory presenter, login. This matches the shape of LikeActivity's helper.
   */
  public final CollectLikeActivity injectCollectLikeActivity(CollectLikeActivity instance) {
    CollectLikeActivityInjector.setRouterService(instance, routerServiceProvider.get());
    CollectLikeActivityInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    CollectLikeActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Same six calls as HomeFindFragment. Injecting both makes two home-factory calls but builds no
   * second service object.
   */
  public final HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    HomeFragmentInjector.setImService(instance, imServiceProvider.get());
    HomeFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    HomeFragmentInjector.setHomePresenter(instance, PresenterModule_HomePresenterFactory.homePresenter(presenterModule));
    HomeFragmentInjector.setWebApi(instance, webApiProvider.get());
    HomeFragmentInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    return instance;
  }

  /**
   * The msg-fri presenter plus check, router, login and IM.
   */
  public final MsgFriFragment injectMsgFriFragment(MsgFriFragment instance) {
    MsgFriFragmentInjector.setMsgFriPresenter(instance, PresenterModule_MsgFriPresenterFactory.msgFriPresenter(presenterModule));
    MsgFriFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    MsgFriFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    MsgFriFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    MsgFriFragmentInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Six values through the callkit injector: a single-call presenter, then the conversation,
   * data-report, login, IM and web API services.
   */
  public final SingleCallActivity injectSingleCallActivity(SingleCallActivity instance) {
    SingleCallActivity_MembersInjector.injectSingleCallPresenter(instance, PresenterModule_SingleCallPresenterFactory.singleCallPresenter(presenterModule));
    SingleCallActivity_MembersInjector.injectConversationService(instance, conversationServiceProvider.get());
    SingleCallActivity_MembersInjector.injectDataReportService(instance, dataReportServiceProvider.get());
    SingleCallActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    SingleCallActivity_MembersInjector.injectImService(instance, imServiceProvider.get());
    SingleCallActivity_MembersInjector.injectWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Only the router service.
   */
  public final CommonPhrasesActivity injectCommonPhrasesActivity(CommonPhrasesActivity instance) {
    CommonPhrasesActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The same six members as HomeFragment, passed through the MembersInjector-style class.
   */
  public final HomeNewFragment injectHomeNewFragment(HomeNewFragment instance) {
    HomeNewFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    HomeNewFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    HomeNewFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    HomeNewFragmentMembersInjector.setHomePresenter(instance, PresenterModule_HomePresenterFactory.homePresenter(presenterModule));
    HomeNewFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    HomeNewFragmentMembersInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    return instance;
  }

  /**
   * Seven services, including both the suggest and contact services. MsgFriFragment gets its
   * presenter object from the msg-fri factory.
   */
  public final MsgFriPresenter injectMsgFriPresenter(MsgFriPresenter instance) {
    MsgFriPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    MsgFriPresenterMembersInjector.setContactService(instance, contactServiceProvider.get());
    MsgFriPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    MsgFriPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    MsgFriPresenterMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    MsgFriPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    MsgFriPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Conversation, login, web API, OSS and suggest.
   */
  public final SingleCallPresenter injectSingleCallPresenter(SingleCallPresenter instance) {
    SingleCallPresenterMembersInjector.setConversationService(instance, conversationServiceProvider.get());
    SingleCallPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    SingleCallPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SingleCallPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    SingleCallPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    return instance;
  }

  /**
   * Three of SettingActivity's five values: login, router and the setting presenter, with no
   * notification or check service.
   */
  public final CommonSetActivity injectCommonSetActivity(CommonSetActivity instance) {
    CommonSetActivityInjector.setLoginService(instance, loginServiceProvider.get());
    CommonSetActivityInjector.setRouterService(instance, routerServiceProvider.get());
    CommonSetActivityInjector.setSettingPresenter(instance, PresenterModule_SettingPresenterFactory.settingPresenter(presenterModule));
    return instance;
  }

  /**
   * Six services. This is the only presenter helper here that passes the popup service.
   */
  public final HomePresenter injectHomePresenter(HomePresenter instance) {
    HomePresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    HomePresenterMembersInjector.setPopupService(instance, popupServiceProvider.get());
    HomePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    HomePresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    HomePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    HomePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Identical steps to LookedMeFragment: router, check, like presenter, login.
   */
  public final MsgLookedMeFragment injectMsgLookedMeFragment(MsgLookedMeFragment instance) {
    MsgLookedMeFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    MsgLookedMeFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    MsgLookedMeFragmentMembersInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    MsgLookedMeFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Check service first, then the square presenter and four more services. MyMarriageFragment
   * repeats this minus the check service.
   */
  public final SquareFragment injectSquareFragment(SquareFragment instance) {
    SquareFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    SquareFragmentMembersInjector.setSquarePresenter(instance, PresenterModule_SquarePresenterFactory.squarePresenter(presenterModule));
    SquareFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    SquareFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    SquareFragmentMembersInjector.setOssService(instance, ossServiceProvider.get());
    SquareFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The contact presenter, router and suggest service.
   */
  public final ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragmentMembersInjector.setContactPresenter(instance, PresenterModule_ContactPresenterFactory.contactPresenter(presenterModule));
    ContactFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ContactFragmentMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    return instance;
  }

  /**
   * Router, check, like presenter and login, in the same order as the other like fragments.
   */
  public final ILikeFragment injectILikeFragment(ILikeFragment instance) {
    ILikeFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ILikeFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    ILikeFragmentMembersInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    ILikeFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The square factory again, plus web API, login, OSS and router. Each fragment's injection makes
   * its own factory call.
   */
  public final MyMarriageFragment injectMyMarriageFragment(MyMarriageFragment instance) {
    MyMarriageFragmentMembersInjector.setSquarePresenter(instance, PresenterModule_SquarePresenterFactory.squarePresenter(presenterModule));
    MyMarriageFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    MyMarriageFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    MyMarriageFragmentMembersInjector.setOssService(instance, ossServiceProvider.get());
    MyMarriageFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Five services through the squareinject injector, ending with the check service.
   */
  public final SquarePresenter injectSquarePresenter(SquarePresenter instance) {
    SquarePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    SquarePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SquarePresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    SquarePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    SquarePresenterMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login, contact and IM services.
   */
  public final ContactPresenter injectContactPresenter(ContactPresenter instance) {
    ContactPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    ContactPresenterInjector.setContactService(instance, contactServiceProvider.get());
    ContactPresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Twelve services, and none of them is the IM service itself. Several calls are wrapped across
   * lines but run in source order. If this is the first place those services are requested, their
   * construction order follows these calls, starting with OSS.
   */
  public final IMServiceImpl injectIMServiceImpl(IMServiceImpl instance) {
    IMServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    IMServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    IMServiceImpl_MembersInjector
   .injectConversationService(instance, conversationServiceProvider.get());
    IMServiceImpl_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    IMServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    IMServiceImpl_MembersInjector
   .injectNotificationService(instance, notificationServiceProvider.get());
    IMServiceImpl_MembersInjector
   .injectFloatingWindowService(instance, floatingWindowServiceProvider.get());
    IMServiceImpl_MembersInjector
   .injectInsideMsgService(instance, insideMsgServiceProvider.get());
    IMServiceImpl_MembersInjector
   .injectDataReportService(instance, dataReportServiceProvider.get());
    IMServiceImpl_MembersInjector
   .injectConversationDbService(instance, conversationDbServiceProvider.get());
    IMServiceImpl_MembersInjector.injectMessageService(instance, messageServiceProvider.get());
    IMServiceImpl_MembersInjector.injectCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * The nearby presenter plus router.
   */
  public final NearbyFragment injectNearbyFragment(NearbyFragment instance) {
    NearbyFragmentMembersInjector.setNearbyPresenter(instance, PresenterModule_NearbyPresenterFactory.nearbyPresenter(presenterModule));
    NearbyFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The suggest presenter is the only member. SuggestPopup requests the same factory and also
   * takes the router.
   */
  public final SuggestFragment injectSuggestFragment(SuggestFragment instance) {
    SuggestFragmentInjector.setSuggestPresenter(instance, PresenterModule_SuggestPresenterFactory.suggestPresenter(presenterModule));
    return instance;
  }

  /**
   * Web API, login, OSS and the suggest service. The suggest implementation in turn receives OSS
   * and IM but not contact.
   */
  public final ContactServiceImpl injectContactServiceImpl(ContactServiceImpl instance) {
    ContactServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    ContactServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    ContactServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    ContactServiceImpl_MembersInjector.injectSuggestService(instance, suggestServiceProvider.get());
    return instance;
  }

  /**
   * The id-card presenter plus config service.
   */
  public final IdCardCertifyActivity injectIdCardCertifyActivity(IdCardCertifyActivity instance) {
    IdCardCertifyActivityInjector.setIdCardCertifyPresenter(instance, PresenterModule_IdCardCertifyPresenterFactory.idCardCertifyPresenter(presenterModule));
    IdCardCertifyActivityInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Login, contact and IM services.
   */
  public final NearbyPresenter injectNearbyPresenter(NearbyPresenter instance) {
    NearbyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    NearbyPresenterMembersInjector.setContactService(instance, contactServiceProvider.get());
    NearbyPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * A suggest presenter from a fresh factory call, plus router.
   */
  public final SuggestPopup injectSuggestPopup(SuggestPopup instance) {
    SuggestPopupInjector.setSuggestPresenter(instance, PresenterModule_SuggestPresenterFactory.suggestPresenter(presenterModule));
    SuggestPopupInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Login, conversation, IM, OSS and web API for the presenter that FixCustomConversationFragment
   * asks the module for.
   */
  public final ConverFragmentPresenter injectConverFragmentPresenter(ConverFragmentPresenter instance) {
    ConverFragmentPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ConverFragmentPresenterMembersInjector.setConversationService(instance, conversationServiceProvider.get());
    ConverFragmentPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    ConverFragmentPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    ConverFragmentPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final IdCardCertifyPresenter injectIdCardCertifyPresenter(IdCardCertifyPresenter instance) {
    IdCardCertifyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    IdCardCertifyPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The new-friend presenter is the activity's only member. NewFriendFragment calls the same
   * factory and adds the router.
   */
  public final NewFriendActivity injectNewFriendActivity(NewFriendActivity instance) {
    NewFriendActivityMembersInjector.setNewFriendPresenter(instance, PresenterModule_NewFriendPresenterFactory.newFriendPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, suggest, IM, web API and OSS.
   */
  public final SuggestPresenter injectSuggestPresenter(SuggestPresenter instance) {
    SuggestPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    SuggestPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    SuggestPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    SuggestPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SuggestPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Eight values: the conversation presenter followed by seven services, including in-app messages
   * and the conversation database.
   */
  public final ConversationActivity injectConversationActivity(ConversationActivity instance) {
    ConversationActivityMembersInjector.setConversationPresenter(instance, PresenterModule_ConversationPresenterFactory.conversationPresenter(presenterModule));
    ConversationActivityMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    ConversationActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ConversationActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ConversationActivityMembersInjector.setInsideMsgService(instance, insideMsgServiceProvider.get());
    ConversationActivityMembersInjector.setImService(instance, imServiceProvider.get());
    ConversationActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    ConversationActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The income-info presenter plus router, login and check.
   */
  public final IncomeInfoActivity injectIncomeInfoActivity(IncomeInfoActivity instance) {
    IncomeInfoActivityInjector.setIncomeInfoPresenter(instance, PresenterModule_IncomeInfoPresenterFactory.incomeInfoPresenter(presenterModule));
    IncomeInfoActivityInjector.setRouterService(instance, routerServiceProvider.get());
    IncomeInfoActivityInjector.setLoginService(instance, loginServiceProvider.get());
    IncomeInfoActivityInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Same factory as NewFriendActivity, passed to a setter named for a friend presenter, then the
   * router service.
   */
  public final NewFriendFragment injectNewFriendFragment(NewFriendFragment instance) {
    NewFriendFragmentMembersInjector.setFriendPresenter(instance, PresenterModule_NewFriendPresenterFactory.newFriendPresenter(presenterModule));
    NewFriendFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Web API, login, OSS and IM services.
   */
  public final SuggestServiceImpl injectSuggestServiceImpl(SuggestServiceImpl instance) {
    SuggestServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    SuggestServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    SuggestServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    SuggestServiceImpl_MembersInjector.injectImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Web API, OSS and login for the conversation database object. The class is named without the
   * Impl suffix used elsewhere.
   */
  public final ConversationDbService injectConversationDbService(ConversationDbService instance) {
    ConversationDbService_MembersInjector.injectWebApi(instance, webApiProvider.get());
    ConversationDbService_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    ConversationDbService_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The income-detail presenter plus router.
   */
  public final IncomeInfoDetailActivity injectIncomeInfoDetailActivity(IncomeInfoDetailActivity instance) {
    IncomeInfoDetailActivityInjector.setIncomeInfoDetailPresenter(instance, PresenterModule_IncomeInfoDetailPresenterFactory.incomeInfoDetailPresenter(presenterModule));
    IncomeInfoDetailActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Only the contact and IM services. Unlike nearly every presenter here, it receives no login
   * service.
   */
  public final NewFriendPresenter injectNewFriendPresenter(NewFriendPresenter instance) {
    NewFriendPresenterMembersInjector.setContactService(instance, contactServiceProvider.get());
    NewFriendPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The system-message presenter is the only member.
   */
  public final SystemMessageActivity injectSystemMessageActivity(SystemMessageActivity instance) {
    SystemMessageActivityMembersInjector.setSystemMessagePresenter(instance, PresenterModule_SystemMessagePresenterFactory.systemMessagePresenter(presenterModule));
    return instance;
  }

  /**
   * Same five calls as injectSettingActivity, routed through AccountSecurityActivityInjector.
   */
  public final AccountSecurityActicity injectAccountSecurityActicity(AccountSecurityActicity instance) {
    AccountSecurityActivityInjector.setLoginService(instance, loginServiceProvider.get());
    AccountSecurityActivityInjector.setRouterService(instance, routerServiceProvider.get());
    AccountSecurityActivityInjector.setSettingPresenter(instance, PresenterModule_SettingPresenterFactory.settingPresenter(presenterModule));
    AccountSecurityActivityInjector.setNotificationService(instance, notificationServiceProvider.get());
    AccountSecurityActivityInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Six services: login, contact, suggest, OSS, IM and web API.
   */
  public final ConversationPresenter injectConversationPresenter(ConversationPresenter instance) {
    ConversationPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ConversationPresenterMembersInjector.setContactService(instance, contactServiceProvider.get());
    ConversationPresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    ConversationPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    ConversationPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    ConversationPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final IncomeInfoDetailPresenter injectIncomeInfoDetailPresenter(IncomeInfoDetailPresenter instance) {
    IncomeInfoDetailPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    IncomeInfoDetailPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    IncomeInfoDetailPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API, OSS and login.
   */
  public final NotificationServiceImpl injectNotificationServiceImpl(NotificationServiceImpl instance) {
    NotificationServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    NotificationServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    NotificationServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and IM.
   */
  public final SystemMessagePresenter injectSystemMessagePresenter(SystemMessagePresenter instance) {
    SystemMessagePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    SystemMessagePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    SystemMessagePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The album presenter is the only member.
   */
  public final AlbumActivity injectAlbumActivity(AlbumActivity instance) {
    AlbumActivityInjector.setAlbumPresenter(instance, PresenterModule_AlbumPresenterFactory.albumPresenter(presenterModule));
    return instance;
  }

  /**
   * Web API, login and check services for the conversation implementation.
   */
  public final ConversationServiceImpl injectConversationServiceImpl(ConversationServiceImpl instance) {
    ConversationServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    ConversationServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    ConversationServiceImpl_MembersInjector.injectCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * The settled-income presenter plus router.
   */
  public final IncomeInfoDetailSettledActivity injectIncomeInfoDetailSettledActivity(
      IncomeInfoDetailSettledActivity instance) {
    IncomeInfoDetailSettledActivityMembersInjector.setIncomeInfoDetailSettledPresenter(instance, PresenterModule_IncomeInfoDetailSettledPresenterFactory.incomeInfoDetailSettledPresenter(presenterModule));
    IncomeInfoDetailSettledActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Router, online presenter and login.
   */
  public final OnlineActivity injectOnlineActivity(OnlineActivity instance) {
    OnlineActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    OnlineActivityMembersInjector.setOnlinePresenter(instance, PresenterModule_OnlinePresenterFactory.onlinePresenter(presenterModule));
    OnlineActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Only the login service, through an inject-prefixed setter. The matching TargetPlazaFragment
   * receives six values.
   */
  public final TargetPlazaActivity injectTargetPlazaActivity(TargetPlazaActivity instance) {
    TargetPlazaActivityMembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final AlbumPresenter injectAlbumPresenter(AlbumPresenter instance) {
    AlbumPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    AlbumPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    AlbumPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The coupon presenter is the only member.
   */
  public final CouponActivity injectCouponActivity(CouponActivity instance) {
    CouponActivityInjector.setCouponPresenter(instance, PresenterModule_CouponPresenterFactory.couponPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, OSS and web API, matching the unsettled income-detail presenter.
   */
  public final IncomeInfoDetailSettledPresenter injectIncomeInfoDetailSettledPresenter(
      IncomeInfoDetailSettledPresenter instance) {
    IncomeInfoDetailSettledPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    IncomeInfoDetailSettledPresenterInjector.setOssService(instance, ossServiceProvider.get());
    IncomeInfoDetailSettledPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login, web API, OSS and IM.
   */
  public final OnlinePresenter injectOnlinePresenter(OnlinePresenter instance) {
    OnlinePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    OnlinePresenterInjector.setWebApi(instance, webApiProvider.get());
    OnlinePresenterInjector.setOssService(instance, ossServiceProvider.get());
    OnlinePresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The same six steps, in the same order, as PlazaFragment: plaza presenter, check, web API,
   * router, login, IM.
   */
  public final TargetPlazaFragment injectTargetPlazaFragment(TargetPlazaFragment instance) {
    TargetPlazaFragmentMembersInjector.setPlazaPresenter(instance, PresenterModule_PlazaPresenterFactory.plazaPresenter(presenterModule));
    TargetPlazaFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    TargetPlazaFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    TargetPlazaFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    TargetPlazaFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    TargetPlazaFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The alipay-certify presenter is the only member.
   */
  public final AlipayCertifyActivity injectAlipayCertifyActivity(AlipayCertifyActivity instance) {
    AlipayCertifyActivityMembersInjector.setAlipayCertifyPresenter(instance, PresenterModule_AlipayCertifyPresenterFactory.alipayCertifyPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final CouponPresenter injectCouponPresenter(CouponPresenter instance) {
    CouponPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    CouponPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    CouponPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final IncomeInfoPresenter injectIncomeInfoPresenter(IncomeInfoPresenter instance) {
    IncomeInfoPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    IncomeInfoPresenterInjector.setOssService(instance, ossServiceProvider.get());
    IncomeInfoPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The web API is the only dependency set on the OSS implementation, even though many other
   * helpers request the OSS service.
   */
  public final OssServiceImpl injectOssServiceImpl(OssServiceImpl instance) {
    OssServiceImplMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Check, the task-center presenter, login and router.
   */
  public final TaskCenterActivity injectTaskCenterActivity(TaskCenterActivity instance) {
    TaskCenterActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    TaskCenterActivityMembersInjector.setTaskCenterPresenter(instance, PresenterModule_TaskCenterPresenterFactory.taskCenterPresenter(presenterModule));
    TaskCenterActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    TaskCenterActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final AlipayCertifyPresenter injectAlipayCertifyPresenter(AlipayCertifyPresenter instance) {
    AlipayCertifyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    AlipayCertifyPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API, login, OSS and router. CheckServiceImpl, IMServiceImpl and PopupServiceImpl all
   * receive the data-report service built by dataReportServiceProvider.
   */
  public final DataReportServiceImpl injectDataReportServiceImpl(DataReportServiceImpl instance) {
    DataReportServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    DataReportServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    DataReportServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    DataReportServiceImpl_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The info-edit presenter plus login and router.
   */
  public final InfoEditActivity injectInfoEditActivity(InfoEditActivity instance) {
    InfoEditActivityInjector.setInfoEditPresenter(instance, PresenterModule_InfoEditPresenterFactory.infoEditPresenter(presenterModule));
    InfoEditActivityInjector.setLoginService(instance, loginServiceProvider.get());
    InfoEditActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The count-down presenter is the popup's only member. The CountDownPopupPresenter override is
   * empty.
   */
  public final PayCountDownPopup injectPayCountDownPopup(PayCountDownPopup instance) {
    PayCountDownPopupInjector.setCountDownPopupPresenter(instance, PresenterModule_CountDownPopupPresenterFactory.countDownPopupPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final TaskCenterPresenter injectTaskCenterPresenter(TaskCenterPresenter instance) {
    TaskCenterPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    TaskCenterPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    TaskCenterPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Web API and login service.
   */
  public final AlipayServiceImpl injectAlipayServiceImpl(AlipayServiceImpl instance) {
    AlipayServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    AlipayServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, IM, web API and login. DelistingStoryActivity is filled with the same four services in
   * the same order.
   */
  public final DelistingDateDetialActivity injectDelistingDateDetialActivity(DelistingDateDetialActivity instance) {
    DelistingDateDetialActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    DelistingDateDetialActivityMembersInjector.setImService(instance, imServiceProvider.get());
    DelistingDateDetialActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    DelistingDateDetialActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final InfoEditPresenter injectInfoEditPresenter(InfoEditPresenter instance) {
    InfoEditPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    InfoEditPresenterInjector.setWebApi(instance, webApiProvider.get());
    InfoEditPresenterInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Mirrors injectChargeActivity with the pay presenter in place of the charge presenter. Both
   * screens therefore share the same WeChat and Alipay service objects.
   */
  public final PayPopup injectPayPopup(PayPopup instance) {
    PayPopupInjector.setPayPresenter(instance, PresenterModule_PayPresenterFactory.payPresenter(presenterModule));
    PayPopupInjector.setRouterService(instance, routerServiceProvider.get());
    PayPopupInjector.setLoginService(instance, loginServiceProvider.get());
    PayPopupInjector.setWxService(instance, wxServiceProvider.get());
    PayPopupInjector.setAlipayService(instance, alipayServiceProvider.get());
    PayPopupInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The tip presenter plus router.
   */
  public final TipPopup injectTipPopup(TipPopup instance) {
    TipPopupInjector.setTipPresenter(instance, PresenterModule_TipPresenterFactory.tipPresenter(presenterModule));
    TipPopupInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Web API, login, config and IM services for the app-version implementation.
   */
  public final AppVersionServiceImpl injectAppVersionServiceImpl(AppVersionServiceImpl instance) {
    AppVersionServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    AppVersionServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    AppVersionServiceImpl_MembersInjector.injectConfigService(instance, configServiceProvider.get());
    AppVersionServiceImpl_MembersInjector.injectImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The delisting-date presenter plus web API, OSS, login and router.
   */
  public final DelistingDateFragment injectDelistingDateFragment(DelistingDateFragment instance) {
    DelistingDateFragmentMembersInjector.setDelistingDatePresenter(instance, PresenterModule_DelistingDatePresenterFactory.delistingDatePresenter(presenterModule));
    DelistingDateFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    DelistingDateFragmentMembersInjector.setOssService(instance, ossServiceProvider.get());
    DelistingDateFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    DelistingDateFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Eight setter calls. The login provider is read twice, so the login-service and
   * login-service-impl members receive the same object. The presenter is requested last.
   */
  public final InfoEntryActivity injectInfoEntryActivity(InfoEntryActivity instance) {
    InfoEntryActivityInjector.setLoginService(instance, loginServiceProvider.get());
    InfoEntryActivityInjector.setImService(instance, imServiceProvider.get());
    InfoEntryActivityInjector.setWebApi(instance, webApiProvider.get());
    InfoEntryActivityInjector.setOssService(instance, ossServiceProvider.get());
    InfoEntryActivityInjector.setRouterService(instance, routerServiceProvider.get());
    InfoEntryActivityInjector.setConfigService(instance, configServiceProvider.get());
    InfoEntryActivityInjector.setLoginServiceImpl(instance, loginServiceProvider.get());
    InfoEntryActivityInjector.setInfoEntryPresenter(instance, PresenterModule_InfoEntryPresenterFactory.infoEntryPresenter(presenterModule));
    return instance;
  }

  /**
   * Same five services, in the same order, as injectChargePresenter.
   */
  public final PayPresenter injectPayPresenter(PayPresenter instance) {
    PayPresenterInjector.setWebApi(instance, webApiProvider.get());
    PayPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    PayPresenterInjector.setDiamondService(instance, diamondServiceProvider.get());
    PayPresenterInjector.setChargeService(instance, chargeServiceProvider.get());
    PayPresenterInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final TipPresenter injectTipPresenter(TipPresenter instance) {
    TipPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    TipPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * The audio presenter is the only member.
   */
  public final AudioActivity injectAudioActivity(AudioActivity instance) {
    AudioActivityMembersInjector.setAudioPresenter(instance, PresenterModule_AudioPresenterFactory.audioPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, web API, OSS and IM for the presenter type that lives in the delisting view package.
   */
  public final DelistingDatePresenter injectDelistingDatePresenter(DelistingDatePresenter instance) {
    DelistingDatePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    DelistingDatePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    DelistingDatePresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    DelistingDatePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS, IM, web API and config.
   */
  public final InfoEntryPresenter injectInfoEntryPresenter(InfoEntryPresenter instance) {
    InfoEntryPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    InfoEntryPresenterInjector.setOssService(instance, ossServiceProvider.get());
    InfoEntryPresenterInjector.setImService(instance, imServiceProvider.get());
    InfoEntryPresenterInjector.setWebApi(instance, webApiProvider.get());
    InfoEntryPresenterInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Only the router service.
   */
  public final PersonVideoFragment injectPersonVideoFragment(PersonVideoFragment instance) {
    PersonVideoFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The today-fate presenter plus router.
   */
  public final TodayFatePopup injectTodayFatePopup(TodayFatePopup instance) {
    TodayFatePopupInjector.setTodayFatePresenter(instance, PresenterModule_TodayFatePresenterFactory.todayFatePresenter(presenterModule));
    TodayFatePopupInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The audio-popup presenter plus the config service.
   */
  public final AudioPopup injectAudioPopup(AudioPopup instance) {
    AudioPopupInjector.setAudioPopupPresenter(instance, PresenterModule_AudioPopupPresenterFactory.audioPopupPresenter(presenterModule));
    AudioPopupInjector.setConfigService(instance, configServiceProvider.get());
    return instance;
  }

  /**
   * Router, IM, web API and login, exactly as for DelistingDateDetialActivity.
   */
  public final DelistingStoryActivity injectDelistingStoryActivity(DelistingStoryActivity instance) {
    DelistingStoryActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    DelistingStoryActivityMembersInjector.setImService(instance, imServiceProvider.get());
    DelistingStoryActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    DelistingStoryActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Web API, OSS and login for the in-app message implementation.
   */
  public final InsideMsgServiceImpl injectInsideMsgServiceImpl(InsideMsgServiceImpl instance) {
    InsideMsgServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    InsideMsgServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    InsideMsgServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The personal-detail presenter followed by check, router, login and IM.
   */
  public final PersonalDetailActivity injectPersonalDetailActivity(PersonalDetailActivity instance) {
    PersonalDetailActivityMembersInjector.setPersonalDetailPresenter(instance, PresenterModule_PersonalDetailPresenterFactory.personalDetailPresenter(presenterModule));
    PersonalDetailActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    PersonalDetailActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    PersonalDetailActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PersonalDetailActivityMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, suggest, IM, web API and OSS.
   */
  public final TodayFatePresenter injectTodayFatePresenter(TodayFatePresenter instance) {
    TodayFatePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    TodayFatePresenterMembersInjector.setSuggestService(instance, suggestServiceProvider.get());
    TodayFatePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    TodayFatePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    TodayFatePresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final AudioPresenter injectAudioPresenter(AudioPresenter instance) {
    AudioPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    AudioPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    AudioPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Web API and login service.
   */
  public final DiamondServiceImpl injectDiamondServiceImpl(DiamondServiceImpl instance) {
    DiamondServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    DiamondServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final InvitePresenter injectInvitePresenter(InvitePresenter instance) {
    InvitePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    InvitePresenterInjector.setOssService(instance, ossServiceProvider.get());
    InvitePresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login, web API, IM, OSS and suggest.
   */
  public final PersonalDetailPresenter injectPersonalDetailPresenter(PersonalDetailPresenter instance) {
    PersonalDetailPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    PersonalDetailPresenterInjector.setWebApi(instance, webApiProvider.get());
    PersonalDetailPresenterInjector.setImService(instance, imServiceProvider.get());
    PersonalDetailPresenterInjector.setOssService(instance, ossServiceProvider.get());
    PersonalDetailPresenterInjector.setSuggestService(instance, suggestServiceProvider.get());
    return instance;
  }

  /**
   * The turntable presenter plus login service.
   */
  public final TurntablePopup injectTurntablePopup(TurntablePopup instance) {
    TurntablePopupInjector.setTurntablePresenter(instance, PresenterModule_TurntablePresenterFactory.turntablePresenter(presenterModule));
    TurntablePopupInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The autograph presenter is the only member.
   */
  public final AutographActivity injectAutographActivity(AutographActivity instance) {
    AutographActivityMembersInjector.setAutographPresenter(instance, PresenterModule_AutographPresenterFactory.autographPresenter(presenterModule));
    return instance;
  }

  /**
   * The earning-detail presenter plus router.
   */
  public final EarningDetailActivity injectEarningDetailActivity(EarningDetailActivity instance) {
    EarningDetailActivityInjector.setEarningDetailPresenter(instance, PresenterModule_EarningDetailPresenterFactory.earningDetailPresenter(presenterModule));
    EarningDetailActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Seven services and no presenter, ending with the check service. Compare the inline
   * EvaluatePopup override, which sets only login and web API.
   */
  public final IsEvaluatePopup injectIsEvaluatePopup(IsEvaluatePopup instance) {
    IsEvaluatePopupInjector.setLoginService(instance, loginServiceProvider.get());
    IsEvaluatePopupInjector.setContactService(instance, contactServiceProvider.get());
    IsEvaluatePopupInjector.setSuggestService(instance, suggestServiceProvider.get());
    IsEvaluatePopupInjector.setOssService(instance, ossServiceProvider.get());
    IsEvaluatePopupInjector.setImService(instance, imServiceProvider.get());
    IsEvaluatePopupInjector.setWebApi(instance, webApiProvider.get());
    IsEvaluatePopupInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * The phone-bind presenter is the only member.
   */
  public final PhoneBindActivity injectPhoneBindActivity(PhoneBindActivity instance) {
    PhoneBindActivityInjector.setPhoneBindPresenter(instance, PresenterModule_PhoneBindPresenterFactory.phoneBindPresenter(presenterModule));
    return instance;
  }

  /**
   * Web API and login service.
   */
  public final TurntablePresenter injectTurntablePresenter(TurntablePresenter instance) {
    TurntablePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    TurntablePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and IM.
   */
  public final AutographPresenter injectAutographPresenter(AutographPresenter instance) {
    AutographPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    AutographPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    AutographPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final EarningDetailPresenter injectEarningDetailPresenter(EarningDetailPresenter instance) {
    EarningDetailPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    EarningDetailPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    EarningDetailPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Router, like presenter and login, following the pattern of the other like-list targets.
   */
  public final LikeActivity injectLikeActivity(LikeActivity instance) {
    LikeActivityInjector.setRouterService(instance, routerServiceProvider.get());
    LikeActivityInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    LikeActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * IM, OSS, login, WeChat and web API.
   */
  public final PhoneBindPresenter injectPhoneBindPresenter(PhoneBindPresenter instance) {
    PhoneBindPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    PhoneBindPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    PhoneBindPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PhoneBindPresenterMembersInjector.setWxService(instance, wxServiceProvider.get());
    PhoneBindPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API, login and OSS. BusyVideoActivity obtains its presenter object from the video-busy
   * factory.
   */
  public final VideoBusyPresenter injectVideoBusyPresenter(VideoBusyPresenter instance) {
    VideoBusyPresenterInjector.setWebApi(instance, webApiProvider.get());
    VideoBusyPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    VideoBusyPresenterInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The background-run presenter plus login and check.
   */
  public final BackgroundRunSetActivity injectBackgroundRunSetActivity(BackgroundRunSetActivity instance) {
    BackgroundRunSetActivityMembersInjector.setBackgroundRunSetPresenter(instance, PresenterModule_BackgroundRunSetPresenterFactory.backgroundRunSetPresenter(presenterModule));
    BackgroundRunSetActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    BackgroundRunSetActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Identical steps to FindUserFragment, RecommendFragment and QualityFragment.
   */
  public final ExcellentFragment injectExcellentFragment(ExcellentFragment instance) {
    ExcellentFragmentMembersInjector.setRecommendPresenter(instance, PresenterModule_RecommendPresenterFactory.recommendPresenter(presenterModule));
    ExcellentFragmentMembersInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    ExcellentFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ExcellentFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    ExcellentFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The only like-factory target that also receives the IM service. The other seven stop at
   * router, check or login.
   */
  public final LikeMeFragment injectLikeMeFragment(LikeMeFragment instance) {
    LikeMeFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    LikeMeFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    LikeMeFragmentMembersInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    LikeMeFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    LikeMeFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The phone-certify presenter is the only member.
   */
  public final PhoneCertifyPopup injectPhoneCertifyPopup(PhoneCertifyPopup instance) {
    PhoneCertifyPopupInjector.setPhoneCertifyPresenter(instance, PresenterModule_PhoneCertifyPresenterFactory.phoneCertifyPresenter(presenterModule));
    return instance;
  }

  /**
   * Router, video-play presenter, login and check.
   */
  public final VideoPlayActivity injectVideoPlayActivity(VideoPlayActivity instance) {
    VideoPlayActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    VideoPlayActivityMembersInjector.setVideoPlayPresenter(instance, PresenterModule_VideoPlayPresenterFactory.videoPlayPresenter(presenterModule));
    VideoPlayActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    VideoPlayActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final BackgroundRunSetPresenter injectBackgroundRunSetPresenter(BackgroundRunSetPresenter instance) {
    BackgroundRunSetPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    BackgroundRunSetPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    BackgroundRunSetPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The exchange-crystal presenter plus router, login and check.
   */
  public final ExchangeCrystalActivity injectExchangeCrystalActivity(ExchangeCrystalActivity instance) {
    ExchangeCrystalActivityInjector.setExchangeCrystalPresenter(instance, PresenterModule_ExchangeCrystalPresenterFactory.exchangeCrystalPresenter(presenterModule));
    ExchangeCrystalActivityInjector.setRouterService(instance, routerServiceProvider.get());
    ExchangeCrystalActivityInjector.setLoginService(instance, loginServiceProvider.get());
    ExchangeCrystalActivityInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API, OSS and IM for the presenter type handed to the eight like-list targets.
   */
  public final LikePresenter injectLikePresenter(LikePresenter instance) {
    LikePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    LikePresenterInjector.setWebApi(instance, webApiProvider.get());
    LikePresenterInjector.setOssService(instance, ossServiceProvider.get());
    LikePresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final PhoneCertifyPresenter injectPhoneCertifyPresenter(PhoneCertifyPresenter instance) {
    PhoneCertifyPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PhoneCertifyPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    PhoneCertifyPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Web API, login and IM.
   */
  public final VideoPlayPresenter injectVideoPlayPresenter(VideoPlayPresenter instance) {
    VideoPlayPresenterInjector.setWebApi(instance, webApiProvider.get());
    VideoPlayPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    VideoPlayPresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The bank-card presenter is the only member.
   */
  public final BankCardActivity injectBankCardActivity(BankCardActivity instance) {
    BankCardActivityMembersInjector.setBankCardPresenter(instance, PresenterModule_BankCardPresenterFactory.bankCardPresenter(presenterModule));
    return instance;
  }

  /**
   * The presenter comes from the module's ExchangeCrystallist factory. Router, login and check
   * follow.
   */
  public final ExchangeCrystalListActivity injectExchangeCrystalListActivity(ExchangeCrystalListActivity instance) {
    ExchangeCrystalListActivityMembersInjector.setExchangeCrystalListPresenter(instance, PresenterModule_ExchangeCrystallistPresenterFactory.exchangeCrystallistPresenter(presenterModule));
    ExchangeCrystalListActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    ExchangeCrystalListActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ExchangeCrystalListActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API, IM and WeChat. LoginSwipeActivity requests its presenter object from the
   * login-code factory.
   */
  public final LoginCodePresenter injectLoginCodePresenter(LoginCodePresenter instance) {
    LoginCodePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    LoginCodePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    LoginCodePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    LoginCodePresenterMembersInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Router, photo-preview presenter, login, check and IM.
   */
  public final PhotoPreviewActivity injectPhotoPreviewActivity(PhotoPreviewActivity instance) {
    PhotoPreviewActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    PhotoPreviewActivityMembersInjector.setPhotoPreviewPresenter(instance, PresenterModule_PhotoPreviewPresenterFactory.photoPreviewPresenter(presenterModule));
    PhotoPreviewActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PhotoPreviewActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    PhotoPreviewActivityMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Router, login and check. PhotoPreviewsActivity receives the same three plus IM.
   */
  public final VideoPlaysActivity injectVideoPlaysActivity(VideoPlaysActivity instance) {
    VideoPlaysActivity_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    VideoPlaysActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    VideoPlaysActivity_MembersInjector.injectCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final BankCardPresenter injectBankCardPresenter(BankCardPresenter instance) {
    BankCardPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    BankCardPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final ExchangeCrystalListPresenter injectExchangeCrystalListPresenter(
      ExchangeCrystalListPresenter instance) {
    ExchangeCrystalListPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ExchangeCrystalListPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    ExchangeCrystalListPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Same five steps as LoginPhoneNewActivity. The login provider is read twice here, so both login
   * members point to one object.
   */
  public final LoginPhoneActivity injectLoginPhoneActivity(LoginPhoneActivity instance) {
    LoginPhoneActivityInjector.setPhoneLoginPresenter(instance, PresenterModule_PhoneLoginPresenterFactory.phoneLoginPresenter(presenterModule));
    LoginPhoneActivityInjector.setRouterService(instance, routerServiceProvider.get());
    LoginPhoneActivityInjector.setWebApi(instance, webApiProvider.get());
    LoginPhoneActivityInjector.setLoginService(instance, loginServiceProvider.get());
    LoginPhoneActivityInjector.setLoginServiceImpl(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Web API, login and IM.
   */
  public final PhotoPreviewPresenter injectPhotoPreviewPresenter(PhotoPreviewPresenter instance) {
    PhotoPreviewPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    PhotoPreviewPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PhotoPreviewPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Config service first, then the voice-signature presenter.
   */
  public final VoiceSignatureActivity injectVoiceSignatureActivity(VoiceSignatureActivity instance) {
    VoiceSignatureActivityInjector.setConfigService(instance, configServiceProvider.get());
    VoiceSignatureActivityInjector.setVoiceSignaturePresenter(instance, PresenterModule_VoiceSignaturePresenterFactory.voiceSignaturePresenter(presenterModule));
    return instance;
  }

  /**
   * Six services and no presenter, ending with the check service.
   */
  public final BestPartnerActivity injectBestPartnerActivity(BestPartnerActivity instance) {
    BestPartnerActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    BestPartnerActivityMembersInjector.setImService(instance, imServiceProvider.get());
    BestPartnerActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    BestPartnerActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    BestPartnerActivityMembersInjector.setOssService(instance, ossServiceProvider.get());
    BestPartnerActivityMembersInjector.setCheckService(instance, checkServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final ExchangeCrystalPresenter injectExchangeCrystalPresenter(ExchangeCrystalPresenter instance) {
    ExchangeCrystalPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    ExchangeCrystalPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    ExchangeCrystalPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Identical to injectLoginPhoneActivity: phone-login presenter, router, web API, and the login
   * service twice.
   */
  public final LoginPhoneNewActivity injectLoginPhoneNewActivity(LoginPhoneNewActivity instance) {
    LoginPhoneNewActivityInjector.setPhoneLoginPresenter(instance, PresenterModule_PhoneLoginPresenterFactory.phoneLoginPresenter(presenterModule));
    LoginPhoneNewActivityInjector.setRouterService(instance, routerServiceProvider.get());
    LoginPhoneNewActivityInjector.setWebApi(instance, webApiProvider.get());
    LoginPhoneNewActivityInjector.setLoginService(instance, loginServiceProvider.get());
    LoginPhoneNewActivityInjector.setLoginServiceImpl(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, login, check and IM through the widget package's injector.
   */
  public final PhotoPreviewsActivity injectPhotoPreviewsActivity(PhotoPreviewsActivity instance) {
    PhotoPreviewsActivity_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    PhotoPreviewsActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    PhotoPreviewsActivity_MembersInjector.injectCheckService(instance, checkServiceProvider.get());
    PhotoPreviewsActivity_MembersInjector.injectImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final VoiceSignaturePresenter injectVoiceSignaturePresenter(VoiceSignaturePresenter instance) {
    VoiceSignaturePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    VoiceSignaturePresenterInjector.setWebApi(instance, webApiProvider.get());
    VoiceSignaturePresenterInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * The black-list presenter plus router.
   */
  public final BlackListActivity injectBlackListActivity(BlackListActivity instance) {
    BlackListActivityInjector.setBlackListPresenter(instance, PresenterModule_BlackListPresenterFactory.blackListPresenter(presenterModule));
    BlackListActivityInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The exit presenter plus login and router.
   */
  public final ExitPopup injectExitPopup(ExitPopup instance) {
    ExitPopupInjector.setExitPresenter(instance, PresenterModule_ExitPresenterFactory.exitPresenter(presenterModule));
    ExitPopupInjector.setLoginService(instance, loginServiceProvider.get());
    ExitPopupInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * Login, IM, OSS and web API.
   */
  public final LoginPhonePresenter injectLoginPhonePresenter(LoginPhonePresenter instance) {
    LoginPhonePresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    LoginPhonePresenterMembersInjector.setImService(instance, imServiceProvider.get());
    LoginPhonePresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    LoginPhonePresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Six steps shared with TargetPlazaFragment. Each of these two helpers makes its own
   * plaza-factory call.
   */
  public final PlazaFragment injectPlazaFragment(PlazaFragment instance) {
    PlazaFragmentMembersInjector.setPlazaPresenter(instance, PresenterModule_PlazaPresenterFactory.plazaPresenter(presenterModule));
    PlazaFragmentMembersInjector.setCheckService(instance, checkServiceProvider.get());
    PlazaFragmentMembersInjector.setWebApi(instance, webApiProvider.get());
    PlazaFragmentMembersInjector.setRouterService(instance, routerServiceProvider.get());
    PlazaFragmentMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PlazaFragmentMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * The WeChat service is the only member, passed through the wxapiinject injector.
   */
  public final WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    WXEntryActivityMembersInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and OSS.
   */
  public final BlackListPresenter injectBlackListPresenter(BlackListPresenter instance) {
    BlackListPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    BlackListPresenterInjector.setWebApi(instance, webApiProvider.get());
    BlackListPresenterInjector.setOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * Web API, login, OSS and IM.
   */
  public final ExitPresenter injectExitPresenter(ExitPresenter instance) {
    ExitPresenterInjector.setWebApi(instance, webApiProvider.get());
    ExitPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    ExitPresenterInjector.setOssService(instance, ossServiceProvider.get());
    ExitPresenterInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Router, then the login-pwd presenter.
   */
  public final LoginPwdActivity injectLoginPwdActivity(LoginPwdActivity instance) {
    LoginPwdActivityInjector.setRouterService(instance, routerServiceProvider.get());
    LoginPwdActivityInjector.setLoginPwdPresenter(instance, PresenterModule_LoginPwdPresenterFactory.loginPwdPresenter(presenterModule));
    return instance;
  }

  /**
   * Login, web API, OSS and IM.
   */
  public final PlazaPresenter injectPlazaPresenter(PlazaPresenter instance) {
    PlazaPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    PlazaPresenterMembersInjector.setWebApi(instance, webApiProvider.get());
    PlazaPresenterMembersInjector.setOssService(instance, ossServiceProvider.get());
    PlazaPresenterMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Like WXEntryActivity, this receives only the shared WeChat service, so the two entry
   * activities see one instance.
   */
  public final WXPayEntryActivity injectWXPayEntryActivity(WXPayEntryActivity instance) {
    WXPayEntryActivityMembersInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * Router, check, like presenter and login. This is the last of the eight like-factory helpers.
   */
  public final BothLikeFragment injectBothLikeFragment(BothLikeFragment instance) {
    BothLikeFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    BothLikeFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    BothLikeFragmentInjector.setLikePresenter(instance, PresenterModule_LikePresenterFactory.likePresenter(presenterModule));
    BothLikeFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The expend-detail presenter plus router.
   */
  public final ExpendDetailActivity injectExpendDetailActivity(ExpendDetailActivity instance) {
    ExpendDetailActivityMembersInjector.setExpendDetailPresenter(instance, PresenterModule_ExpendDetailPresenterFactory.expendDetailPresenter(presenterModule));
    ExpendDetailActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    return instance;
  }

  /**
   * The login service is the only member.
   */
  public final LoginPwdPresenter injectLoginPwdPresenter(LoginPwdPresenter instance) {
    LoginPwdPresenterMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Seven services, including data report and conversation database. The popup implementation
   * therefore depends on objects that MainActivity also receives.
   */
  public final PopupServiceImpl injectPopupServiceImpl(PopupServiceImpl instance) {
    PopupServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    PopupServiceImpl_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
    PopupServiceImpl_MembersInjector.injectImService(instance, imServiceProvider.get());
    PopupServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    PopupServiceImpl_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    PopupServiceImpl_MembersInjector.injectDataReportService(instance, dataReportServiceProvider.get());
    PopupServiceImpl_MembersInjector.injectConversationDbService(instance, conversationDbServiceProvider.get());
    return instance;
  }

  /**
   * The webview presenter plus login and app-version services.
   */
  public final WebviewActivity injectWebviewActivity(WebviewActivity instance) {
    WebviewActivityInjector.setWebviewPresenter(instance, PresenterModule_WebviewPresenterFactory.webviewPresenter(presenterModule));
    WebviewActivityInjector.setLoginService(instance, loginServiceProvider.get());
    WebviewActivityInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    return instance;
  }

  /**
   * Login, web API and conversation database. BusyTipsPopup asks the module for its presenter
   * object through the busy factory.
   */
  public final BusyPresenter injectBusyPresenter(BusyPresenter instance) {
    BusyPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    BusyPresenterInjector.setWebApi(instance, webApiProvider.get());
    BusyPresenterInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    return instance;
  }

  /**
   * Login, OSS and web API.
   */
  public final ExpendDetailPresenter injectExpendDetailPresenter(ExpendDetailPresenter instance) {
    ExpendDetailPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    ExpendDetailPresenterInjector.setOssService(instance, ossServiceProvider.get());
    ExpendDetailPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Risk, router, web API and OSS. This login implementation is given no login service of its own.
   */
  public final LoginServiceImpl injectLoginServiceImpl(LoginServiceImpl instance) {
    LoginServiceImpl_MembersInjector.injectRiskService(instance, riskServiceProvider.get());
    LoginServiceImpl_MembersInjector.injectRouterService(instance, routerServiceProvider.get());
    LoginServiceImpl_MembersInjector.injectWebApi(instance, webApiProvider.get());
    LoginServiceImpl_MembersInjector.injectOssService(instance, ossServiceProvider.get());
    return instance;
  }

  /**
   * A setting-factory presenter is the only member, unlike the other three settings screens that
   * also take services.
   */
  public final PrivacySetActivity injectPrivacySetActivity(PrivacySetActivity instance) {
    PrivacySetActivityMembersInjector.setSettingPresenter(instance, PresenterModule_SettingPresenterFactory.settingPresenter(presenterModule));
    return instance;
  }

  /**
   * The wechat-number presenter is the only member.
   */
  public final WechatNumberActivity injectWechatNumberActivity(WechatNumberActivity instance) {
    WechatNumberActivityInjector.setWechatNumberPresenter(instance, PresenterModule_WechatNumberPresenterFactory.wechatNumberPresenter(presenterModule));
    return instance;
  }

  /**
   * The busy presenter is the popup's only member.
   */
  public final BusyTipsPopup injectBusyTipsPopup(BusyTipsPopup instance) {
    BusyTipsPopupInjector.setBusyPresenter(instance, PresenterModule_BusyPresenterFactory.busyPresenter(presenterModule));
    return instance;
  }

  /**
   * The expend-list presenter plus login.
   */
  public final ExpendListActivity injectExpendListActivity(ExpendListActivity instance) {
    ExpendListActivityMembersInjector.setExpendListPresenter(instance, PresenterModule_ExpendListPresenterFactory.expendListPresenter(presenterModule));
    ExpendListActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Eight values. The WeChat and config services are requested before the login-code presenter,
   * and the login service comes last.
   */
  public final LoginSwipeActivity injectLoginSwipeActivity(LoginSwipeActivity instance) {
    LoginSwipeActivityMembersInjector.setWxService(instance, wxServiceProvider.get());
    LoginSwipeActivityMembersInjector.setConfigService(instance, configServiceProvider.get());
    LoginSwipeActivityMembersInjector.setLoginCodePresenter(instance, PresenterModule_LoginCodePresenterFactory.loginCodePresenter(presenterModule));
    LoginSwipeActivityMembersInjector.setAppVersionService(instance, appVersionServiceProvider.get());
    LoginSwipeActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    LoginSwipeActivityMembersInjector.setImService(instance, imServiceProvider.get());
    LoginSwipeActivityMembersInjector.setWebApi(instance, webApiProvider.get());
    LoginSwipeActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, IM, web API, OSS and login through inject-prefixed setters.
   */
  public final PublishSearchActivity injectPublishSearchActivity(PublishSearchActivity instance) {
    PublishSearchActivityMembersInjector.injectRouterService(instance, routerServiceProvider.get());
    PublishSearchActivityMembersInjector.injectImService(instance, imServiceProvider.get());
    PublishSearchActivityMembersInjector.injectWebApi(instance, webApiProvider.get());
    PublishSearchActivityMembersInjector.injectOssService(instance, ossServiceProvider.get());
    PublishSearchActivityMembersInjector.injectLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Web API and login service.
   */
  public final WechatNumberPresenter injectWechatNumberPresenter(WechatNumberPresenter instance) {
    WechatNumberPresenterInjector.setWebApi(instance, webApiProvider.get());
    WechatNumberPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The video-busy presenter plus IM and login.
   */
  public final BusyVideoActivity injectBusyVideoActivity(BusyVideoActivity instance) {
    BusyVideoActivityInjector.setVideoBusyPresenter(instance, PresenterModule_VideoBusyPresenterFactory.videoBusyPresenter(presenterModule));
    BusyVideoActivityInjector.setImService(instance, imServiceProvider.get());
    BusyVideoActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The expend-list factory again, passed to a setter named for an expend presenter, then router
   * and login.
   */
  public final ExpendListFragment injectExpendListFragment(ExpendListFragment instance) {
    ExpendListFragmentInjector.setExpendPresenter(instance, PresenterModule_ExpendListPresenterFactory.expendListPresenter(presenterModule));
    ExpendListFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    ExpendListFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, then the login-wx presenter.
   */
  public final LoginWxActivity injectLoginWxActivity(LoginWxActivity instance) {
    LoginWxActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    LoginWxActivityMembersInjector.setLoginWxPresenter(instance, PresenterModule_LoginWxPresenterFactory.loginWxPresenter(presenterModule));
    return instance;
  }

  /**
   * The last of the four recommend-factory fragments. The five steps are the same as
   * FindUserFragment's.
   */
  public final QualityFragment injectQualityFragment(QualityFragment instance) {
    QualityFragmentInjector.setRecommendPresenter(instance, PresenterModule_RecommendPresenterFactory.recommendPresenter(presenterModule));
    QualityFragmentInjector.setConversationDbService(instance, conversationDbServiceProvider.get());
    QualityFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    QualityFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    QualityFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * The welcome presenter plus router and login.
   */
  public final WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
    WelcomeActivityInjector.setWelcomePresenter(instance, PresenterModule_WelcomePresenterFactory.welcomePresenter(presenterModule));
    WelcomeActivityInjector.setRouterService(instance, routerServiceProvider.get());
    WelcomeActivityInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Router, check, call-log presenter and login. The missed-calls fragment takes the same four
   * values, but its presenter comes from a different factory.
   */
  public final CallLogFragment injectCallLogFragment(CallLogFragment instance) {
    CallLogFragmentInjector.setRouterService(instance, routerServiceProvider.get());
    CallLogFragmentInjector.setCheckService(instance, checkServiceProvider.get());
    CallLogFragmentInjector.setCallLogPresenter(instance, PresenterModule_CallLogPresenterFactory.callLogPresenter(presenterModule));
    CallLogFragmentInjector.setLoginService(instance, loginServiceProvider.get());
    return instance;
  }

  /**
   * Login service and web API.
   */
  public final ExpendListPresenter injectExpendListPresenter(ExpendListPresenter instance) {
    ExpendListPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    ExpendListPresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Login and WeChat services.
   */
  public final LoginWxPresenter injectLoginWxPresenter(LoginWxPresenter instance) {
    LoginWxPresenterInjector.setLoginService(instance, loginServiceProvider.get());
    LoginWxPresenterInjector.setWxService(instance, wxServiceProvider.get());
    return instance;
  }

  /**
   * The presenter comes from the module's random factory, followed by router, login and IM.
   */
  public final RandomMatchActivity injectRandomMatchActivity(RandomMatchActivity instance) {
    RandomMatchActivityMembersInjector.setRandomMatchPresenter(instance, PresenterModule_RandomPresenterFactory.randomPresenter(presenterModule));
    RandomMatchActivityMembersInjector.setRouterService(instance, routerServiceProvider.get());
    RandomMatchActivityMembersInjector.setLoginService(instance, loginServiceProvider.get());
    RandomMatchActivityMembersInjector.setImService(instance, imServiceProvider.get());
    return instance;
  }

  /**
   * Login, IM, router, WeChat and web API.
   */
  public final WelcomePresenter injectWelcomePresenter(WelcomePresenter instance) {
    WelcomePresenterInjector.setLoginService(instance, loginServiceProvider.get());
    WelcomePresenterInjector.setImService(instance, imServiceProvider.get());
    WelcomePresenterInjector.setRouterService(instance, routerServiceProvider.get());
    WelcomePresenterInjector.setWxService(instance, wxServiceProvider.get());
    WelcomePresenterInjector.setWebApi(instance, webApiProvider.get());
    return instance;
  }

  /**
   * Collects the three modules before build(). The fields are public, so build() reads whatever
   * they hold at that moment.
   */
  public static final class Builder {
    /**
     * Optional. Left null, it is replaced in build() by a default PresenterModule.
     */
    public PresenterModule presenterModule;

    /**
     * Required. build() rejects a null value here.
     */
    public ServiceModule serviceModule;

    /**
     * Required, because webApiProvider is the only source of the web API.
     */
    public WebApiModule webApiModule;

    /**
     * Private, so Builder instances are obtained through DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Example: with only setServiceModule and setWebApiModule called, presenterModule is null, so
     * a default is created, both checks pass, and a component is returned. If setWebApiModule was
     * never called, the second check throws IllegalStateException and no component is created.
     */
    public AppComponent build() {
      // Falling back to a default keeps the presenter factories usable without an explicit module.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // The two required modules are checked in this order, so a builder missing both reports
      // ServiceModule first.
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(webApiModule, WebApiModule.class);

      // Each build() call yields a separate component with its own DoubleCheck providers. Two
      // builds therefore hand out two independent sets of services.
      return new DaggerAppComponent(presenterModule, serviceModule, webApiModule);
    }

    /**
     * Rejects null with NullPointerException and returns this, so setters can be chained.
     */
    public Builder setPresenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    /**
     * Passing null throws at once, instead of failing later inside build().
     */
    public Builder setServiceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Null is refused here as well. The returned builder allows chaining before build().
     */
    public Builder setWebApiModule(WebApiModule webApiModule) {
      this.webApiModule = Preconditions.checkNotNull(webApiModule);
      return this;
    }
  }
}
