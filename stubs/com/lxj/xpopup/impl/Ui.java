// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small view builders shared by the built-in popups, which make their content in code. */
final class Ui {
    private Ui() {
    }

    static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    static LinearLayout card(Context context, int color) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(context, 10));
        box.setBackground(bg);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(context, 260));
        return box;
    }

    static LinearLayout card(Context context) {
        return card(context, Color.WHITE);
    }

    static TextView text(Context context, CharSequence text, float sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /** A full-width clickable row of text, as used by list popups. */
    static TextView row(Context context, CharSequence text) {
        TextView tv = text(context, text, 15, 0xFF333333);
        int v = dp(context, 12);
        tv.setPadding(dp(context, 8), v, dp(context, 8), v);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setClickable(true);
        return tv;
    }

    /** A button-like text with the given weight, for the buttons row of confirm/input popups. */
    static TextView button(Context context, CharSequence text, int color) {
        TextView tv = text(context, text, 15, color);
        tv.setGravity(Gravity.CENTER);
        int v = dp(context, 10);
        tv.setPadding(0, v, 0, v);
        tv.setClickable(true);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return tv;
    }

    static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    static void gone(View v, boolean gone) {
        v.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
