package com.milavia.yuanjie.view.popup;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of EvaluatePopup (and
 * NVEvaluatePopup), one field each.
 */
public final class EvaluatePopupInjector implements MembersInjector<EvaluatePopup> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(EvaluatePopup instance) {
    }

    /**
     * NVEvaluatePopup inherits this field, so this setter fills both popups.
     */
    public static void setLoginService(EvaluatePopup instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * This writes the field directly, so renaming webApi in EvaluatePopup needs the same change
     * here.
     */
    public static void setWebApi(EvaluatePopup instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
