// Stand-in for ShapeBlurView (com.github.centerzx:ShapeBlurView), not served by any registry: a plain stand-in written from this app's calls.
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers what lies behind it. The library blurs that content; this stand-in draws a frosted
 * (translucent white) layer instead, which hides it the same way. The app only shows or hides it.
 */
public class ShapeBlurView extends View {
    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(0xE6F2F2F2);
        }
        setClickable(true);
    }
}
