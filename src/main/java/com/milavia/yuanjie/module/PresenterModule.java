package com.milavia.yuanjie.module;

import com.beltavik.interfaces.presenter.IAlbumPresenter;
import com.beltavik.interfaces.presenter.IAlipayCertifyPresenter;
import com.beltavik.interfaces.presenter.IAudioPopupPresenter;
import com.beltavik.interfaces.presenter.IAudioPresenter;
import com.beltavik.interfaces.presenter.IAutographPresenter;
import com.beltavik.interfaces.presenter.IBackgroundRunSetPresenter;
import com.beltavik.interfaces.presenter.IBankCardPresenter;
import com.beltavik.interfaces.presenter.IBlackListPresenter;
import com.beltavik.interfaces.presenter.IBusyPresenter;
import com.beltavik.interfaces.presenter.ICallLogMissedPresenter;
import com.beltavik.interfaces.presenter.ICallLogNewPresenter;
import com.beltavik.interfaces.presenter.ICallLogPresenter;
import com.beltavik.interfaces.presenter.ICertifyPresenter;
import com.beltavik.interfaces.presenter.IChargeListPresenter;
import com.beltavik.interfaces.presenter.IChargePresenter;
import com.beltavik.interfaces.presenter.IChargeSettingPresenter;
import com.beltavik.interfaces.presenter.ICloseFriendsPresenter;
import com.beltavik.interfaces.presenter.IContactPresenter;
import com.beltavik.interfaces.presenter.IConverFragmentPresenter;
import com.beltavik.interfaces.presenter.IConversationPresenter;
import com.beltavik.interfaces.presenter.ICountDownPopupPresenter;
import com.beltavik.interfaces.presenter.ICouponPresenter;
import com.beltavik.interfaces.presenter.IEarningDetailPresenter;
import com.beltavik.interfaces.presenter.IExchangeCrystalListPresenter;
import com.beltavik.interfaces.presenter.IExchangeCrystalPresenter;
import com.beltavik.interfaces.presenter.IExitPresenter;
import com.beltavik.interfaces.presenter.IExpendDetailPresenter;
import com.beltavik.interfaces.presenter.IExpendListPresenter;
import com.beltavik.interfaces.presenter.IFateMatchingPresenter;
import com.beltavik.interfaces.presenter.IGiftPresenter;
import com.beltavik.interfaces.presenter.IGreetPresenter;
import com.beltavik.interfaces.presenter.IGreetingPresenter;
import com.beltavik.interfaces.presenter.IGuardListPresenter;
import com.beltavik.interfaces.presenter.IHomePresenter;
import com.beltavik.interfaces.presenter.IIdCardCertifyPresenter;
import com.beltavik.interfaces.presenter.IIncomeInfoDetailPresenter;
import com.beltavik.interfaces.presenter.IIncomeInfoDetailSettledPresenter;
import com.beltavik.interfaces.presenter.IIncomeInfoPresenter;
import com.beltavik.interfaces.presenter.IInfoEditPresenter;
import com.beltavik.interfaces.presenter.IInfoEntryPresenter;
import com.beltavik.interfaces.presenter.ILikePresenter;
import com.beltavik.interfaces.presenter.ILoginCodePresenter;
import com.beltavik.interfaces.presenter.ILoginPhonePresenter;
import com.beltavik.interfaces.presenter.ILoginPwdPresenter;
import com.beltavik.interfaces.presenter.ILoginWxPresenter;
import com.beltavik.interfaces.presenter.IMainPresenter;
import com.beltavik.interfaces.presenter.IMessageInteractPresenter;
import com.beltavik.interfaces.presenter.IMessageNewPresenter;
import com.beltavik.interfaces.presenter.IMessagePresenter;
import com.beltavik.interfaces.presenter.IMinePresenter;
import com.beltavik.interfaces.presenter.IMissionPresenter;
import com.beltavik.interfaces.presenter.IMomentPostPresenter;
import com.beltavik.interfaces.presenter.IMomentPresenter;
import com.beltavik.interfaces.presenter.IMsgFriPresenter;
import com.beltavik.interfaces.presenter.INearbyPresenter;
import com.beltavik.interfaces.presenter.INewFriendPresenter;
import com.beltavik.interfaces.presenter.IOnlinePresenter;
import com.beltavik.interfaces.presenter.IPayPresenter;
import com.beltavik.interfaces.presenter.IPersonalDetailPresenter;
import com.beltavik.interfaces.presenter.IPhoneBindPresenter;
import com.beltavik.interfaces.presenter.IPhoneCertifyPresenter;
import com.beltavik.interfaces.presenter.IPhotoPreviewPresenter;
import com.beltavik.interfaces.presenter.IPlazaPresenter;
import com.beltavik.interfaces.presenter.IRandomPresenter;
import com.beltavik.interfaces.presenter.IRealCertifyAgainPresenter;
import com.beltavik.interfaces.presenter.IRealCertifyPresenter;
import com.beltavik.interfaces.presenter.IRecommendPresenter;
import com.beltavik.interfaces.presenter.IReportPresenter;
import com.beltavik.interfaces.presenter.ISetWechatPresenter;
import com.beltavik.interfaces.presenter.ISettingContactUsPresenter;
import com.beltavik.interfaces.presenter.ISettingNewMessagePresenter;
import com.beltavik.interfaces.presenter.ISettingPresenter;
import com.beltavik.interfaces.presenter.IShortVideoPresenter;
import com.beltavik.interfaces.presenter.ISingleCallPresenter;
import com.beltavik.interfaces.presenter.ISuggestPresenter;
import com.beltavik.interfaces.presenter.ISystemMessagePresenter;
import com.beltavik.interfaces.presenter.ITaskCenterPresenter;
import com.beltavik.interfaces.presenter.ITipPresenter;
import com.beltavik.interfaces.presenter.ITodayFatePresenter;
import com.beltavik.interfaces.presenter.ITurntablePresenter;
import com.beltavik.interfaces.presenter.IVideoBusyPresenter;
import com.beltavik.interfaces.presenter.IVideoPlayPresenter;
import com.beltavik.interfaces.presenter.IVoiceSignaturePresenter;
import com.beltavik.interfaces.presenter.IWebviewPresenter;
import com.beltavik.interfaces.presenter.IWechatNumberPresenter;
import com.beltavik.interfaces.presenter.IWelcomePresenter;
import com.beltavik.interfaces.presenter.IWithdrawalPresenter;
import com.beltavik.interfaces.presenter.zhenghun.ISquarePresenter;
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
import com.milavia.yuanjie.presenter.WithdrawalPresenter;
import com.milavia.yuanjie.presenter.zhenghun.SquarePresenter;
import com.milavia.yuanjie.view.delisting.DelistingDatePresenter;
import com.milavia.yuanjie.view.delisting.IDelistingDatePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Presenter bindings: each method builds a new presenter with its no-argument constructor and
 * hands it out as its interface. Nothing is cached here or in the factories, so every injected
 * field gets its own presenter; the presenter fills its own @Inject members when its view calls
 * onCreate(view) (BasePresenter.onCreate runs ComponentUtils.inject). The method names are the
 * ones the PresenterModule_*Factory classes call.
 */
