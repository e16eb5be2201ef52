package com.milavia.yuanjie.presenter;

import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of NearbyPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class NearbyPresenterMembersInjector implements MembersInjector<NearbyPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(NearbyPresenter instance) {
    }

    /**
     * Writes loginService directly, which needs the field to be non-private and visible from this
     * package.
     */
    public static void setLoginService(NearbyPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setContactService(NearbyPresenter instance, IContactService contactService) {
        instance.contactService = contactService;
    }

    /**
     * injectMembers never sets imService, so it keeps its prior value until this setter runs.
     */
    public static void setImService(NearbyPresenter instance, IImService imService) {
        instance.imService = imService;
    }
}
