package com.milavia.yuanjie.im.provider;

import com.milavia.yuanjie.im.NameAuthenticationNotify;

/**
 * Draws NameAuthenticationNotify as a grey line in the middle of the chat: its text, else whether the
 * partner has passed real-name authentication.
 */
public class NameAuthenticationProvider extends AppNoticeProvider<NameAuthenticationNotify> {

    public NameAuthenticationProvider() {
        super(NameAuthenticationNotify.class, true);
    }

    @Override
    protected CharSequence textOf(NameAuthenticationNotify content) {
        return content.getContent() != null && !content.getContent().isEmpty() ? content.getContent()
                : content.getStatus() == 1 ? "对方已通过实名认证" : "对方尚未实名认证，请注意甄别";
    }
}
