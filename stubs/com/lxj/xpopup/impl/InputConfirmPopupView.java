// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** Title, message, a text field and cancel/confirm; confirm hands the typed text to the listener. */
public class InputConfirmPopupView extends CenterPopupView {
    private CharSequence title, content, inputContent, hint;
    private OnInputConfirmListener inputConfirmListener;
    private OnCancelListener cancelListener;
    private EditText editText;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public InputConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
        return this;
    }

    public InputConfirmPopupView setInputContent(CharSequence inputContent) {
        this.inputContent = inputContent;
        return this;
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        this.cancelListener = cancelListener;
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
        TextView contentView = Ui.text(c, content, 14, 0xFF555555);
        contentView.setPadding(0, Ui.dp(c, 8), 0, 0);
        Ui.gone(contentView, Ui.isEmpty(content));
        box.addView(contentView);
        editText = new EditText(c);
        editText.setSingleLine(true);
        editText.setHint(hint);
        if (!Ui.isEmpty(inputContent)) {
            editText.setText(inputContent);
            editText.setSelection(inputContent.length());
        }
        box.addView(editText);
        LinearLayout buttons = new LinearLayout(c);
        TextView cancel = Ui.button(c, "取消", 0xFF666666);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        TextView confirm = Ui.button(c, "确定", 0xFFFF4A55);
        confirm.setOnClickListener(v -> {
            String text = editText.getText().toString();
            dismiss();
            if (inputConfirmListener != null) {
                inputConfirmListener.onConfirm(text);
            }
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        box.setLayoutParams(new LayoutParams(Ui.dp(c, 280), LayoutParams.WRAP_CONTENT));
        return box;
    }
}
