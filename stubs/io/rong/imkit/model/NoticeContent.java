// Stand-in for RongCloud IMKit (not served by any registry): NoticeContent, the banner text the
// conversation list shows over the list (connection lost, connecting...).
package io.rong.imkit.model;

public class NoticeContent {
    public enum NoticeLevel { NORMAL, WARNING, ERROR }

    private String content;
    private boolean isShowNotice;
    private NoticeLevel level = NoticeLevel.NORMAL;

    public NoticeContent() {}

    public NoticeContent(String content, boolean isShowNotice, NoticeLevel level) {
        this.content = content;
        this.isShowNotice = isShowNotice;
        this.level = level;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isShowNotice() { return isShowNotice; }
    public void setShowNotice(boolean show) { isShowNotice = show; }
    public NoticeLevel getLevel() { return level; }
    public void setLevel(NoticeLevel level) { this.level = level; }
}
