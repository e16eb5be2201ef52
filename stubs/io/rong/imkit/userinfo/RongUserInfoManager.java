// Stand-in for RongCloud IMKit (not served by any registry): RongUserInfoManager, the kit's user
// info cache: asks the app's UserInfoProvider, keeps what it or refreshUserInfoCache gives, holds
// the current user's info (attached to sent messages when enabled) and tells observers of updates.
package io.rong.imkit.userinfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.internal.MainThread;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider provider;
    private volatile boolean cacheEnabled = true;
    private volatile UserInfo currentUserInfo;
    private volatile boolean attachUserInfo;

    public static RongUserInfoManager getInstance() { return INSTANCE; }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheEnabled = isCacheUserInfo;
    }

    /** Cached info, else what the provider answers now (cached when caching is on), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo u = cache.get(userId);
        if (u != null) return u;
        UserDataProvider.UserInfoProvider p = provider;
        if (p == null) return null;
        u = p.getUserInfo(userId);
        if (u != null && cacheEnabled) cache.put(userId, u);
        return u;
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || info.getUserId() == null) return;
        cache.put(info.getUserId(), info);
        if (currentUserInfo != null && info.getUserId().equals(currentUserInfo.getUserId())) currentUserInfo = info;
        MainThread.post(() -> {
            for (UserDataObserver o : observers) o.onUserUpdate(info);
        });
    }

    public void setCurrentUserInfo(UserInfo info) {
        currentUserInfo = info;
        if (info != null && info.getUserId() != null) cache.put(info.getUserId(), info);
    }

    public UserInfo getCurrentUserInfo() { return currentUserInfo; }

    public void setMessageAttachedUserInfo(boolean attach) { attachUserInfo = attach; }

    public boolean isMessageAttachedUserInfo() { return attachUserInfo; }

    public void addUserDataObserver(UserDataObserver o) {
        if (o != null && !observers.contains(o)) observers.add(o);
    }

    public void removeUserDataObserver(UserDataObserver o) { observers.remove(o); }

    /** Not in the SDK, for tests: forgets cached infos, the provider and the current user. */
    public void clear() {
        cache.clear();
        provider = null;
        currentUserInfo = null;
    }
}
