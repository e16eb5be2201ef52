/*
 * Gives a FloatingWindowServiceImpl five collaborators, a WebApi, an IOssService, an
 * ILoginService, an ICheckService and an IRouterService, each in its own field. Construction only
 * captures the providers. injectMembers resolves them one by one in the order written and passes
 * each value to a static setter that does a single assignment, and callers that already hold a
 * value can call that setter alone.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of FloatingWindowServiceImpl: injectMembers takes a fresh
 * get() from each provider, and DaggerAppComponent calls the static inject methods directly with
 * its own providers. The static methods assign the field as given, with no null check.
 */
public final class FloatingWindowServiceImpl_MembersInjector
    implements MembersInjector<FloatingWindowServiceImpl> {
  /**
   * The fields, the constructor parameters and the injectMembers steps all share one order. Adding
   * a dependency means keeping a field, a constructor parameter, a create parameter, an injection
   * step and a setter in line.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<ICheckService> checkServiceProvider;

  private final Provider<IRouterService> routerServiceProvider;

  public FloatingWindowServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider, Provider<ILoginService> loginServiceProvider,
      Provider<ICheckService> checkServiceProvider, Provider<IRouterService> routerServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.routerServiceProvider = routerServiceProvider;
  }

  /**
   * Builds a new injector on each call, since no instance is cached here.
   */
  public static MembersInjector<FloatingWindowServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<IOssService> ossServiceProvider, Provider<ILoginService> loginServiceProvider,
      Provider<ICheckService> checkServiceProvider, Provider<IRouterService> routerServiceProvider) {
    return new FloatingWindowServiceImpl_MembersInjector(webApiProvider, ossServiceProvider,
        loginServiceProvider, checkServiceProvider, routerServiceProvider);
  }

  /**
   * Each injection makes five get() calls, one per provider, so injecting many targets repeats all
   * five calls for every target.
   */
  @Override
  public void injectMembers(FloatingWindowServiceImpl instance) {
    injectWebApi(instance, webApiProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    // The router service is set last, so a failure in any earlier get() leaves this field
    // unchanged.
    injectRouterService(instance, routerServiceProvider.get());
  }

  public static void injectWebApi(FloatingWindowServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectOssService(FloatingWindowServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  public static void injectLoginService(FloatingWindowServiceImpl instance,
      ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(FloatingWindowServiceImpl instance,
      ICheckService checkService) {
    instance.checkService = checkService;
  }

  /**
   * The routerService field must be visible to this package for this direct assignment to compile.
   */
  public static void injectRouterService(FloatingWindowServiceImpl instance,
      IRouterService routerService) {
    instance.routerService = routerService;
  }
}
