package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.InteractiveReceiveMessageNotify;

/**
 * Draws InteractiveReceiveMessageNotify, the answer to an interaction, as text in the sender's bubble.
 */
public class InteractiveReceiveMessageProvider extends AppNoticeProvider<InteractiveReceiveMessageNotify> {

    public InteractiveReceiveMessageProvider() {
        super(InteractiveReceiveMessageNotify.class, false);
    }

    @Override
    protected CharSequence textOf(InteractiveReceiveMessageNotify content) {
        return content.getSummary();
    }
}
