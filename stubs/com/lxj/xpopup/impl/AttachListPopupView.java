// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A small list shown below the builder's atView; a tap dismisses, then reports the entry picked. */
public class AttachListPopupView extends BasePopupView {
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data != null ? data : new String[0];
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        LinearLayout box = Ui.card(c);
        box.setMinimumWidth(Ui.dp(c, 120));
        int pad = Ui.dp(c, 4);
        box.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = Ui.row(c, data[i]);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(Ui.dp(c, 8));
            }
            row.setOnClickListener(v -> {
                // The popup closes before the listener runs, whereas XPopup calls the select
                // listener first and then dismisses.
                dismiss();
                if (selectListener != null) {
                    selectListener.onSelect(position, data[position]);
                }
            });
            box.addView(row);
        }
        box.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return box;
    }
}
