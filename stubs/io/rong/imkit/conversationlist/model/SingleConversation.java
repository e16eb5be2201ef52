// Stand-in for RongCloud IMKit (not served by any registry): SingleConversation, the list row of
// one ordinary conversation (BaseUiConversation as is).
package io.rong.imkit.conversationlist.model;

import android.content.Context;

import io.rong.imlib.model.Conversation;

public class SingleConversation extends BaseUiConversation {
    public SingleConversation(Context context, Conversation conversation) {
        super(context, conversation);
    }
}
