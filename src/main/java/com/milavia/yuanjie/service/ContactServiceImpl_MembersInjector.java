/*
 * Fills the WebApi, ILoginService, IOssService and ISuggestService fields of a ContactServiceImpl.
 * The providers are captured at construction and are only queried inside injectMembers, with one
 * get() per field. Each result goes to that field's static setter, and the setters also work on
 * their own when a caller already holds the value.
 */
package com.milavia.yuanjie.service;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of ContactServiceImpl: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class ContactServiceImpl_MembersInjector
    implements MembersInjector<ContactServiceImpl> {
  /**
   * There is one provider per target field, stored as given, so how a value is resolved or scoped
   * is entirely up to the provider passed in.
   */
  private final Provider<WebApi> webApiProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IOssService> ossServiceProvider;

  private final Provider<ISuggestService> suggestServiceProvider;

  public ContactServiceImpl_MembersInjector(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<ISuggestService> suggestServiceProvider) {
    this.webApiProvider = webApiProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.ossServiceProvider = ossServiceProvider;
    this.suggestServiceProvider = suggestServiceProvider;
  }

  public static MembersInjector<ContactServiceImpl> create(Provider<WebApi> webApiProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IOssService> ossServiceProvider,
      Provider<ISuggestService> suggestServiceProvider) {
    return new ContactServiceImpl_MembersInjector(webApiProvider, loginServiceProvider,
        ossServiceProvider, suggestServiceProvider);
  }

  /**
   * Running this again on the same instance replaces all four fields with whatever the providers
   * return from the new get() calls.
   */
  @Override
  public void injectMembers(ContactServiceImpl instance) {
    // The steps follow the field order. An exception from any get() stops the sequence and leaves
    // the earlier fields already assigned.
    injectWebApi(instance, webApiProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectOssService(instance, ossServiceProvider.get());
    injectSuggestService(instance, suggestServiceProvider.get());
  }

  public static void injectWebApi(ContactServiceImpl instance, WebApi webApi) {
    instance.webApi = webApi;
  }

  public static void injectLoginService(ContactServiceImpl instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectOssService(ContactServiceImpl instance, IOssService ossService) {
    instance.ossService = ossService;
  }

  /**
   * A null suggestService is stored as is, because the setter does nothing beyond the assignment.
   */
  public static void injectSuggestService(ContactServiceImpl instance,
      ISuggestService suggestService) {
    instance.suggestService = suggestService;
  }
}
