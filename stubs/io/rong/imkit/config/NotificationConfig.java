// Stand-in for RongCloud IMKit (not served by any registry): NotificationConfig: the interceptor
// asked before a new-message notification is posted.
package io.rong.imkit.config;

import io.rong.imkit.notification.DefaultInterceptor;

public class NotificationConfig {
    private volatile DefaultInterceptor interceptor;

    public void setInterceptor(DefaultInterceptor interceptor) { this.interceptor = interceptor; }

    public DefaultInterceptor getInterceptor() { return interceptor; }
}
