/*
 * Builds a compound button from two child views made in code, an icon and a label, styled from
 * framework attributes read once in the constructor. Attribute ids sit sorted in a static array,
 * and each value is fetched by its id's position there, so the array and the lookup must stay in
 * step. After construction only the label can change.
 */
package com.beltavik.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * An icon with a label beside it (or under it, with android:orientation="vertical"), used as one
 * button. The layout sets them with the framework attributes android:src, android:text,
 * android:textColor, android:textSize and android:drawablePadding (the gap between the two);
 * {@link #setIconText(CharSequence)} changes the label at run time.
 */
public class IconTextView extends LinearLayout {

    /**
     * Any new attribute must go through sortedAttrs, since index relies on this exact order.
     */
    private static final int[] ATTRS = sortedAttrs();

    private final ImageView iconView;
    private final TextView textView;

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        textView = new TextView(context);
        // The icon is added first, so it sits left of or above the label.
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            Drawable icon = ta.getDrawable(index(android.R.attr.src));
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                // Without android:src the icon takes no space, yet the label still keeps its gap
                // margin.
                iconView.setVisibility(GONE);
            }
            CharSequence text = ta.getText(index(android.R.attr.text));
            if (text != null) {
                textView.setText(text);
            }
            ColorStateList color = ta.getColorStateList(index(android.R.attr.textColor));
            if (color != null) {
                textView.setTextColor(color);
            }
            // -1 marks an absent size; only positive sizes are applied, as px, because the
            // TypedArray has already resolved the units.
            int size = ta.getDimensionPixelSize(index(android.R.attr.textSize), -1);
            if (size > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
            // The default gap is 4dp rounded to pixels, e.g. 8 px at density 2.0.
            int gap = ta.getDimensionPixelSize(index(android.R.attr.drawablePadding),
                    Math.round(4 * getResources().getDisplayMetrics().density));
            LayoutParams lp = (LayoutParams) textView.getLayoutParams();
            // getOrientation already holds android:orientation, read by the LinearLayout
            // constructor.
            if (getOrientation() == VERTICAL) {
                lp.topMargin = gap;
            } else {
                lp.leftMargin = gap;
            }
            textView.setLayoutParams(lp);
        } finally {
            ta.recycle();
        }
    }

    /** Replaces the label; the icon stays as it is. */
    public void setIconText(CharSequence text) {
        textView.setText(text);
    }

    /** obtainStyledAttributes needs the attribute ids in ascending order. */
    private static int[] sortedAttrs() {
        int[] attrs = {
                android.R.attr.src,
                android.R.attr.text,
                android.R.attr.textColor,
                android.R.attr.textSize,
                android.R.attr.drawablePadding,
        };
        Arrays.sort(attrs);
        return attrs;
    }

    private static int index(int attr) {
        // Returns the position of attr in ATTRS, which is also its index in the TypedArray; an id
        // not in ATTRS gives a negative value.
        return Arrays.binarySearch(ATTRS, attr);
    }
}
