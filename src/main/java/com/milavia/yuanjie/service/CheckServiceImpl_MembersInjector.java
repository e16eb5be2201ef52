package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of CheckServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class CheckServiceImpl_MembersInjector implements MembersInjector<CheckServiceImpl> {
  /**
   * Providers are kept, not resolved; get() runs only inside injectMembers, once per field per
   * call.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IDataReportService> dataReportServiceProvider;

  /**
   * No provider is null-checked here; a null one throws NullPointerException only when
   * injectMembers reaches its get().
   */
  public CheckServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dataReportServiceProvider = dataReportServiceProvider;
  }

  /**
   * Same arguments in the same order as the constructor; each call builds a new injector.
   */
  public static MembersInjector<CheckServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider) {
    return new CheckServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        dataReportServiceProvider);
  }

  /**
   * A second call on the same instance overwrites all three fields with new get() results.
   */
  @Override
  public void injectMembers(CheckServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectDataReportService(instance, dataReportServiceProvider.get());
  }

  /**
   * Writes the field directly, so CheckServiceImpl.webApi must stay non-private for this class to
   * compile.
   */
  public static void injectWebApi(CheckServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  /**
   * Calls no provider and stores exactly the value passed, null included.
   */
  public static void injectLoginService(CheckServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * Changes dataReportService alone; the static inject methods can run in any order.
   */
  public static void injectDataReportService(CheckServiceImpl instance,
      IDataReportService dataReportService) {
    instance.dataReportService = dataReportService;
  }
}
