// Stand-in for RongCloud IMKit (not served by any registry): ConversationListConfig: which
// conversation types the list shows and how many it loads a page.
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class ConversationListConfig {
    private Conversation.ConversationType[] types = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.CUSTOMER_SERVICE};
    private int countPerPage = 100;

    public Conversation.ConversationType[] getDataTypes() { return types.clone(); }

    public void setDataTypes(Conversation.ConversationType... types) {
        if (types != null && types.length > 0) this.types = types.clone();
    }

    public int getConversationCountPerPage() { return countPerPage; }

    public void setCountPerPage(int n) { if (n > 0) countPerPage = n; }
}
