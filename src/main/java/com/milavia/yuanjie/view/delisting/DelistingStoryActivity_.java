/*
 * Binds ll_back, mTvTitleContent, mStl and mVpMsg of DelistingStoryActivity after a layout is set.
 * onCreate registers the activity on its own notifier, every setContentView overload fires that
 * notifier, and onViewChanged looks up the four views and then calls initview.
 */
package com.milavia.yuanjie.view.delisting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.rong.callkit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DelistingStoryActivity_ extends DelistingStoryActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the parent's onCreate and after the previous notifier is restored;
        // binding still happens because setContentView fires viewChangedNotifier_ directly rather
        // than the current notifier.
        setContentView(2131558472);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Delegates to the activity's findViewById, so an ID absent from the current content
        // yields null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        mStl = hasViews.internalFindViewById(R.id.stl);
        mVpMsg = hasViews.internalFindViewById(R.id.vp_msg);
        initview();
    }

}
