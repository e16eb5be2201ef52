/*
 * New-friend contract; handleRequest takes a non-null AddFriendResponse and an isAgree boolean.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.AddFriendResponse;

import org.jetbrains.annotations.NotNull;

public interface INewFriendPresenter extends IBasePresenter {

    /**
     * isRefresh is a plain boolean; no page number is passed.
     */
    void requestNewFriend(boolean isRefresh);

    void handleRequest(@NotNull AddFriendResponse response, boolean isAgree);

    void clearUnread();

}
