package com.beltavik.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image the user can drag anywhere inside its parent; on release it slides to the
 * nearer left or right edge. A gesture still ends in the usual click, so click listeners check
 * {@link #isDrag()} to tell a tap from the end of a drag.
 */
public class DragView extends AppCompatImageView {

    private final int touchSlop;
    private boolean isDrag = false;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private ValueAnimator edgeAnimator;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * True when the last gesture moved the view further than the touch slop; it stays so until
     * the next touch starts, so a click listener running on release can still read it (a quick
     * drag can still end in a click).
     */
    public boolean isDrag() {
        return isDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Null when the parent is not a View; the drag then runs without clamping and release does
        // not slide to an edge.
        View parent = getParent() instanceof View ? (View) getParent() : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every new touch, so isDrag() describes only the latest gesture.
                isDrag = false;
                // A slide still running would keep calling setX and fight the new drag.
                if (edgeAnimator != null) {
                    edgeAnimator.cancel();
                }
                // Raw screen coordinates stay fixed while the view moves; view-relative ones would
                // shift under the finger.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                if (getParent() != null) {
                    // The containers (a list, a pager) must not take the gesture over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The distance is measured from the down point, so the slop is crossed once per
                // gesture.
                if (!isDrag && Math.hypot(dx, dy) > touchSlop) {
                    isDrag = true;
                    // Moving away cancels the long-press and pressed state of the click handling.
                    cancelLongPress();
                    setPressed(false);
                }
                if (isDrag) {
                    float x = startX + dx;
                    float y = startY + dy;
                    if (parent != null) {
                        x = clamp(x, 0, parent.getWidth() - getWidth());
                        y = clamp(y, 0, parent.getHeight() - getHeight());
                    }
                    setX(x);
                    setY(y);
                    // Moves of a drag are not handed to the click handling of super.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrag && parent != null) {
                    slideToEdge(parent);
                }
                break;
            default:
                break;
        }
        // isDrag is false on ACTION_DOWN, so unless super claims the down (the view is clickable
        // or long-clickable) no later events arrive and the view cannot be dragged.
        return super.onTouchEvent(event) || isDrag;
    }

    /** Slides horizontally to the nearer side of the parent, keeping the height reached. */
    private void slideToEdge(View parent) {
        float center = getX() + getWidth() / 2f;
        // Example: in a 1080px parent, a 100px view at x 400 has its centre at 450, which is below
        // 540, so it goes to 0.
        float target = center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        edgeAnimator = ValueAnimator.ofFloat(getX(), target);
        edgeAnimator.setDuration(200);
        edgeAnimator.setInterpolator(new DecelerateInterpolator());
        edgeAnimator.addUpdateListener(a -> setX((Float) a.getAnimatedValue()));
        edgeAnimator.start();
    }

    private static float clamp(float value, float min, float max) {
        // This happens when the view is larger than its parent; it is pinned to min instead of
        // letting max and min cross.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from setting x on a detached view.
        if (edgeAnimator != null) {
            edgeAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
