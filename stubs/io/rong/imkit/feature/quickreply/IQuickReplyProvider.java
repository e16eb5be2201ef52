// Stand-in for RongCloud IMKit (not served by any registry): IQuickReplyProvider, the app's list
// of quick-reply phrases; the chat input bar offers them (RongExtension's phrase button).
package io.rong.imkit.feature.quickreply;

import java.util.List;

import io.rong.imlib.model.Conversation;

public interface IQuickReplyProvider {
    List<String> getPhraseList(Conversation.ConversationType conversationType);
}
