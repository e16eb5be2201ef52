package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.INewFriendPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of NewFriendActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class NewFriendActivityMembersInjector implements MembersInjector<NewFriendActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(NewFriendActivity instance) {
    }

    /**
     * The field is named friendPresenter.
     */
    public static void setNewFriendPresenter(NewFriendActivity instance,
            INewFriendPresenter newFriendPresenter) {
        // Injection happens inside super.onCreate, so friendPresenter stays unset until then; the
        // setter and field names differ.
        instance.friendPresenter = newFriendPresenter;
    }
}
