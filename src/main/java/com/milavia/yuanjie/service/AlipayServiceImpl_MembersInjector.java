package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of AlipayServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class AlipayServiceImpl_MembersInjector implements MembersInjector<AlipayServiceImpl> {
  /**
   * The provider is stored, not resolved; get() runs only inside injectMembers, once per call.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  /**
   * Providers are stored without a null check; a null one fails with NullPointerException only
   * when injectMembers calls get() on it.
   */
  public AlipayServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector each
   * call.
   */
  public static MembersInjector<AlipayServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new AlipayServiceImpl_MembersInjector(webApiProvider, loginServiceProvider);
  }

  /**
   * Calling this again on the same instance overwrites both fields with new get() results.
   */
  @Override
  public void injectMembers(AlipayServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  /**
   * Writes the field directly, so AlipayServiceImpl.webApi must stay non-private for this class to
   * compile.
   */
  public static void injectWebApi(AlipayServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  /**
   * Unlike injectMembers, this calls no provider and stores exactly the value passed, null
   * included.
   */
  public static void injectLoginService(AlipayServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }
}
