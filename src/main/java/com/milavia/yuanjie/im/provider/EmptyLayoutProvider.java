package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.EmptyLayoutNotify;

/**
 * Draws EmptyLayoutNotify, the placeholder of a chat without history: its text as a grey line in
 * the middle, or nothing when it has none.
 */
public class EmptyLayoutProvider extends AppNoticeProvider<EmptyLayoutNotify> {

    public EmptyLayoutProvider() {
        super(EmptyLayoutNotify.class, true);
    }

    @Override
    protected CharSequence textOf(EmptyLayoutNotify content) {
        return content.getSummary();
    }
}
