package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of GiftServiceImpl: injectMembers takes a fresh get() from
 * each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class GiftServiceImpl_MembersInjector implements MembersInjector<GiftServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IOssService> ossServiceProvider;

  public GiftServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static MembersInjector<GiftServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider) {
    return new GiftServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        ossServiceProvider);
  }

  @Override
  public void injectMembers(GiftServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
  }

  public static void injectWebApi(GiftServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(GiftServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(GiftServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }
}
