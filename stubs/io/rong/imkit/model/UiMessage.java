// Stand-in for RongCloud IMKit (not served by any registry): UiMessage, a Message as one row of the
// chat list: the message plus the sender's UserInfo and per-row view state (cached spannable,
// playing, progress, selection).
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UiMessage {
    private Message message;
    private UserInfo userInfo;
    private SpannableStringBuilder contentSpannable;
    private boolean playing;
    private boolean selected;
    private int progress;
    private int state;
    private boolean edit;

    public UiMessage(Message message) {
        setMessage(message);
    }

    public Message getMessage() { return message; }

    public void setMessage(Message message) {
        this.message = message;
        UserInfo u = message == null || message.getContent() == null ? null : message.getContent().getUserInfo();
        if (message != null) {
            UserInfo cached = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (cached != null) u = cached;
        }
        userInfo = u;
    }

    public int getMessageId() { return message.getMessageId(); }
    public Message.MessageDirection getMessageDirection() { return message.getMessageDirection(); }
    public MessageContent getContent() { return message.getContent(); }
    public String getTargetId() { return message.getTargetId(); }
    public Conversation.ConversationType getConversationType() { return message.getConversationType(); }
    public String getSenderUserId() { return message.getSenderUserId(); }
    public String getObjectName() { return message.getObjectName(); }
    public long getSentTime() { return message.getSentTime(); }
    public long getReceivedTime() { return message.getReceivedTime(); }
    public Message.SentStatus getSentStatus() { return message.getSentStatus(); }
    public Message.ReceivedStatus getReceivedStatus() { return message.getReceivedStatus(); }
    public String getExtra() { return message.getExtra(); }
    public String getUId() { return message.getUId(); }

    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    /** The sender's name, else the sender id. */
    public String getDisplayName() {
        if (userInfo != null && userInfo.getName() != null) return userInfo.getName();
        return message.getSenderUserId();
    }

    public SpannableStringBuilder getContentSpannable() { return contentSpannable; }
    public void setContentSpannable(SpannableStringBuilder s) { contentSpannable = s; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public boolean isEdit() { return edit; }
    public void setEdit(boolean edit) { this.edit = edit; }
}
