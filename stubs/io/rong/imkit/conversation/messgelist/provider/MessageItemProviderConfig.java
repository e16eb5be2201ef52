// Stand-in for RongCloud IMKit (not served by any registry): MessageItemProviderConfig, the
// frame options a provider sets in its constructor (portrait, bubble, centring, read state...).
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showWarning = true;
    public boolean showProgress = true;
    public boolean showContentBubble = true;
    public boolean showReadState = false;
    public boolean showSummaryWithName = true;
}
