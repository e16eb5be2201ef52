// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Title, message and cancel/confirm buttons; either button dismisses, then calls its listener. */
public class ConfirmPopupView extends CenterPopupView {
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setHideCancel(boolean isHideCancel) {
        this.isHideCancel = isHideCancel;
        return this;
    }

    @Override
    protected View createImplView() {
        Context c = getContext();
        LinearLayout box = Ui.card(c);
        TextView titleView = Ui.text(c, title, 17, 0xFF222222);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        Ui.gone(titleView, Ui.isEmpty(title));
        box.addView(titleView);
        TextView contentView = Ui.text(c, content, 15, 0xFF555555);
        contentView.setPadding(0, Ui.dp(c, 10), 0, Ui.dp(c, 14));
        Ui.gone(contentView, Ui.isEmpty(content));
        box.addView(contentView);
        LinearLayout buttons = new LinearLayout(c);
        TextView cancel = Ui.button(c, Ui.isEmpty(cancelText) ? "取消" : cancelText, 0xFF666666);
        Ui.gone(cancel, isHideCancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirm = Ui.button(c, Ui.isEmpty(confirmText) ? "确定" : confirmText, 0xFFFF4A55);
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        box.setLayoutParams(new LayoutParams(Ui.dp(c, 280), LayoutParams.WRAP_CONTENT));
        return box;
    }
}
