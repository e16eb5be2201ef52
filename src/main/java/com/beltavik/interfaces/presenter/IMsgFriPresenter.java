/*
 * Six void operations; loadBanner takes an isGuest flag and an int bannerType, and
 * rocketAccelerateStatus takes an int flag.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;

public interface IMsgFriPresenter extends IBasePresenter {
    void requestNewFriend(boolean isRefresh);

    void getGreetings();

    void loadBanner(boolean isGuest, final int bannerType);

    /**
     * Despite the is prefix, returns void rather than a boolean.
     */
    void isForeverSpeeding();

    void rocketAccelerateStatus(final int flag);
    void isShowRocket();
}
