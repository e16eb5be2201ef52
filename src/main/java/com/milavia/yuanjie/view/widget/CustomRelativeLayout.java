/*
 * A RelativeLayout that keeps one sibling view in the opposite visibility state. The sibling's id
 * is read from a styleable attribute at construction and looked up in the parent once the layout
 * is attached to a window. After that, every setVisibility call hides the sibling when this layout
 * becomes VISIBLE and shows it for INVISIBLE or GONE.
 */
package com.milavia.yuanjie.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.milavia.yuanjie.R;

public class CustomRelativeLayout extends RelativeLayout {

    private int brotherViewId =0;
    private View brotherView = null;

    public CustomRelativeLayout(Context context) {
        this(context, null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomRelativeLayout);
        // Reads index 0 of the styleable array, falling back to 0 when the attribute is absent.
        brotherViewId = ta.getResourceId(0, 0);

        ta.recycle();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View parent = (View) getParent();
        brotherView = parent.findViewById(brotherViewId);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Calls made before attachment, including any during inflation, change only this layout,
        // because the sibling is still null.
        if (brotherView != null) {
            brotherView.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }
    }
}
