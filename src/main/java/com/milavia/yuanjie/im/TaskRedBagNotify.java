/*
 * Holds a task-reward notice: a text line plus the credited diamond count. writeJson and readJson
 * share the keys "content" and "diamondCount". The byte constructor decodes a received payload,
 * and CREATOR restores a parcelled copy. With the NONE flag the notice is not saved in the chat or
 * counted as unread.
 */
package com.milavia.yuanjie.im;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/**
 * A task reward (red packet) of diamondCount diamonds was credited; shown as a toast and the
 * wallet is refreshed.
 * <p>Object name "app:TaskRedBagNotify"; JSON keys "content", "diamondCount".
 */
@MessageTag(value = "app:TaskRedBagNotify", flag = MessageTag.NONE)
public class TaskRedBagNotify extends AppMessageContent {
    private String content;
    private int diamondCount;

    public TaskRedBagNotify() {
    }

    public TaskRedBagNotify(byte[] data) {
        decode(data);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }

    @Override
    protected void writeJson(JSONObject o) throws JSONException {
        putString(o, "content", content);
        o.put("diamondCount", diamondCount);
    }

    @Override
    protected void readJson(JSONObject o) {
        content = getString(o, "content");
        // A missing or non-numeric diamondCount reads as 0, so the credited amount then shows as
        // zero diamonds.
        diamondCount = o.optInt("diamondCount");
    }

    @Override
    public String getSummary() {
        // The summary uses content only; the diamond count plays no part in it.
        return text(content);
    }

    public static final Creator<TaskRedBagNotify> CREATOR =
            creator(TaskRedBagNotify::new, TaskRedBagNotify[]::new);
}
