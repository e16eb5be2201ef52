package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.IPopupService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of HomePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class HomePresenterMembersInjector implements MembersInjector<HomePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(HomePresenter instance) {
    }

    /**
     * Writes suggestService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setSuggestService(HomePresenter instance, ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    /**
     * Skipping this call leaves popupService untouched, because injectMembers assigns nothing.
     */
    public static void setPopupService(HomePresenter instance, IPopupService popupService) {
        instance.popupService = popupService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's loginService object.
     */
    public static void setLoginService(HomePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Touches only ossService, so call order among these setters does not matter.
     */
    public static void setOssService(HomePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Static, so it needs no injector instance; it writes imService alone.
     */
    public static void setImService(HomePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Writes webApi alone; a null argument is stored as is.
     */
    public static void setWebApi(HomePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
