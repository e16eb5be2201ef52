// Stand-in for RongCloud IMKit (not served by any registry): RongExtensionManager, which holds the
// extension config the chat input bar asks for its plugins.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private volatile DefaultExtensionConfig config = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() { return INSTANCE; }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        if (config != null) this.config = config;
    }

    public DefaultExtensionConfig getExtensionConfig() { return config; }
}
