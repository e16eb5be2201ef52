// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A titled list in the middle of the screen; a tap dismisses, then reports the entry picked. */
public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public CenterListPopupView(@NonNull Context context) {
        super(context);
    }

    /**
     * This stub takes no icon array and has no checked position, unlike XPopup's
     * CenterListPopupView, whose rows can show icons and a checkmark on the chosen entry.
     */
    public CenterListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data != null ? data : new String[0];
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        LinearLayout box = Ui.card(c);
        TextView titleView = Ui.text(c, title, 17, 0xFF222222);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(Ui.dp(c, 8), 0, 0, Ui.dp(c, 6));
        Ui.gone(titleView, Ui.isEmpty(title));
        box.addView(titleView);
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = Ui.row(c, data[i]);
            row.setOnClickListener(v -> {
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(c);
        scroll.addView(list);
        box.addView(scroll);
        box.setLayoutParams(new LayoutParams(Ui.dp(c, 280), LayoutParams.WRAP_CONTENT));
        return box;
    }
}
