package com.milavia.yuanjie.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The boxes of the SMS code page: one box per digit (six, or android:maxLength), filled as the
 * user types. The typing goes to an invisible EditText lying over the boxes, so tapping anywhere
 * on them brings up the number keyboard, and deleting works as in any field. The box where the
 * next digit goes is outlined and shows a blinking cursor. Each change calls
 * {@link OnInputListener#onInput()}; the last digit calls {@link OnInputListener#onComplete}
 * with the whole code.
 */
public class VerificationCodeInputView extends FrameLayout {

    /** What the code view tells its screen. */
    public interface OnInputListener {
        /** All boxes are filled; code holds the digits in order. */
        void onComplete(String code);

        /** A digit was typed or deleted and the code is not complete. */
        void onInput();
    }

    private static final int DEFAULT_LENGTH = 6;
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");
    private static final int COLOR_ACTIVE = Color.parseColor("#FF4A55");
    private static final int COLOR_TEXT = Color.parseColor("#222222");
    private static final long BLINK_MS = 500;

    private final int length;
    private final TextView[] boxes;
    private final EditText input;
    private OnInputListener listener;
    private boolean cursorOn = true;

    private final Runnable blink = new Runnable() {
        @Override
        public void run() {
            cursorOn = !cursorOn;
            showCursor();
            // Reposts itself each time; only removeCallbacks, in restartBlink or on detach, stops
            // the loop.
            postDelayed(this, BLINK_MS);
        }
    };

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
        // android:maxLength sets the number of boxes; a value below 1 becomes 1, so the arrays and
        // the active-box index stay valid.
        length = Math.max(1, ta.getInt(0, DEFAULT_LENGTH));
        ta.recycle();

        float dp = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTypeface(Typeface.DEFAULT_BOLD);
            box.setTextColor(COLOR_TEXT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * dp), 1f);
            if (i > 0) {
                lp.leftMargin = (int) (10 * dp);
            }
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter keeps the hidden text at most one digit per box, so refreshBoxes and
        // showCursor never index past the last box.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setCursorVisible(false);
        // With long press off, no text-selection menu opens over the boxes.
        input.setLongClickable(false);
        // Transparent text, a 1 px size and no cursor hide the field's own drawing. Since it is
        // MATCH_PARENT over the row, it still takes every tap on the boxes.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        refreshBoxes("");
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Empties every box; the listener is not called for it. */
    public void clearCode() {
        // setText calls afterTextChanged right away, so the listener is unset around it. The boxes
        // still refresh; only the callbacks are skipped.
        OnInputListener saved = listener;
        listener = null;
        input.setText("");
        listener = saved;
    }

    /** Puts the cursor back on the box after the last digit (the first box once cleared). */
    public void resetCursor() {
        input.setSelection(input.getText().length());
        cursorOn = true;
        refreshBoxes(input.getText().toString());
        restartBlink();
    }

    /** Closes the keyboard the code was being typed on. */
    public void hideKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        input.clearFocus();
    }

    /** Ready for a new code: empties the boxes, puts the cursor first and opens the keyboard. */
    public void reset() {
        // Cleared first, so resetCursor puts the selection and the cursor on the first box.
        clearCode();
        resetCursor();
        input.requestFocus();
        // The window may still be laying out the page the boxes just appeared on.
        input.post(() -> {
            InputMethodManager imm =
                    (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void onCodeChanged(String code) {
        // Every change shows the cursor at once and restarts the blink period, so the bar does not
        // vanish while typing.
        cursorOn = true;
        refreshBoxes(code);
        restartBlink();
        // Without a listener the boxes still update; only the callbacks are skipped.
        if (listener == null) {
            return;
        }
        // The LengthFilter keeps the code from getting longer, so only a code that fills every box
        // completes.
        if (code.length() == length) {
            listener.onComplete(code);
        } else {
            listener.onInput();
        }
    }

    private void refreshBoxes(String code) {
        float dp = getResources().getDisplayMetrics().density;
        for (int i = 0; i < length; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(6 * dp);
            // Outlines the box the next digit goes to; once every box is filled none is outlined.
            // E.g. length 6 with 3 digits outlines box 3, and 6 digits outline none.
            boolean active = i == Math.min(code.length(), length - 1) && code.length() < length;
            // At least 1 px, so the outline still shows on screens with a density below 1.
            bg.setStroke((int) Math.max(1, dp), active ? COLOR_ACTIVE : COLOR_LINE);
            boxes[i].setBackground(bg);
        }
        showCursor();
    }

    /** The blinking bar in the box the next digit goes to, if any box is still empty. */
    private void showCursor() {
        // Reads the field's own text; every caller of refreshBoxes passes that same text, so the
        // two agree.
        int next = input.getText().length();
        if (next < length) {
            // The cursor is a "|" character in the empty box, so each blink rewrites that box's
            // text.
            boxes[next].setText(cursorOn ? "|" : "");
            boxes[next].setTextColor(COLOR_ACTIVE);
        }
        for (int i = 0; i < length; i++) {
            if (i != next) {
                boxes[i].setTextColor(COLOR_TEXT);
            }
        }
    }

    private void restartBlink() {
        removeCallbacks(blink);
        // Not posted while detached; onAttachedToWindow starts it again.
        if (isAttachedToWindow()) {
            postDelayed(blink, BLINK_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so the self-reposting blink does not keep running after the
        // view leaves the window.
        removeCallbacks(blink);
        super.onDetachedFromWindow();
    }
}
