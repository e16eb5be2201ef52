package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.GiftPlayNotify;

/**
 * Draws GiftPlayNotify as a grey line in the middle of the chat: its text, else "[礼物]" and the gift
 * name with the count.
 */
public class GiftNotifyProvider extends AppNoticeProvider<GiftPlayNotify> {

    public GiftNotifyProvider() {
        super(GiftPlayNotify.class, true);
    }

    @Override
    protected CharSequence textOf(GiftPlayNotify content) {
        return content.getContent() != null && !content.getContent().isEmpty() ? content.getContent()
                : "[礼物]" + (content.getGiftName() == null ? "" : content.getGiftName()) + " x" + Math.max(1, content.getTotal());
    }
}
