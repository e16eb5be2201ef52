package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of WxServiceImpl: injectMembers takes a fresh get() from
 * each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class WxServiceImpl_MembersInjector implements MembersInjector<WxServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  /**
   * Only stores the providers; neither WebApi nor ILoginService is built until injectMembers runs.
   */
  public WxServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<WxServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new WxServiceImpl_MembersInjector(webApiProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(WxServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    // Runs only after webApi is set, so a throw from loginServiceProvider leaves webApi assigned
    // and loginService not.
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(WxServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(WxServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }
}
