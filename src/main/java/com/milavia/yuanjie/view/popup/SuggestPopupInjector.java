package com.milavia.yuanjie.view.popup;

import com.beltavik.interfaces.presenter.ISuggestPresenter;
import com.beltavik.interfaces.router.IRouterService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SuggestPopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SuggestPopupInjector implements MembersInjector<SuggestPopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SuggestPopup instance) {
    }

    /**
     * Writes the lateinit field directly, which Java can reach only while the Kotlin property
     * stays a non-private lateinit var.
     */
    public static void setSuggestPresenter(SuggestPopup instance,
            ISuggestPresenter suggestPresenter) {
        instance.suggestPresenter = suggestPresenter;
    }

    /**
     * Same rule: routerService must stay a non-private lateinit var for this assignment to
     * compile.
     */
    public static void setRouterService(SuggestPopup instance, IRouterService routerService) {
        instance.routerService = routerService;
    }
}
