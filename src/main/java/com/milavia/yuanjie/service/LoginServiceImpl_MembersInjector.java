/*
 * Keeps four providers for LoginServiceImpl's risk, router, web API and OSS fields, and when
 * injectMembers runs, asks each for a value and writes it into the matching field. Nothing is
 * fetched at construction, and the injector holds no state beyond the providers.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.IRiskService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of LoginServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class LoginServiceImpl_MembersInjector implements MembersInjector<LoginServiceImpl> {
  private final Provider<IRiskService> riskServiceProvider;

  private final Provider<IRouterService> routerServiceProvider;

  private final Provider<WebApi> webApiProvider;

  private final Provider<IOssService> ossServiceProvider;

  /**
   * Each argument has its own Provider type, so a swapped pair is a compile error. The providers
   * are stored without being called.
   */
  public LoginServiceImpl_MembersInjector(Provider<IRiskService> riskServiceProvider,
      Provider<IRouterService> routerServiceProvider, Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider) {
    this.riskServiceProvider = riskServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
    this.webApiProvider = webApiProvider;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static MembersInjector<LoginServiceImpl> create(Provider<IRiskService> riskServiceProvider,
      Provider<IRouterService> routerServiceProvider, Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider) {
    return new LoginServiceImpl_MembersInjector(riskServiceProvider, routerServiceProvider,
        webApiProvider, ossServiceProvider);
  }

  /**
   * Fetches and writes in the order risk, router, web API, OSS. A get() that throws stops the
   * sequence, leaving earlier fields set and later ones untouched.
   */
  @Override
  public void injectMembers(LoginServiceImpl instance) {
    injectRiskService(instance, riskServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
    injectWebApi(instance, webApiProvider.get());
    injectOssService(instance, ossServiceProvider.get());
  }

  /**
   * Plain field write, so LoginServiceImpl's fields must stay visible in this package. A second
   * call simply replaces the earlier value.
   */
  public static void injectRiskService(LoginServiceImpl instance, IRiskService riskService) {
    instance.riskService = riskService;
  }

  public static void injectRouterService(LoginServiceImpl instance, IRouterService routerService) {
    instance.routerService = routerService;
  }

  public static void injectWebApi(LoginServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectOssService(LoginServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }
}
