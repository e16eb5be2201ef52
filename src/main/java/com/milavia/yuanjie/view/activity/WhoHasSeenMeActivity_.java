/*
 * Extends WhoHasSeenMeActivity to bind its view pager, sliding tab strip and one image view from
 * the layout, then run initView. onCreate swaps in a per-instance notifier while registering this
 * activity as its listener, restores the prior notifier, and only then sets the layout. Setting
 * any content view notifies the listener, which performs the lookups.
 */
package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhoHasSeenMeActivity_ extends WhoHasSeenMeActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(2131558466);
    }

    /**
     * Registers with whichever notifier is installed at this moment, which onCreate has just made
     * onViewChangedNotifier_.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through findViewById, so a missing id yields null and a view of another class
        // fails the cast with ClassCastException. initView runs either way.
        mVpLike = (ViewPager) hasViews.internalFindViewById(2131364360);
        mStl = (SlidingTabLayout) hasViews.internalFindViewById(2131363636);
        tv_black = (ImageView) hasViews.internalFindViewById(2131363792);
        initView();
    }

}
