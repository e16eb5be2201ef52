// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/** A spinner with an optional title, in the middle of the screen. */
public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
            Ui.gone(titleView, Ui.isEmpty(title));
        }
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        LinearLayout box = Ui.card(c, 0xCC000000);
        box.setMinimumWidth(Ui.dp(c, 100));
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.addView(new ProgressBar(c));
        titleView = Ui.text(c, title, 14, Color.WHITE);
        titleView.setPadding(0, Ui.dp(c, 8), 0, 0);
        Ui.gone(titleView, Ui.isEmpty(title));
        box.addView(titleView);
        box.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return box;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        titleView = null;
    }
}
