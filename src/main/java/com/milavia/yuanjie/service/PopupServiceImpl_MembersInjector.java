/*
 * Holds seven providers for PopupServiceImpl's dependencies, among them an IImService and the
 * conversation database and data report services, and on injectMembers copies one value from each
 * into the matching field. The providers are only stored at construction, and each is asked for a
 * value once per injectMembers call. The injector has no state of its own, so the same instance
 * can inject many PopupServiceImpl objects.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of PopupServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class PopupServiceImpl_MembersInjector implements MembersInjector<PopupServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IImService> imServiceProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<IRouterService> routerServiceProvider;

  private final Provider<IDataReportService> dataReportServiceProvider;

  private final Provider<IConversationDbService> conversationDbServiceProvider;

  /**
   * The seven Provider types are all distinct, so an argument passed in the wrong slot does not
   * compile.
   */
  public PopupServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IImService> imServiceProvider,
      Provider<IOssService> ossServiceProvider, Provider<IRouterService> routerServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<IConversationDbService> conversationDbServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.imServiceProvider = imServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.dataReportServiceProvider = dataReportServiceProvider;
    this.conversationDbServiceProvider = conversationDbServiceProvider;
  }

  /**
   * Same as calling the constructor, but returned as the MembersInjector interface.
   */
  public static MembersInjector<PopupServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IImService> imServiceProvider,
      Provider<IOssService> ossServiceProvider, Provider<IRouterService> routerServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<IConversationDbService> conversationDbServiceProvider) {
    return new PopupServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        imServiceProvider, ossServiceProvider, routerServiceProvider, dataReportServiceProvider,
        conversationDbServiceProvider);
  }

  /**
   * Order follows the field declarations: web API, login, IM, OSS, router, data report,
   * conversation database. Example: if the router provider's get() throws, the first four fields
   * are written, and the data report and conversation database fields keep their prior values.
   */
  @Override
  public void injectMembers(PopupServiceImpl instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectDataReportService(instance, dataReportServiceProvider.get());
    injectConversationDbService(instance, conversationDbServiceProvider.get());
  }

  /**
   * Each inject method is one field write with no return value, so repeated calls overwrite the
   * field and the last caller wins.
   */
  public static void injectWebApi(PopupServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(PopupServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * Requires PopupServiceImpl.imService to be reachable from this package; making it private
   * breaks this method at compile time.
   */
  public static void injectImService(PopupServiceImpl instance, IImService imService) {
    instance.imService = imService;
  }

  public static void injectOssService(PopupServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  public static void injectRouterService(PopupServiceImpl instance, IRouterService routerService) {
    instance.routerService = routerService;
  }

  public static void injectDataReportService(PopupServiceImpl instance,
      IDataReportService dataReportService) {
    instance.dataReportService = dataReportService;
  }

  public static void injectConversationDbService(PopupServiceImpl instance,
      IConversationDbService conversationDbService) {
    // Callers that use the static methods directly, rather than injectMembers, must call each of
    // the seven to write every field.
    instance.conversationDbService = conversationDbService;
  }
}
