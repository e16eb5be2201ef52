package com.beltavik.base.service;

import com.beltavik.base.rest.WebApi;

import dagger.MembersInjector;

/**
 * Only assigns webApi on an existing OssServiceImpl; it creates nothing itself.
 */
public final class OssServiceImplMembersInjector implements MembersInjector<OssServiceImpl> {
    public static void injectWebApi(OssServiceImpl instance, WebApi webApi) {
        instance.webApi = webApi;
    }
}
