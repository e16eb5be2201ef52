package com.beltavik.base.service;

import com.beltavik.base.rest.WebApi;

import dagger.MembersInjector;

/**
 * Only assigns webApi on an existing OssServiceImpl; it creates nothing itself.
 */
public final class OssServiceImplMembersInjector implements MembersInjector<OssServiceImpl> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(OssServiceImpl instance) {
    }

    public static void injectWebApi(OssServiceImpl instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    /**
     * The name DaggerAppComponent calls; same as injectWebApi.
     */
    public static void setWebApi(OssServiceImpl instance, WebApi webApi) {
        injectWebApi(instance, webApi);
    }
}
