// Stand-in for RongCloud IMKit (not served by any registry): BaseUiConversation, one row of the
// conversation list: the Conversation (mCore, which the app's list fragment reads and whose draft
// it writes) plus the title, portrait and last-message summary to show.
package io.rong.imkit.conversationlist.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class BaseUiConversation {
    public Conversation mCore;
    public Spannable mConversationContent;
    protected Context mContext;

    public BaseUiConversation(Context context, Conversation conversation) {
        mContext = context;
        onConversationUpdate(conversation);
    }

    /** Takes a newer copy of the conversation and rebuilds title, portrait and summary. */
    public void onConversationUpdate(Conversation conversation) {
        mCore = conversation;
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (u != null) {
            if (!TextUtils.isEmpty(u.getName())) mCore.setConversationTitle(u.getName());
            if (u.getPortraitUri() != null) mCore.setPortraitUrl(u.getPortraitUri().toString());
        }
        mConversationContent = conversation.getLatestMessage() == null
                ? new SpannableString("")
                : RongConfigCenter.conversationConfig().getMessageSummary(mContext, conversation.getLatestMessage());
    }

    /** The name shown: the title, else the target id. */
    public String getConversationTitle() {
        return TextUtils.isEmpty(mCore.getConversationTitle()) ? mCore.getTargetId() : mCore.getConversationTitle();
    }

    public String getPortraitUrl() { return mCore.getPortraitUrl(); }

    public Spannable getConversationContent() { return mConversationContent; }

    public String getConversationIdentifier() {
        return mCore.getConversationType().getValue() + ":" + mCore.getTargetId();
    }
}
