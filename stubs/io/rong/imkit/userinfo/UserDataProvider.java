// Stand-in for RongCloud IMKit (not served by any registry): UserDataProvider, the app-supplied
// source of user names and portraits that the conversation list and chat show.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {
    public interface UserInfoProvider {
        /** The user's info, or null to answer later through RongUserInfoManager.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}
