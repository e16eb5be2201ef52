/*
 * Copies four dependencies, a WebApi, an ILoginService, an IConfigService and an IImService, into
 * the matching fields of an AppVersionServiceImpl. The constructor and create only store the four
 * providers, and nothing is resolved until injectMembers runs. The injector keeps no state beyond
 * those providers, so one instance can fill any number of targets.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of AppVersionServiceImpl: injectMembers takes a fresh
 * get() from each provider, and DaggerAppComponent calls the static inject methods directly with
 * its own providers. The static methods assign the field as given, with no null check.
 */
public final class AppVersionServiceImpl_MembersInjector
    implements MembersInjector<AppVersionServiceImpl> {
  /**
   * Kept final and not null-checked, so a null provider passed in only shows up as a
   * NullPointerException when injectMembers calls get() on it.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IConfigService> configServiceProvider;

  private final Provider<IImService> imServiceProvider;

  public AppVersionServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IConfigService> configServiceProvider,
      Provider<IImService> imServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers
   * need not name this class.
   */
  public static MembersInjector<AppVersionServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IConfigService> configServiceProvider,
      Provider<IImService> imServiceProvider) {
    return new AppVersionServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        configServiceProvider, imServiceProvider);
  }

  @Override
  public void injectMembers(AppVersionServiceImpl instance) {
    // Fields are filled one at a time in this order. If a get() throws, the fields set before it
    // keep their new values and the rest keep their old ones.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectConfigService(instance, configServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  public static void injectWebApi(AppVersionServiceImpl instance, WebApi webApi) {
    // The injector assigns this field directly from this package, so the field on the target must
    // not be private.
    instance.webApi = webApi;
  }

  public static void injectLoginService(AppVersionServiceImpl instance,
      ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectConfigService(AppVersionServiceImpl instance,
      IConfigService configService) {
    instance.configService = configService;
  }

  public static void injectImService(AppVersionServiceImpl instance, IImService imService) {
    instance.imService = imService;
  }
}
