package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.LookHomePageNotify;

/**
 * Draws LookHomePageNotify (someone looked at the home page) as a grey line in the middle of the chat.
 */
public class LookHomePageProvider extends AppNoticeProvider<LookHomePageNotify> {

    public LookHomePageProvider() {
        super(LookHomePageNotify.class, true);
    }

    @Override
    protected CharSequence textOf(LookHomePageNotify content) {
        return content.getSummary();
    }
}
