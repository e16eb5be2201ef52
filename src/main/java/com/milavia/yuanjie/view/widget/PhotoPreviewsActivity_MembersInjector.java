/*
 * A Dagger members injector for PhotoPreviewsActivity. It holds one Provider for each injected
 * dependency: router, login, check and IM services. When injectMembers is called, it asks each
 * provider for an instance and assigns it directly to the matching activity field, in that order.
 * The static inject methods set one field each, so callers can fill a single dependency without
 * building the injector.
 */
package com.milavia.yuanjie.view.widget;

import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPreviewsActivity_MembersInjector implements MembersInjector<PhotoPreviewsActivity> {
  /**
   * Providers are stored rather than values, so dependencies are resolved each time injectMembers
   * runs.
   */
  private final Provider<IRouterService> routerServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<ICheckService> checkServiceProvider;

  private final Provider<IImService> imServiceProvider;

  public PhotoPreviewsActivity_MembersInjector(Provider<IRouterService> routerServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<ICheckService> checkServiceProvider,
      Provider<IImService> imServiceProvider) {
    this.routerServiceProvider = routerServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.checkServiceProvider = checkServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * A static factory that does the same as the constructor and only stores the four providers.
   */
  public static MembersInjector<PhotoPreviewsActivity> create(
      Provider<IRouterService> routerServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<ICheckService> checkServiceProvider,
      Provider<IImService> imServiceProvider) {
    return new PhotoPreviewsActivity_MembersInjector(
        routerServiceProvider, loginServiceProvider, checkServiceProvider, imServiceProvider);
  }

  /**
   * Each field gets its own get() call, so whether instances are new or shared depends on each
   * provider's scope.
   */
  @Override
  public void injectMembers(PhotoPreviewsActivity instance) {
    injectRouterService(instance, routerServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectCheckService(instance, checkServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible from this package and
   * cannot be private.
   */
  public static void injectRouterService(PhotoPreviewsActivity instance,
      IRouterService routerService) {
    instance.routerService = routerService;
  }

  public static void injectLoginService(PhotoPreviewsActivity instance,
      ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectCheckService(PhotoPreviewsActivity instance,
      ICheckService checkService) {
    instance.checkService = checkService;
  }

  public static void injectImService(PhotoPreviewsActivity instance, IImService imService) {
    instance.imService = imService;
  }
}
