// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup is this view: a full-window layer (dimmed when {@link PopupInfo#hasShadowBg}) shown in
 * its own {@link Dialog} over the activity, holding the layout of {@link #getImplLayoutId()}.
 * Lifecycle: {@link #show()} adds it; once it is attached {@link #onCreate()} runs (first time
 * only), then {@link #onShow()}. {@link #dismiss()} removes it at once and calls
 * {@link #onDismiss()}; {@link #onDestroy()} follows when the popup is destroyed on dismiss
 * or its activity is destroyed. {@code findViewById} finds the views of the inflated layout.
 */
public class BasePopupView extends FrameLayout implements LifecycleOwner {
    /** The popup's own lifecycle: created with its layout, resumed while shown, destroyed with it. */
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private static final int KIND_CENTER = 0, KIND_BOTTOM = 1, KIND_FULL = 2;

    public PopupInfo popupInfo = new PopupInfo();

    private final ContentFrame content;
    private View implView;
    private Dialog dialog;
    private boolean showing;
    private boolean created;
    private PopupAnimator animator;
    private LifecycleOwner owner;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this.lifecycleObserverRef());
            owner = null;
            destroy();
            dialog = null;
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        content = new ContentFrame(context);
        content.setClickable(true);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private LifecycleEventObserver lifecycleObserverRef() {
        return lifecycleObserver;
    }

    // ----- what subclasses override -----

    /** The layout shown inside the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Caps the content width when greater than 0. */
    protected int getMaxWidth() {
        return 0;
    }

    /** Caps the content height when greater than 0. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Fixes the content width when greater than 0. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Fixes the content height when greater than 0. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Animates the content in; the default depends on the popup kind. */
    protected PopupAnimator getPopupAnimator() {
        switch (kind()) {
            case KIND_BOTTOM:
                return new TranslateAnimator();
            case KIND_FULL:
                return new ScaleAlphaAnimator(1f);
            default:
                return popupInfo.atView != null ? new ScaleAlphaAnimator(1f) : new ScaleAlphaAnimator(0.85f);
        }
    }

    /** Runs once, the first time the popup is attached; the views of the layout exist by then. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void doAfterShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected void doAfterDismiss() {
    }

    /** Runs when the popup is destroyed (dismissed with isDestroyOnDismiss, or its activity ends). */
    public void onDestroy() {
    }

    /** Built-in popups build their content in code instead of inflating a layout. */
    protected View createImplView() {
        return null;
    }

    // ----- state -----

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return this;
        }
        showing = true;
        ensureContent();
        applyLayout();
        if (dialog == null) {
            dialog = new Dialog(activity != null ? activity : getContext(),
                    android.R.style.Theme_Translucent_NoTitleBar);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            dialog.setOnCancelListener(d -> dismiss());
            if (activity instanceof LifecycleOwner && owner == null) {
                owner = (LifecycleOwner) activity;
                owner.getLifecycle().addObserver(lifecycleObserver);
            }
        }
        dialog.setCancelable(popupInfo.isDismissOnBackPressed);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::dismiss);
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        boolean wasCreated = created;
        if (wasCreated) {
            beforeDismiss();
        }
        // Unlike XPopup, which plays the dismiss animation before it removes the popup, this stub
        // cancels any running animation, never calls animateDismiss, and removes the popup at
        // once.
        content.animate().cancel();
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window is already gone with its activity
            }
        }
        if (wasCreated) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            onDismiss();
            doAfterDismiss();
        }
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (callback != null) {
            callback.onDismiss(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
    }

    /** Dismisses if needed, then calls {@link #onDestroy()}; a later show() builds the layout anew. */
    public void destroy() {
        if (showing) {
            dismiss();
            if (popupInfo.isDestroyOnDismiss) {
                return;
            }
        }
        if (created) {
            created = false;
            onDestroy();
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        content.removeAllViews();
        implView = null;
        animator = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!showing) {
            return;
        }
        if (!created) {
            created = true;
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                lifecycle = new LifecycleRegistry(this);
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        if (animator == null) {
            animator = getPopupAnimator();
        }
        final PopupAnimator a = animator;
        if (a != null) {
            a.targetView = content;
            a.initAnimator();
        }
        post(() -> {
            if (!showing) {
                return;
            }
            placeBelowAtView(true);
            if (a != null) {
                a.animateShow();
            }
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            onShow();
            doAfterShow();
            XPopupCallback callback = popupInfo.xPopupCallback;
            if (callback != null) {
                callback.onShow(this);
            }
        });
    }

    /** Touches that reach this layer fell outside the (clickable) content. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showing && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    // ----- layout -----

    private int kind() {
        if (this instanceof BottomPopupView) {
            return KIND_BOTTOM;
        }
        if (this instanceof FullScreenPopupView) {
            return KIND_FULL;
        }
        return KIND_CENTER;
    }

    private void ensureContent() {
        if (implView != null) {
            return;
        }
        View v = createImplView();
        if (v == null && getImplLayoutId() != 0) {
            v = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, false);
        }
        if (v != null) {
            implView = v;
            if (v.getLayoutParams() == null) {
                content.addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                content.addView(v);
            }
        }
    }

    private void applyLayout() {
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        int kind = kind();
        if (kind == KIND_FULL) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
        } else if (popupInfo.atView != null) {
            placeBelowAtView(false);
        } else if (kind == KIND_BOTTOM) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
        }
        content.maxWidth = getMaxWidth();
        content.maxHeight = getMaxHeight();
        content.exactWidth = getPopupWidth();
        content.exactHeight = getPopupHeight();
        content.setLayoutParams(lp);
    }

    /** Puts the content just below {@link PopupInfo#atView}, on the side of the screen where it sits. */
    private void placeBelowAtView(boolean relayout) {
        View at = popupInfo.atView;
        if (at == null || kind() == KIND_FULL) {
            return;
        }
        int[] loc = new int[2];
        at.getLocationOnScreen(loc);
        int[] self = new int[2];
        if (relayout) {
            getLocationOnScreen(self);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        boolean wrap = this instanceof AttachListPopupView;
        lp.width = wrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean right = loc[0] + at.getWidth() / 2 > screenWidth / 2;
        lp.gravity = Gravity.TOP | (right ? Gravity.END : Gravity.START);
        lp.topMargin = Math.max(0, loc[1] + at.getHeight() - self[1]);
        lp.leftMargin = wrap && !right ? loc[0] : 0;
        lp.rightMargin = wrap && right ? Math.max(0, screenWidth - loc[0] - at.getWidth()) : 0;
        content.setLayoutParams(lp);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Holds the popup's layout and applies the popup's width/height caps and fixed sizes. */
    private static final class ContentFrame extends FrameLayout {
        int maxWidth, maxHeight, exactWidth, exactHeight;

        ContentFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(limit(widthMeasureSpec, exactWidth, maxWidth, true),
                    limit(heightMeasureSpec, exactHeight, maxHeight, false));
        }

        private int limit(int spec, int exact, int max, boolean horizontal) {
            if (exact > 0) {
                return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            }
            if (max <= 0) {
                return spec;
            }
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            int capped = mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max);
            // A layout that asks to fill the popup gets the full capped size.
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            ViewGroup.LayoutParams clp = child != null ? child.getLayoutParams() : null;
            boolean fill = clp != null
                    && (horizontal ? clp.width : clp.height) == ViewGroup.LayoutParams.MATCH_PARENT;
            return MeasureSpec.makeMeasureSpec(capped,
                    fill || mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
    }
}
