package com.milavia.yuanjie.view.fragment;

import com.beltavik.interfaces.presenter.IConverFragmentPresenter;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * FixCustomConversationFragment, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class FixCustomConversationFragmentMembersInjector
        implements MembersInjector<FixCustomConversationFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FixCustomConversationFragment instance) {
    }

    /**
     * presenter is a lateinit Kotlin property. Its backing field is public, so this Java setter
     * can write it. A null leaves it uninitialized, and the fragment's first read throws.
     */
    public static void setPresenter(FixCustomConversationFragment instance,
            IConverFragmentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setRouterService(FixCustomConversationFragment instance,
            IRouterService routerService) {
        instance.routerService = routerService;
    }

    public static void setCheckService(FixCustomConversationFragment instance,
            ICheckService checkService) {
        instance.checkService = checkService;
    }

    /**
     * Static and unchecked like the others; the component may call them in any order.
     */
    public static void setImService(FixCustomConversationFragment instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setLoginService(FixCustomConversationFragment instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }
}
