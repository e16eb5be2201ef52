package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of MessageServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class MessageServiceImpl_MembersInjector
    implements MembersInjector<MessageServiceImpl> {
  private final Provider<WebApi> webApiProvider;

  /**
   * ILoginService is reached through a Provider, so it is resolved when injectMembers runs, not
   * when this injector is built.
   */
  private final Provider<ILoginService> loginServiceProvider;

  public MessageServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  public static MembersInjector<MessageServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider) {
    return new MessageServiceImpl_MembersInjector(webApiProvider, loginServiceProvider);
  }

  @Override
  public void injectMembers(MessageServiceImpl instance) {
    // The fields are set one at a time in this order; if a provider throws, the fields before it
    // are already set and the ones after it are not.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
  }

  public static void injectWebApi(MessageServiceImpl instance, WebApi webApi) {
    // A plain assignment: a repeated call replaces the earlier value, and a null argument leaves
    // the field null.
    instance.webApi = webApi;
  }

  public static void injectLoginService(MessageServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }
}
