package com.milavia.yuanjie.presenter;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IConversationDbService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of MsgFriPresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class MsgFriPresenterMembersInjector implements MembersInjector<MsgFriPresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(MsgFriPresenter instance) {
    }

    /**
     * Assigns the field directly, so suggestService in MsgFriPresenter must stay non-private and
     * this class must stay in its package.
     */
    public static void setSuggestService(MsgFriPresenter instance, ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    public static void setContactService(MsgFriPresenter instance, IContactService contactService) {
        instance.contactService = contactService;
    }

    public static void setLoginService(MsgFriPresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setImService(MsgFriPresenter instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * A null instance throws NullPointerException before anything is stored, and the field's type
     * must accept IConversationDbService.
     */
    public static void setConversationDbService(MsgFriPresenter instance,
            IConversationDbService conversationDbService) {
        instance.conversationDbService = conversationDbService;
    }

    public static void setWebApi(MsgFriPresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * injectMembers leaves ossService untouched, so until this runs the field keeps whatever value
     * it held.
     */
    public static void setOssService(MsgFriPresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }
}
