package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IPhotoPreviewPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of PhotoPreviewActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class PhotoPreviewActivityMembersInjector
        implements MembersInjector<PhotoPreviewActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(PhotoPreviewActivity instance) {
    }

    public static void setRouterService(PhotoPreviewActivity instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setPhotoPreviewPresenter(PhotoPreviewActivity instance,
            IPhotoPreviewPresenter photoPreviewPresenter) {
        instance.photoPreviewPresenter = photoPreviewPresenter;
    }

    public static void setLoginService(PhotoPreviewActivity instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    public static void setCheckService(PhotoPreviewActivity instance, ICheckService checkService) {
        instance.checkService = checkService;
    }

    public static void setImService(PhotoPreviewActivity instance, IImService imService) {
        instance.imService = imService;
    }
}
