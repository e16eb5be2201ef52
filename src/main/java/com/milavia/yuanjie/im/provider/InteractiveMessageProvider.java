package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.InteractiveMessageNotify;

/**
 * Draws InteractiveMessageNotify, an interaction a user made, as text in the sender's bubble.
 */
public class InteractiveMessageProvider extends AppNoticeProvider<InteractiveMessageNotify> {

    public InteractiveMessageProvider() {
        super(InteractiveMessageNotify.class, false);
    }

    @Override
    protected CharSequence textOf(InteractiveMessageNotify content) {
        return content.getSummary();
    }
}
