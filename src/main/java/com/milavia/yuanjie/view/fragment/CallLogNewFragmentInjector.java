package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.ICallLogNewPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of CallLogNewFragment,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class CallLogNewFragmentInjector implements MembersInjector<CallLogNewFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(CallLogNewFragment instance) {
    }

    /**
     * The only injected field; onCreateView binds this presenter, so it must be set before then.
     */
    public static void setCallLogNewPresenter(CallLogNewFragment instance,
            ICallLogNewPresenter callLogNewPresenter) {
        instance.callLogNewPresenter = callLogNewPresenter;
    }
}
