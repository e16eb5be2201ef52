package com.milavia.yuanjie.presenter;

import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of LoginPwdPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class LoginPwdPresenterMembersInjector implements MembersInjector<LoginPwdPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(LoginPwdPresenter instance) {
    }

    public static void setLoginService(LoginPwdPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }
}
