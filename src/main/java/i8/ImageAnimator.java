package i8;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Draws attention to an image (the task centre's gold coin): a gentle endless pulse.
 */
public final class ImageAnimator {

    private ImageAnimator() {
    }

    /** Starts the pulse on {@code view}; it stops when the view is detached. */
    public static ObjectAnimator start(final View view) {
        if (view == null) {
            // A null view gives a null animator, so callers must check the result.
            return null;
        }
        // Scales about the view's pivot, up to 12% larger.
        final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.12f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.12f));
        // 600 ms each way; with REVERSE, one grow-and-shrink cycle takes 1.2 s.
        animator.setDuration(600L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only a detach stops the pulse; a caller holding the returned animator can cancel it
        // sooner.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                // The listener removes itself, so reattaching the view does not restart the pulse.
                v.removeOnAttachStateChangeListener(this);
            }
        });
        animator.start();
        return animator;
    }
}
