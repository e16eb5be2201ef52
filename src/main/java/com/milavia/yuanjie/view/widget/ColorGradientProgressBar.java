package com.milavia.yuanjie.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded progress bar from 0 to 100 whose filled part is a left-to-right gradient (pink into
 * red) over a light track. The gradient spans the whole bar, so a half-full bar shows only the
 * first half of the colours, and the fill's end stays rounded at any progress.
 */
public class ColorGradientProgressBar extends View {

    private static final int MAX = 100;
    private static final int TRACK_COLOR = Color.parseColor("#F2F2F2");
    private static final int START_COLOR = Color.parseColor("#FFB3C0");
    private static final int END_COLOR = Color.parseColor("#FF4A55");

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress = 0;

    public ColorGradientProgressBar(Context context) {
        this(context, null);
    }

    public ColorGradientProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorGradientProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(TRACK_COLOR);
    }

    /** Sets the filled share, in percent; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        // E.g. -5 becomes 0 and 130 becomes 100; an unchanged value skips the redraw.
        int clamped = Math.max(0, Math.min(MAX, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the padded width, so the colour at a point is the same at any
        // progress. It is rebuilt on every size change.
        fillPaint.setShader(new LinearGradient(getPaddingLeft(), 0, w - getPaddingRight(), 0,
                START_COLOR, END_COLOR, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content height gives a 6 dp bar.
        int wanted = (int) (6 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        // At density 3 with no padding, wrap_content asks for 18 px. The width takes the parent's
        // size or the minimum.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Nothing is drawn when padding leaves no room.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the height, so both ends of track and fill are semicircles.
        float radius = (bottom - top) / 2;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // At 0 only the track shows.
        if (progress > 0) {
            // At least a full circle wide, so a small value still shows a rounded dot.
            float end = Math.max(left + 2 * radius, left + (right - left) * progress / MAX);
            // E.g. a 300 px bar 12 px tall at 1%: 3 px is below 12, so the fill is 12 px wide,
            // never past the track's right edge.
            rect.set(left, top, Math.min(end, right), bottom);
            canvas.drawRoundRect(rect, radius, radius, fillPaint);
        }
    }
}
