package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ISuggestPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SuggestFragment, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SuggestFragmentInjector implements MembersInjector<SuggestFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SuggestFragment instance) {
    }

    /**
     * This writes the lateinit field directly. Until it runs, any read of suggestPresenter throws,
     * including the one in onCreateView.
     */
    public static void setSuggestPresenter(SuggestFragment instance,
            ISuggestPresenter suggestPresenter) {
        instance.suggestPresenter = suggestPresenter;
    }
}
