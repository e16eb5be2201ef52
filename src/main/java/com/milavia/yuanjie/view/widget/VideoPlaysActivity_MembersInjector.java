/*
 * A Dagger members injector for VideoPlaysActivity. It stores providers for the router, login and
 * check services. In injectMembers it pulls one instance from each provider and writes it straight
 * into the activity's fields, in that order. The static inject methods let a single dependency be
 * set without a provider.
 */
package com.milavia.yuanjie.view.widget;

import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPlaysActivity_MembersInjector implements MembersInjector<VideoPlaysActivity> {
  private final Provider<IRouterService> routerServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<ICheckService> checkServiceProvider;

  public VideoPlaysActivity_MembersInjector(Provider<IRouterService> routerServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<ICheckService> checkServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
  }

  /**
   * A static factory equivalent to the constructor.
   */
  public static MembersInjector<VideoPlaysActivity> create(
      Provider<IRouterService> routerServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<ICheckService> checkServiceProvider) {
    return new VideoPlaysActivity_MembersInjector(
        routerServiceProvider, loginServiceProvider, checkServiceProvider);
  }

  /**
   * This must run before the activity reads these fields; until then they keep their initial
   * values.
   */
  @Override
  public void injectMembers(VideoPlaysActivity instance) {
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package and cannot be
   * private.
   */
  public static void injectRouterService(VideoPlaysActivity instance,
      IRouterService routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(VideoPlaysActivity instance,
      ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(VideoPlaysActivity instance,
      ICheckService checkService) {
    instance.checkService = checkService;
  }
}
