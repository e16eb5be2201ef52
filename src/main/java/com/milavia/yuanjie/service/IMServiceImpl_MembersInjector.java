/*
 * Stores twelve providers, one per dependency field of IMServiceImpl, and on injectMembers pulls a
 * value from each and writes it straight into the matching field of the given instance.
 * Construction and create only keep the providers, and no dependency is asked for until
 * injectMembers runs, so the providers can be wired before any of their targets exist. The static
 * inject methods are the single place each field is written, and injectMembers and outside callers
 * both go through them.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IConversationService;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.IFloatingWindowService;
import com.beltavik.interfaces.service.IInsideMsgService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IMessageService;
import com.beltavik.interfaces.service.INotificationService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of IMServiceImpl: injectMembers takes a fresh get() from
 * each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class IMServiceImpl_MembersInjector implements MembersInjector<IMServiceImpl> {
  /**
   * Each provider field is final and set once in the constructor, and the class keeps no other
   * state, so one injector can serve any number of IMServiceImpl instances.
   */
  private final Provider<IOssService> ossServiceProvider;

  private final Provider<WebApi> webApiProvider;

  private final Provider<IConversationService> conversationServiceProvider;

  private final Provider<IRouterService> routerServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<INotificationService> notificationServiceProvider;

  private final Provider<IFloatingWindowService> floatingWindowServiceProvider;

  private final Provider<IInsideMsgService> insideMsgServiceProvider;

  private final Provider<IDataReportService> dataReportServiceProvider;

  private final Provider<IConversationDbService> conversationDbServiceProvider;

  private final Provider<IMessageService> messageServiceProvider;

  private final Provider<ICheckService> checkServiceProvider;

  /**
   * Every parameter has a different Provider type, so passing two in the wrong order fails to
   * compile rather than wiring a field to the wrong service.
   */
  public IMServiceImpl_MembersInjector(Provider<IOssService> ossServiceProvider,
      Provider<WebApi> webApiProvider, Provider<IConversationService> conversationServiceProvider,
      Provider<IRouterService> routerServiceProvider, Provider<ILoginService> loginServiceProvider,
      Provider<INotificationService> notificationServiceProvider,
      Provider<IFloatingWindowService> floatingWindowServiceProvider,
      Provider<IInsideMsgService> insideMsgServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<IConversationDbService> conversationDbServiceProvider,
      Provider<IMessageService> messageServiceProvider,
      Provider<ICheckService> checkServiceProvider) {
    this.ossServiceProvider = ossServiceProvider;
    this.webApiProvider = webApiProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.floatingWindowServiceProvider = floatingWindowServiceProvider;
    this.insideMsgServiceProvider = insideMsgServiceProvider;
    this.dataReportServiceProvider = dataReportServiceProvider;
    this.conversationDbServiceProvider = conversationDbServiceProvider;
    this.messageServiceProvider = messageServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
  }

  /**
   * Static factory that returns the injector as the MembersInjector interface; it adds nothing to
   * the constructor and fetches no dependency.
   */
  public static MembersInjector<IMServiceImpl> create(Provider<IOssService> ossServiceProvider,
      Provider<WebApi> webApiProvider, Provider<IConversationService> conversationServiceProvider,
      Provider<IRouterService> routerServiceProvider, Provider<ILoginService> loginServiceProvider,
      Provider<INotificationService> notificationServiceProvider,
      Provider<IFloatingWindowService> floatingWindowServiceProvider,
      Provider<IInsideMsgService> insideMsgServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<IConversationDbService> conversationDbServiceProvider,
      Provider<IMessageService> messageServiceProvider,
      Provider<ICheckService> checkServiceProvider) {
    return new IMServiceImpl_MembersInjector(ossServiceProvider, webApiProvider,
        conversationServiceProvider, routerServiceProvider, loginServiceProvider,
        notificationServiceProvider, floatingWindowServiceProvider, insideMsgServiceProvider,
        dataReportServiceProvider, conversationDbServiceProvider, messageServiceProvider,
        checkServiceProvider);
  }

  /**
   * Runs the twelve writes in the order the fields are declared, calling get() on each provider
   * just before its own write. If one get() throws, the fields before it are already set and the
   * ones after it keep their previous values.
   */
  @Override
  public void injectMembers(IMServiceImpl instance) {
    // Example: with providers whose get() builds a new object each time, calling injectMembers
    // twice on one instance replaces all twelve fields with new objects. With providers that
    // return one shared object, the second call writes the same references again.
    injectOssService(instance, ossServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectConversationService(instance, conversationServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
    injectFloatingWindowService(instance, floatingWindowServiceProvider.get());
    injectInsideMsgService(instance, insideMsgServiceProvider.get());
    injectDataReportService(instance, dataReportServiceProvider.get());
    injectConversationDbService(instance, conversationDbServiceProvider.get());
    injectMessageService(instance, messageServiceProvider.get());
    // Last write; once it returns, all twelve fields hold what the providers gave during this
    // call.
    injectCheckService(instance, checkServiceProvider.get());
  }

  /**
   * Writes the field directly, so IMServiceImpl's field must stay non-private and in this package
   * for this line to compile. Renaming or moving a field breaks every inject method that names it.
   */
  public static void injectOssService(IMServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  public static void injectWebApi(IMServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  /**
   * Like the other inject methods, it replaces whatever the field held without looking at the old
   * value, so calling it after injectMembers overrides what the provider gave.
   */
  public static void injectConversationService(IMServiceImpl instance,
      IConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  public static void injectRouterService(IMServiceImpl instance, IRouterService routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(IMServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectNotificationService(IMServiceImpl instance,
      INotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectFloatingWindowService(IMServiceImpl instance,
      IFloatingWindowService floatingWindowService) {
    instance.floatingWindowService = floatingWindowService;
  }

  public static void injectInsideMsgService(IMServiceImpl instance,
      IInsideMsgService insideMsgService) {
    instance.insideMsgService = insideMsgService;
  }

  public static void injectDataReportService(IMServiceImpl instance,
      IDataReportService dataReportService) {
    instance.dataReportService = dataReportService;
  }

  public static void injectConversationDbService(IMServiceImpl instance,
      IConversationDbService conversationDbService) {
    instance.conversationDbService = conversationDbService;
  }

  public static void injectMessageService(IMServiceImpl instance, IMessageService messageService) {
    instance.messageService = messageService;
  }

  public static void injectCheckService(IMServiceImpl instance, ICheckService checkService) {
    // Calling one inject method sets only its own field and leaves the other eleven as they were,
    // so callers that use these methods one at a time must call each of them.
    instance.checkService = checkService;
  }
}
