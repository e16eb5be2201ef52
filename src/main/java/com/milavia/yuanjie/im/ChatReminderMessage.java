package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A local tip in the chat that suggests a call once the two users have chatted for a while
 * (ChatReminderProvider draws it); sex is the chat partner's.
 * <p>Object name "app:ChatReminderMessage"; JSON keys "content", "sex".
 */
@MessageTag(value = "app:ChatReminderMessage", flag = MessageTag.ISPERSISTED)
public class ChatReminderMessage extends AppMessageContent {
    private String content;
    private int sex;

    public ChatReminderMessage() {
    }

    public ChatReminderMessage(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        o.put("sex", sex);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        // A missing or non-numeric "sex" reads as 0.
        sex = o.optInt("sex");
    }

    @Override
    public String getSummary() {
        return text(content);
    }

    /**
     * Android finds a Parcelable creator by the field name CREATOR, so this field must stay public
     * static final under this name.
     */
    public static final Creator<ChatReminderMessage> CREATOR =
            creator(ChatReminderMessage::new, ChatReminderMessage[]::new);
}
