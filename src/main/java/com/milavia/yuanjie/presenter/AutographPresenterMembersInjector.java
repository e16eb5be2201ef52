package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of AutographPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class AutographPresenterMembersInjector
        implements MembersInjector<AutographPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(AutographPresenter instance) {
    }

    /**
     * Assigns the field directly, so AutographPresenter's fields must stay visible to this
     * package. Renaming a field means changing its setter too.
     */
    public static void setLoginService(AutographPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Each setter touches only one field, so the component may call them in any order.
     */
    public static void setWebApi(AutographPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setImService(AutographPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
