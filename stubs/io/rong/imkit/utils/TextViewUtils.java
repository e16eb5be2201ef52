// Stand-in for RongCloud IMKit (not served by any registry): TextViewUtils.getSpannable, which
// turns message text into a display Spannable at once and, on a background thread, adds link
// spans (web, phone, e-mail) and hands the result to the callback.
package io.rong.imkit.utils;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;

public final class TextViewUtils {
    public interface RegularCallBack {
        void finish(SpannableStringBuilder result);
    }

    private TextViewUtils() {}

    public static SpannableStringBuilder getSpannable(final String content, final RegularCallBack callBack) {
        final SpannableStringBuilder plain = new SpannableStringBuilder(AndroidEmoji.ensure(content));
        if (callBack != null) {
            Thread t = new Thread(() -> {
                SpannableStringBuilder linked = new SpannableStringBuilder(plain);
                try {
                    Linkify.addLinks(linked, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
                } catch (RuntimeException ignored) {
                }
                callBack.finish(linked);
            }, "rc-linkify");
            t.setDaemon(true);
            t.start();
        }
        return plain;
    }
}
