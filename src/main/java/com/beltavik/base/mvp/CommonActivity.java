/*
 * Builds one loading popup per activity and reuses it for every startLoading call. A timed variant
 * hides the popup through a handler post. Subclasses fill activityAttr in a hook during onCreate
 * to colour the title bar, and they may replace the action bar title with a centred TextView. The
 * message methods all end in short or long toasts.
 */
package com.beltavik.base.mvp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.base.IOnClickListener;

import java.util.HashMap;
import java.util.Map;

import popup.PopupHelper;

/**
 * Base of the app's activities: gets the @Inject fields from the Dagger graph before the
 * subclass's onCreate body runs, and shows toasts, the loading popup and the centred title.
 */
public abstract class CommonActivity extends AppCompatActivity implements IBaseView {
    /**
     * The handler is bound to the main looper, so posted work such as the loading timeout runs on
     * the UI thread; onDestroy drops anything still pending.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadingPopupView loading = null;
    /**
     * The runnable is kept in one field so that removeCallbacks can cancel an earlier timeout.
     */
    private final Runnable hideLoadRunnable = this::stopLoading;
    /** Per-screen look, filled by obitainActivityAttributes (e.g. "activityTitleBackground"). */
    public final Map<String, Integer> activityAttr = new HashMap<>();
    private TextView centerTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs even before super.onCreate, so it precedes everything that super.onCreate
        // starts.
        ComponentUtils.inject(this, this);
        super.onCreate(savedInstanceState);
        // isDestroyOnDismiss(false) lets the same popup be shown again after each dismiss.
        loading = new PopupHelper.PopupBuilder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asLoading("正在加载中");
        // The hook runs inside this onCreate, before the subclass's own onCreate body. The value
        // it stores is a colour resource id, which is resolved with ContextCompat.getColor.
        obitainActivityAttributes();
        Integer titleBackground = activityAttr.get("activityTitleBackground");
        if (titleBackground != null) {
            setTitleBarColor(ContextCompat.getColor(this, titleBackground));
        }
    }

    /**
     * This is empty by default; an override puts entries into activityAttr, and it cannot rely on
     * fields the subclass sets in its onCreate body.
     */
    public void obitainActivityAttributes() {
    }

    /** Whether the title bar's text is white; otherwise it is the dark title colour. */
    public boolean isToolbarWhiteText() {
        return false;
    }

    /** What the title bar's back arrow does; a screen may ask before it closes. */
    public void closeCurrentPage() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        closeCurrentPage();
        return true;
    }

    @Override
    protected void onDestroy() {
        // loading is nulled so that later startLoading and stopLoading calls do nothing.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void createCenterTitle(String title) {
        // 0xFF333333 is an opaque dark grey.
        createCenterTitle(title, isToolbarWhiteText() ? Color.WHITE : 0xFF333333);
    }

    /**
     * This only shows the title again and does nothing before createCenterTitle has run.
     */
    public void setTitleTextVisibility() {
        if (centerTitle != null) {
            centerTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setTitle always runs, so without a support action bar only the window title changes.
     * Otherwise the custom view replaces the built-in title, and the up arrow leads through
     * onSupportNavigateUp to closeCurrentPage.
     */
    public void createCenterTitle(String title, int color) {
        setTitle(title);
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        TextView tv = new TextView(this);
        centerTitle = tv;
        tv.setText(title);
        tv.setTextColor(color);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(tv, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** The title bar (the action bar's container); a screen may hide it. */
    public View getMRlToolbar() {
        // This is null when the layout has no action bar container.
        return findViewById(androidx.appcompat.R.id.action_bar_container);
    }

    public void setTitleBarColor(int color) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The click listeners are not called here; the message is only toasted.
     */
    @Override
    public void showMessage(String message, IOnClickListener onClickConfirm) {
        showToast(message);
    }

    @Override
    public void showMessage(String message, IOnClickListener onClickConfirm, IOnClickListener onClickCancel) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        // A null message shows no toast.
        if (message != null) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showToastLong(String message) {
        if (message != null) {
            ToastUtils.showLong(message);
        }
    }

    /**
     * This does nothing by default.
     */
    @Override
    public void showProgressLoading(int total, int index) {
    }

    @Override
    public void startLoading() {
        if (loading == null) {
            return;
        }
        // A popup that is already showing is dismissed and then shown again.
        if (loading.isShow()) {
            loading.dismiss();
        }
        loading.show();
    }

    @Override
    public void startLoading(String message) {
        if (loading == null) {
            return;
        }
        // The title is set before show, so the popup appears with the new text.
        loading.setTitle(message);
        startLoading();
    }

    @Override
    public void startLoading(String message, long timeout) {
        startLoading(message);
        // Only the latest timeout counts. For example, startLoading("a", 5000) followed by
        // startLoading("b", 2000) hides the popup 2000 ms after the second call.
        mHandler.removeCallbacks(hideLoadRunnable);
        mHandler.postDelayed(hideLoadRunnable, timeout);
    }

    @Override
    public void stopLoading() {
        try {
            if (loading != null && loading.isShow()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            // After a failure the popup is dropped, and every later loading call in this activity
            // does nothing.
            loading = null;
        }
    }
}
