/*
 * Keeps providers for SuggestServiceImpl's web API, login, OSS and IM service fields, and writes
 * one value from each into a given instance when injectMembers is called. Only the providers are
 * stored, and no dependency is created until injection.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of SuggestServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class SuggestServiceImpl_MembersInjector
    implements MembersInjector<SuggestServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<IImService> imServiceProvider;

  /**
   * Every argument has a distinct Provider type, so a misordered call fails to compile.
   */
  public SuggestServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<IImService> imServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * Thin factory over the constructor that calls no provider.
   */
  public static MembersInjector<SuggestServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<IImService> imServiceProvider) {
    return new SuggestServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        ossServiceProvider, imServiceProvider);
  }

  /**
   * Makes four get() calls in declaration order, each followed by its write. An exception from one
   * leaves the later fields unwritten.
   */
  @Override
  public void injectMembers(SuggestServiceImpl instance) {
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * Overwrites the field unconditionally, so a second injection replaces the first value.
   */
  public static void injectWebApi(SuggestServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(SuggestServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(SuggestServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  /**
   * Direct field write, so imService must stay accessible within this package.
   */
  public static void injectImService(SuggestServiceImpl instance, IImService imService) {
    instance.imService = imService;
  }
}