@Module
public class PresenterModule {

   public PresenterModule() {
   }

   @Provides
   public IAlbumPresenter albumPresenter() {
      return new AlbumPresenter();
   }

   @Provides
   public IAlipayCertifyPresenter alipayCertifyPresenter() {
      return new AlipayCertifyPresenter();
   }

   @Provides
   public IAudioPopupPresenter audioPopupPresenter() {
      return new AudioPopupPresenter();
   }

   @Provides
   public IAudioPresenter audioPresenter() {
      return new AudioPresenter();
   }

   @Provides
   public IAutographPresenter autographPresenter() {
      return new AutographPresenter();
   }

   @Provides
   public IBackgroundRunSetPresenter backgroundRunSetPresenter() {
      return new BackgroundRunSetPresenter();
   }

   @Provides
   public IBankCardPresenter bankCardPresenter() {
      return new BankCardPresenter();
   }

   @Provides
   public IBlackListPresenter blackListPresenter() {
      return new BlackListPresenter();
   }

   @Provides
   public IBusyPresenter busyPresenter() {
      return new BusyPresenter();
   }

   @Provides
   public ICallLogMissedPresenter callLogMissedPresenter() {
      return new CallLogMissedPresenter();
   }

   @Provides
   public ICallLogNewPresenter callLogNewPresenter() {
      return new CallLogNewPresenter();
   }

   @Provides
   public ICallLogPresenter callLogPresenter() {
      return new CallLogPresenter();
   }

   @Provides
   public ICertifyPresenter certifyPresenter() {
      return new CertifyPresenter();
   }

