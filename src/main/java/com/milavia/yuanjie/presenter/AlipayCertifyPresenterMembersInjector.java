package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * AlipayCertifyPresenter, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class AlipayCertifyPresenterMembersInjector
        implements MembersInjector<AlipayCertifyPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AlipayCertifyPresenter instance) {
    }

    /**
     * Assigns the field directly, so AlipayCertifyPresenter's fields must stay visible to this
     * package. Renaming a field means changing its setter.
     */
    public static void setLoginService(AlipayCertifyPresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Each setter touches one field only, so call order does not matter.
     */
    public static void setWebApi(AlipayCertifyPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
