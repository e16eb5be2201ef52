package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of InsideMsgServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class InsideMsgServiceImpl_MembersInjector
    implements MembersInjector<InsideMsgServiceImpl> {
  /**
   * Each provider is asked again on every injectMembers call, so the field values reflect the
   * binding at that moment.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  /**
   * The three provider types differ, so a wrong argument order does not compile.
   */
  public InsideMsgServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider, Provider<ILoginService> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<InsideMsgServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider, Provider<ILoginService> loginServiceProvider) {
    return new InsideMsgServiceImpl_MembersInjector(webApiProvider, ossServiceProvider,
        loginServiceProvider);
  }

  @Override
  public void injectMembers(InsideMsgServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Assigns the field directly, so InsideMsgServiceImpl.webApi, ossService and loginService must
   * stay visible from this package.
   */
  public static void injectWebApi(InsideMsgServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectOssService(InsideMsgServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  public static void injectLoginService(InsideMsgServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }
}
