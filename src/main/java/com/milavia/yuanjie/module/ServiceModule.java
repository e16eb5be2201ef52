package com.milavia.yuanjie.module;

import prefs.ClientPreference;

import android.content.Context;

import com.beltavik.base.service.OssServiceImpl;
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
import com.beltavik.interfaces.service.IGiftService;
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
import com.milavia.yuanjie.AppContext;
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
import config.ConfigServiceImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Service bindings. Each method builds the service's implementation for the application context;
 * the implementation's init block then fills its own @Inject members through ComponentUtils, from
 * the same component. DaggerAppComponent wraps every factory in DoubleCheck, so each method runs
 * at most once per component and the services are singletons. The router and the folder settings
 * are the instances AppContext already holds. The method names are the ones the
 * ServiceModule_*Factory classes call.
 */
@Module
public class ServiceModule {
   /**
    * Every binding below either builds on this one application object or returns it, so all
    * services share the same context.
    */
   private final AppContext application;

   /**
    * Nothing checks application for null here. context() would then hand null to its factory's
    * check, which throws.
    */
   public ServiceModule(AppContext application) {
      this.application = application;
   }

   /**
    * The application itself, for code that needs a Context from the graph.
    */
   @Provides
   @Singleton
   public Context context() {
      // Exposed as a plain Context, so any Context injected from this graph is the application,
      // never an Activity.
      return application;
   }

   @Provides
   @Singleton
   public ILoginService loginService() {
      // clientPref is set after construction and before the service is returned. Injected callers
      // never see it unset, but code running inside the LoginServiceImpl constructor does.
      LoginServiceImpl service = new LoginServiceImpl(application);
      // Its @Pref field, as AndroidAnnotations' init_ would fill it.
      service.clientPref = new ClientPreference(application);
      return service;
   }

   @Provides
   @Singleton
   public IImService imService() {
      return new IMServiceImpl(application);
   }

   /**
    * The router that AppContext.initRouter() built and filled with the app's routes and
    * interceptors; a second router would know no paths. The component asks for it on the first
    * injection that needs one, which comes after initRouter() has run.
    */
   @Provides
   @Singleton
   public IRouterService routerService() {
      IRouterService router = application.getRouterService();
      // Fails here with a named cause. Returning null would instead end in the factory's generic
      // NullPointerException.
      if (router == null) {
         throw new IllegalStateException("The router is asked for before AppContext.initRouter() has built it");
      }
      return router;
   }

   @Provides
   @Singleton
   public IAppVersionService appVersionService() {
      return new AppVersionServiceImpl(application);
   }

   @Provides
   @Singleton
   public IConversationDbService conversationDbService() {
      return new ConversationDbService(application);
   }

   @Provides
   @Singleton
   public ICheckService checkService() {
      return new CheckServiceImpl(application);
   }

   /**
    * The folder settings bean that AppContext holds; a new one for the application context when
    * AppContext has not set its own yet.
    */
   @Provides
   @Singleton
   public IConfigService configService() {
      IConfigService config = application.getConfigService();
      // The fallback keeps this binding non-null. Because the component keeps the first result, a
      // config that AppContext sets after the first request is not the one that gets injected.
      return config != null ? config : ConfigServiceImpl.getInstance_(application);
   }

   @Provides
   @Singleton
   public IWxService wxService() {
      return new WxServiceImpl(application);
   }

   @Provides
   @Singleton
   public IRiskService riskService() {
      return new RiskServiceImpl(application);
   }

   @Provides
   @Singleton
   public INotificationService notificationService() {
      return new NotificationServiceImpl(application);
   }

   @Provides
   @Singleton
   public IMessageService messageService() {
      return new MessageServiceImpl(application);
   }

   @Provides
   @Singleton
   public IFloatingWindowService floatingWindowService() {
      return new FloatingWindowServiceImpl(application);
   }

   @Provides
   @Singleton
   public IInsideMsgService insideMsgService() {
      return new InsideMsgServiceImpl(application);
   }

   /**
    * Spelled "poput" as ServiceModule_PoputServiceFactory calls it.
    */
   @Provides
   @Singleton
   public IPopupService poputService() {
      return new PopupServiceImpl(application);
   }

   @Provides
   @Singleton
   public IOssService ossService() {
      // Built from the application context like the rest, so this singleton holds no screen's
      // Context.
      return new OssServiceImpl(application);
   }

   @Provides
   @Singleton
   public IAlipayService alipayService() {
      return new AlipayServiceImpl(application);
   }

   @Provides
   @Singleton
   public IConversationService conversationService() {
      return new ConversationServiceImpl(application);
   }

   @Provides
   @Singleton
   public IDataReportService dataReportService() {
      return new DataReportServiceImpl(application);
   }

   @Provides
   @Singleton
   public ISuggestService suggestService() {
      return new SuggestServiceImpl(application);
   }

   @Provides
   @Singleton
   public IContactService contactService() {
      return new ContactServiceImpl(application);
   }

   @Provides
   @Singleton
   public IDiamondService diamondService() {
      return new DiamondServiceImpl(application);
   }

   @Provides
   @Singleton
   public IChargeService chargeService() {
      return new ChargeServiceImpl(application);
   }

   @Provides
   @Singleton
   public IGiftService giftService() {
      return new GiftServiceImpl(application);
   }
}