   @Provides
   public IChargeListPresenter chargeListPresenter() {
      return new ChargeListPresenter();
   }

   @Provides
   public IChargePresenter chargePresenter() {
      return new ChargePresenter();
   }

   @Provides
   public IChargeSettingPresenter chargeSettingPresenter() {
      return new ChargeSettingPresenter();
   }

   @Provides
   public IContactPresenter contactPresenter() {
      return new ContactPresenter();
   }

   @Provides
   public IConverFragmentPresenter converFragmentPresenter() {
      return new ConverFragmentPresenter();
   }

   @Provides
   public IConversationPresenter conversationPresenter() {
      return new ConversationPresenter();
   }

   @Provides
   public ICountDownPopupPresenter countDownPopupPresenter() {
      return new CountDownPopupPresenter();
   }

   @Provides
   public ICouponPresenter couponPresenter() {
      return new CouponPresenter();
   }

   @Provides
   public IDelistingDatePresenter delistingDatePresenter() {
      return new DelistingDatePresenter();
   }

   @Provides
   public IEarningDetailPresenter earningDetailPresenter() {
      return new EarningDetailPresenter();
   }

   @Provides
   public IExchangeCrystalListPresenter exchangeCrystallistPresenter() {
      return new ExchangeCrystalListPresenter();
   }

   @Provides
   public IExchangeCrystalPresenter exchangeCrystalPresenter() {
      return new ExchangeCrystalPresenter();
   }

   @Provides
   public IExitPresenter exitPresenter() {
      return new ExitPresenter();
   }

   @Provides
   public IExpendDetailPresenter expendDetailPresenter() {
      return new ExpendDetailPresenter();
   }

   @Provides
   public IExpendListPresenter expendListPresenter() {
      return new ExpendListPresenter();
   }

   @Provides
   public IFateMatchingPresenter fateMatchingPresenter() {
      return new FateMatchingPopupPresenter();
   }

   @Provides
   public IGiftPresenter giftPresenter() {
      return new GiftPresenter();
   }

   @Provides
   public IGreetingPresenter greetingPresenter() {
      return new GreetingPresenter();
   }

   @Provides
   public IGreetPresenter greetPresenter() {
      return new GreetPresenter();
   }

   @Provides
   public IGuardListPresenter guardListPresenter() {
      return new GuardListPresenter();
   }

   @Provides
   public IHomePresenter homePresenter() {
      return new HomePresenter();
   }

   @Provides
   public IIdCardCertifyPresenter idCardCertifyPresenter() {
      return new IdCardCertifyPresenter();
   }

   @Provides
   public IIncomeInfoDetailPresenter incomeInfoDetailPresenter() {
      return new IncomeInfoDetailPresenter();
   }

   @Provides
   public IIncomeInfoDetailSettledPresenter incomeInfoDetailSettledPresenter() {
      return new IncomeInfoDetailSettledPresenter();
   }

   @Provides
   public IIncomeInfoPresenter incomeInfoPresenter() {
      return new IncomeInfoPresenter();
   }

   @Provides
   public IInfoEditPresenter infoEditPresenter() {
      return new InfoEditPresenter();
   }

   @Provides
   public IInfoEntryPresenter infoEntryPresenter() {
      return new InfoEntryPresenter();
   }

   @Provides
   public ICloseFriendsPresenter interactPresenter() {
      return new CloseFriendsPresenter();
   }

   @Provides
   public ILikePresenter likePresenter() {
      return new LikePresenter();
   }

   @Provides
   public ILoginCodePresenter loginCodePresenter() {
      return new LoginCodePresenter();
   }

   @Provides
   public ILoginPwdPresenter loginPwdPresenter() {
      return new LoginPwdPresenter();
   }

   @Provides
   public ILoginWxPresenter loginWxPresenter() {
      return new LoginWxPresenter();
   }

   @Provides
   public IMainPresenter mainPresenter() {
      return new MainPresenter();
   }

   @Provides
   public IMessageInteractPresenter messageInteractPresenter() {
      return new MessageInteractPresenter();
   }

   @Provides
   public IMessageNewPresenter messageNewPresenter() {
      return new MessageNewPresenter();
   }

   @Provides
   public IMessagePresenter messagePresenter() {
      return new MessagePresenter();
   }

   @Provides
   public IMinePresenter minePresenter() {
      return new MinePresenter();
   }

   @Provides
   public IMissionPresenter missionPresenter() {
      return new MissionPresenter();
   }

