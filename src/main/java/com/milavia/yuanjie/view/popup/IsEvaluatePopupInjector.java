package com.milavia.yuanjie.view.popup;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IContactService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.beltavik.interfaces.service.ISuggestService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of IsEvaluatePopup, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class IsEvaluatePopupInjector implements MembersInjector<IsEvaluatePopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IsEvaluatePopup instance) {
    }

    /**
     * This writes the field directly, so the name must match the IsEvaluatePopup field.
     */
    public static void setLoginService(IsEvaluatePopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * Same rule for contactService.
     */
    public static void setContactService(IsEvaluatePopup instance, IContactService contactService) {
        instance.contactService = contactService;
    }

    /**
     * Same rule for suggestService.
     */
    public static void setSuggestService(IsEvaluatePopup instance, ISuggestService suggestService) {
        instance.suggestService = suggestService;
    }

    /**
     * Same rule for ossService.
     */
    public static void setOssService(IsEvaluatePopup instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    /**
     * Same rule for imService.
     */
    public static void setImService(IsEvaluatePopup instance, IImService imService) {
        instance.imService = imService;
    }

    /**
     * Same rule for webApi.
     */
    public static void setWebApi(IsEvaluatePopup instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * Same rule for checkService.
     */
    public static void setCheckService(IsEvaluatePopup instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
