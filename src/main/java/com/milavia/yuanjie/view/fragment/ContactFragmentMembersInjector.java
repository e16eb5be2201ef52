package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IContactPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ContactFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ContactFragmentMembersInjector implements MembersInjector<ContactFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ContactFragment instance) {
    }

    public static void setContactPresenter(ContactFragment instance,
            IContactPresenter contactPresenter) {
        // Must run before onCreateView, which calls contactPresenter.onCreate; reading the
        // lateinit field unset throws.
        instance.contactPresenter = contactPresenter;
    }

    /**
     * Used by both the header entry and the row clicks of ContactFragment.
     */
    public static void setRouterService(ContactFragment instance, IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setSuggestService(ContactFragment instance, ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }
}
