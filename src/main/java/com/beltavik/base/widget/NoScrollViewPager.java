package com.beltavik.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swipe can be switched off with {@link #setScroll(boolean)}, for
 * step-by-step screens that move on only through setCurrentItem. With swiping off, touches go
 * straight to the page's own views. Swiping is on until told otherwise.
 */
public class NoScrollViewPager extends ViewPager {

    private boolean scrollable = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** true lets the user swipe between pages, false keeps the pager on its current page. */
    public void setScroll(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When swiping is off, the pager never intercepts, so child views keep the whole gesture.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While swiping is off, even the down is refused and the pager gets nothing more of that
        // gesture. setCurrentItem still changes pages.
        return scrollable && super.onTouchEvent(ev);
    }
}
