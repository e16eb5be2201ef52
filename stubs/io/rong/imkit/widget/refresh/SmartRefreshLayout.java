// Stand-in for RongCloud IMKit (not served by any registry): SmartRefreshLayout, a small
// pull-to-refresh container: a drag down at the top of its content starts a refresh, a drag up at
// the bottom a load-more (spinner shown meanwhile); finishRefresh / finishLoadMore end them.
package io.rong.imkit.widget.refresh;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import io.rong.imkit.widget.refresh.api.RefreshLayout;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener;
import io.rong.imkit.widget.refresh.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final ProgressBar topSpinner;
    private final ProgressBar bottomSpinner;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        topSpinner = new ProgressBar(context);
        topSpinner.setVisibility(GONE);
        bottomSpinner = new ProgressBar(context);
        bottomSpinner.setVisibility(GONE);
        addView(topSpinner, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(bottomSpinner, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** The scrolling content (the first child that is not a spinner). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != topSpinner && v != bottomSpinner) return v;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (topSpinner != null && child != topSpinner && child != bottomSpinner) {
            topSpinner.bringToFront();
            bottomSpinner.bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View c = content();
                if (state == RefreshState.None && c != null) {
                    if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) dragging = true;
                    else if (dy < -touchSlop && enableLoadMore && !c.canScrollVertically(1)) dragging = true;
                }
                if (dragging) return true;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            dragging = false;
            if (ev.getY() - downY > 0) autoRefresh();
            else autoLoadMore();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        topSpinner.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) state = RefreshState.None;
        bottomSpinner.setVisibility(GONE);
        return this;
    }

    @Override
    public boolean isRefreshing() { return state == RefreshState.Refreshing; }

    @Override
    public boolean isLoading() { return state == RefreshState.Loading; }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        topSpinner.setVisibility(VISIBLE);
        if (refreshListener != null) refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || state != RefreshState.None) return false;
        state = RefreshState.Loading;
        bottomSpinner.setVisibility(VISIBLE);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() { return state; }
}
