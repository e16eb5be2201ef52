package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.RemindMessage;

/**
 * Draws RemindMessage, a plain reminder, as a grey line in the middle of the chat.
 */
public class MsgRemindProvider extends AppNoticeProvider<RemindMessage> {

    public MsgRemindProvider() {
        super(RemindMessage.class, true);
    }

    @Override
    protected CharSequence textOf(RemindMessage content) {
        return content.getSummary();
    }
}
