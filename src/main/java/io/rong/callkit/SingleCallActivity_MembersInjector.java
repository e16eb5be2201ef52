/*
 * Sets the dependency fields of SingleCallActivity. An instance holds one Provider per injected
 * service. injectMembers pulls a value from each provider in a fixed order and passes it to the
 * matching static setter. The setters write the activity's fields directly, which the language
 * allows because the activity sits in this same package. webApi has a static setter but no
 * provider here, so injectMembers leaves that field as it was.
 */
package io.rong.callkit;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.presenter.ISingleCallPresenter;
import com.beltavik.interfaces.service.IConversationService;
import com.beltavik.interfaces.service.IDataReportService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the @Inject fields of SingleCallActivity: injectMembers takes a fresh get()
 * from each provider, and DaggerAppComponent calls the static inject methods directly with its own
 * providers. The static methods assign the field as given, with no null check.
 */
public final class SingleCallActivity_MembersInjector
    implements MembersInjector<SingleCallActivity> {
  /**
   * Providers are stored, not resolved: get() runs once per injectMembers call, so whether two
   * activities share an object depends on the provider's scope.
   */
  private final Provider<ISingleCallPresenter> singleCallPresenterProvider;

  private final Provider<IConversationService> conversationServiceProvider;

  private final Provider<IDataReportService> dataReportServiceProvider;

  private final Provider<ILoginService> loginServiceProvider;

  private final Provider<IImService> imServiceProvider;

  public SingleCallActivity_MembersInjector(Provider<ISingleCallPresenter> singleCallPresenterProvider,
      Provider<IConversationService> conversationServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IImService> imServiceProvider) {
    // The constructor calls no get(), so building the injector creates none of the services.
    this.singleCallPresenterProvider = singleCallPresenterProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.dataReportServiceProvider = dataReportServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.imServiceProvider = imServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returning the MembersInjector
   * interface.
   */
  public static MembersInjector<SingleCallActivity> create(Provider<ISingleCallPresenter> singleCallPresenterProvider,
      Provider<IConversationService> conversationServiceProvider,
      Provider<IDataReportService> dataReportServiceProvider,
      Provider<ILoginService> loginServiceProvider, Provider<IImService> imServiceProvider) {
    return new SingleCallActivity_MembersInjector(singleCallPresenterProvider,
        conversationServiceProvider, dataReportServiceProvider, loginServiceProvider,
        imServiceProvider);
  }

  @Override
  public void injectMembers(SingleCallActivity instance) {
    // The presenter is fetched first; if a provider throws, the fields after it stay unset.
    injectSingleCallPresenter(instance, singleCallPresenterProvider.get());
    injectConversationService(instance, conversationServiceProvider.get());
    injectDataReportService(instance, dataReportServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectImService(instance, imServiceProvider.get());
  }

  /**
   * Replaces any presenter already held in the field.
   */
  public static void injectSingleCallPresenter(SingleCallActivity instance,
      ISingleCallPresenter singleCallPresenter) {
    instance.singleCallPresenter = singleCallPresenter;
  }

  public static void injectConversationService(SingleCallActivity instance,
      IConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  public static void injectDataReportService(SingleCallActivity instance,
      IDataReportService dataReportService) {
    instance.dataReportService = dataReportService;
  }

  public static void injectLoginService(SingleCallActivity instance, ILoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectImService(SingleCallActivity instance, IImService imService) {
    instance.imService = imService;
  }

  /**
   * Not called from injectMembers; a caller holding a WebApi sets the field through it.
   */
  public static void injectWebApi(SingleCallActivity instance, WebApi webApi) {
    instance.webApi = webApi;
  }
}
