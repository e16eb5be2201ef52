package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * SettingNewMessagePresenter, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class SettingNewMessagePresenterMembersInjector
        implements MembersInjector<SettingNewMessagePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SettingNewMessagePresenter instance) {
    }

    /**
     * This is a direct write, so loginService must stay non-private for this class to assign it.
     */
    public static void setLoginService(SettingNewMessagePresenter instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null instance throws NullPointerException before webApi is stored.
     */
    public static void setWebApi(SettingNewMessagePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers never sets imService, so it keeps its prior value until this runs.
     */
    public static void setImService(SettingNewMessagePresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
