package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IMessageNewPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MessageNewFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class MessageNewFragmentInjector implements MembersInjector<MessageNewFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MessageNewFragment instance) {
    }

    public static void setMessageNewPresenter(MessageNewFragment instance,
            IMessageNewPresenter messageNewPresenter) {
        // This must run before onCreateView, whose first step reads messageNewPresenter. An unset
        // lateinit would throw there.
        instance.messageNewPresenter = messageNewPresenter;
    }
}
