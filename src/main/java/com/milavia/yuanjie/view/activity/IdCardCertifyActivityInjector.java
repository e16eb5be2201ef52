package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.base.IConfigService;
import com.beltavik.interfaces.presenter.IIdCardCertifyPresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of IdCardCertifyActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class IdCardCertifyActivityInjector implements MembersInjector<IdCardCertifyActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(IdCardCertifyActivity instance) {
    }

    /**
     * The field is named idCardPresenter.
     */
    public static void setIdCardCertifyPresenter(IdCardCertifyActivity instance,
            IIdCardCertifyPresenter idCardCertifyPresenter) {
        // Writes idCardPresenter directly, so it must stay non-private in IdCardCertifyActivity.
        instance.idCardPresenter = idCardCertifyPresenter;
    }

    public static void setConfigService(IdCardCertifyActivity instance,
            IConfigService configService) {
        // Independent of setIdCardCertifyPresenter, so either may run first.
        instance.configService = configService;
    }
}
