// Stand-in for round_circle_layout (com.gitee.newki123456:round_circle_layout), not served by any registry: a small working replacement written from this app's calls.
package com.newki.round_circle_layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A FrameLayout whose content is clipped to a circle / pill (radius half the shorter side). */
public class RoundCircleFrameLayout extends FrameLayout {
    public RoundCircleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCircleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCircleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius attributes are ignored; the corner is always half the shorter side.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth(), h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 2f);
            }
        });
        setClipToOutline(true);
    }
}
