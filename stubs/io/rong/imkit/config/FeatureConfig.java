// Stand-in for RongCloud IMKit (not served by any registry): FeatureConfig: quick replies and the
// image engine the kit views load portraits with.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.KitImageEngine;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;

public class FeatureConfig {
    private volatile IQuickReplyProvider quickReplyProvider;
    private volatile KitImageEngine kitImageEngine = new GlideKitImageEngine();

    public FeatureConfig enableQuickReply(IQuickReplyProvider provider) {
        quickReplyProvider = provider;
        return this;
    }

    public IQuickReplyProvider getQuickReplyProvider() { return quickReplyProvider; }

    public boolean isQuickReplyEnabled() { return quickReplyProvider != null; }

    public FeatureConfig setKitImageEngine(KitImageEngine engine) {
        if (engine != null) kitImageEngine = engine;
        return this;
    }

    public KitImageEngine getKitImageEngine() { return kitImageEngine; }
}
