package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.OnlineRemindMessage;

/**
 * Draws OnlineRemindMessage (the partner came online) as a grey line in the middle of the chat.
 */
public class OnlineRemindProvider extends AppNoticeProvider<OnlineRemindMessage> {

    public OnlineRemindProvider() {
        super(OnlineRemindMessage.class, true);
    }

    @Override
    protected CharSequence textOf(OnlineRemindMessage content) {
        return content.getSummary();
    }
}
