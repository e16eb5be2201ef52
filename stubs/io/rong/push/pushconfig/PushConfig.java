// Stand-in for RongCloud Push (not served by any registry): PushConfig and its Builder, the
// third-party push settings the app passes to RongPushClient (none are used here).
package io.rong.push.pushconfig;

public class PushConfig {
    private final boolean enableHWPush;
    private final boolean enableFCM;
    private final String miAppId;
    private final String miAppKey;

    PushConfig(Builder b) {
        enableHWPush = b.enableHWPush;
        enableFCM = b.enableFCM;
        miAppId = b.miAppId;
        miAppKey = b.miAppKey;
    }

    public boolean isEnableHWPush() { return enableHWPush; }
    public boolean isEnableFCM() { return enableFCM; }
    public String getMiAppId() { return miAppId; }
    public String getMiAppKey() { return miAppKey; }

    public static class Builder {
        private boolean enableHWPush;
        private boolean enableFCM;
        private String miAppId;
        private String miAppKey;

        public Builder enableHWPush(boolean enable) { enableHWPush = enable; return this; }
        public Builder enableFCM(boolean enable) { enableFCM = enable; return this; }
        public Builder enableMiPush(String appId, String appKey) { miAppId = appId; miAppKey = appKey; return this; }
        public PushConfig build() { return new PushConfig(this); }
    }
}
