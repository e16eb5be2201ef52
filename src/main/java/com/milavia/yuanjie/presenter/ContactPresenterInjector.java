package com.milavia.yuanjie.presenter;

import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of ContactPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class ContactPresenterInjector implements MembersInjector<ContactPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ContactPresenter instance) {
    }

    /**
     * Writes loginService directly, so that field must stay non-private and reachable from this
     * package.
     */
    public static void setLoginService(ContactPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Skipping this call leaves contactService untouched, because injectMembers assigns nothing.
     */
    public static void setContactService(ContactPresenter instance,
            IContactService contactService) {
        instance.contactService = contactService;
    }

    /**
     * Stores the reference as passed, so the presenter shares the caller's imService object.
     */
    public static void setImService(ContactPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
