package com.milavia.yuanjie.presenter;

import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IImService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of NewFriendPresenter,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class NewFriendPresenterMembersInjector
        implements MembersInjector<NewFriendPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(NewFriendPresenter instance) {
    }

    /**
     * A null instance throws NullPointerException, and contactService must stay non-private for
     * this direct write to compile.
     */
    public static void setContactService(NewFriendPresenter instance,
            IContactService contactService) {
        instance.contactService = contactService;
    }

    /**
     * Within this class, only this setter fills imService; injectMembers leaves it as it is.
     */
    public static void setImService(NewFriendPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
