// Stand-in for RongCloud IMKit (not served by any registry): AndroidEmoji, the kit's emoji helper.
// The kit's emoji set is images; here emoji are Unicode already, so ensure() passes text through
// as a Spannable ready for display.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

public final class AndroidEmoji {
    private AndroidEmoji() {}

    public static CharSequence ensure(String input) {
        return new SpannableStringBuilder(input == null ? "" : input);
    }

    public static boolean isEmoji(String input) {
        if (input == null) return false;
        for (int i = 0; i < input.length(); ) {
            int cp = input.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }
}
