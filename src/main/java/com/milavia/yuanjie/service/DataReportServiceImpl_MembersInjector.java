/*
 * Assigns the WebApi, ILoginService, IOssService and IRouterService fields of a
 * DataReportServiceImpl. The four providers are held unchanged from construction, and
 * injectMembers asks each for a value in turn and passes it through the matching static setter.
 * Both ways in, through the providers or a direct setter call, end in the same single assignment.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of DataReportServiceImpl: injectMembers takes a fresh
 * get() from each provider, and DaggerAppComponent calls the static inject methods directly with
 * its own providers. The static methods assign the field as given, with no null check.
 */
public final class DataReportServiceImpl_MembersInjector
    implements MembersInjector<DataReportServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<IRouterService> routerServiceProvider;

  /**
   * Each parameter has a distinct type, so passing a provider in the wrong slot is a compile
   * error.
   */
  public DataReportServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<IRouterService> routerServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  public static MembersInjector<DataReportServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<IRouterService> routerServiceProvider) {
    return new DataReportServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        ossServiceProvider, routerServiceProvider);
  }

  /**
   * The target must be non-null. The first setter dereferences it right after webApiProvider.get()
   * has run, and with a null target that throws a NullPointerException before any field is set.
   */
  @Override
  public void injectMembers(DataReportServiceImpl instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static void injectWebApi(DataReportServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(DataReportServiceImpl instance,
      ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(DataReportServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  /**
   * Like the other setters, a second call simply overwrites the router service set before.
   */
  public static void injectRouterService(DataReportServiceImpl instance,
      IRouterService routerService) {
    instance.routerService = routerService;
  }
}