   @Provides
   public IMomentPostPresenter momentPostPresenter() {
      return new MomentPostPresenter();
   }

   @Provides
   public IMomentPresenter momentPresenter() {
      return new MomentPresenter();
   }

   @Provides
   public IMsgFriPresenter msgFriPresenter() {
      return new MsgFriPresenter();
   }

   @Provides
   public INearbyPresenter nearbyPresenter() {
      return new NearbyPresenter();
   }

   @Provides
   public INewFriendPresenter newFriendPresenter() {
      return new NewFriendPresenter();
   }

   @Provides
   public IOnlinePresenter onlinePresenter() {
      return new OnlinePresenter();
   }

   @Provides
   public IPayPresenter payPresenter() {
      return new PayPresenter();
   }

   @Provides
   public IPersonalDetailPresenter personalDetailPresenter() {
      return new PersonalDetailPresenter();
   }

   @Provides
   public IPhoneBindPresenter phoneBindPresenter() {
      return new PhoneBindPresenter();
   }

   @Provides
   public IPhoneCertifyPresenter phoneCertifyPresenter() {
      return new PhoneCertifyPresenter();
   }

   @Provides
   public ILoginPhonePresenter phoneLoginPresenter() {
      return new LoginPhonePresenter();
   }

   @Provides
   public IPhotoPreviewPresenter photoPreviewPresenter() {
      return new PhotoPreviewPresenter();
   }

   @Provides
   public IPlazaPresenter plazaPresenter() {
      return new PlazaPresenter();
   }

   @Provides
   public IRandomPresenter randomPresenter() {
      return new RandomMatchPresenter();
   }

   @Provides
   public IRealCertifyAgainPresenter realCertifyAgainPresenter() {
      return new RealCertifyAgainPresenter();
   }

   @Provides
   public IRealCertifyPresenter realCertifyPresenter() {
      return new RealCertifyPresenter();
   }

   @Provides
   public IRecommendPresenter recommendPresenter() {
      return new RecommendPresenter();
   }

   @Provides
   public IReportPresenter reportPresenter() {
      return new ReportPresenter();
   }

   @Provides
   public ISettingContactUsPresenter settingContactUsPresenter() {
      return new SettingContactUsPresenter();
   }

   @Provides
   public ISettingNewMessagePresenter settingNewMessagePresenter() {
      return new SettingNewMessagePresenter();
   }

   @Provides
   public ISettingPresenter settingPresenter() {
      return new SettingPresenter();
   }

   @Provides
   public ISetWechatPresenter setWechatPresenter() {
      return new SetWechatPresenter();
   }

   @Provides
   public IShortVideoPresenter shortVideoPresenter() {
      return new ShortVideoPresenter();
   }

   @Provides
   public ISingleCallPresenter singleCallPresenter() {
      return new SingleCallPresenter();
   }

   @Provides
   public ISquarePresenter squarePresenter() {
      return new SquarePresenter();
   }

   @Provides
   public ISuggestPresenter suggestPresenter() {
      return new SuggestPresenter();
   }

   @Provides
   public ISystemMessagePresenter systemMessagePresenter() {
      return new SystemMessagePresenter();
   }

   @Provides
   public ITaskCenterPresenter taskCenterPresenter() {
      return new TaskCenterPresenter();
   }

   @Provides
   public ITipPresenter tipPresenter() {
      return new TipPresenter();
   }

   @Provides
   public ITodayFatePresenter todayFatePresenter() {
      return new TodayFatePresenter();
   }

   @Provides
   public ITurntablePresenter turntablePresenter() {
      return new TurntablePresenter();
   }

   @Provides
   public IVideoBusyPresenter videoBusyPresenter() {
      return new VideoBusyPresenter();
   }

   @Provides
   public IVideoPlayPresenter videoPlayPresenter() {
      return new VideoPlayPresenter();
   }

   @Provides
   public IVoiceSignaturePresenter voiceSignaturePresenter() {
      return new VoiceSignaturePresenter();
   }

   @Provides
   public IWebviewPresenter webviewPresenter() {
      return new WebviewPresenter();
   }

   @Provides
   public IWechatNumberPresenter wechatNumberPresenter() {
      return new WechatNumberPresenter();
   }

   @Provides
   public IWelcomePresenter welcomePresenter() {
      return new WelcomePresenter();
   }

   @Provides
   public IWithdrawalPresenter withdrawalPresenter() {
      return new WithdrawalPresenter();
   }
}
