/*
 * Binds the fields of DelistingDateDetialActivity once a layout is set. onCreate makes the
 * activity's own notifier current, registers the activity on it, and then sets a layout. Each
 * setContentView overload fires that notifier, which calls onViewChanged; that method looks up
 * fifteen views by ID and then calls initview.
 */
package com.milavia.yuanjie.view.delisting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.rong.callkit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DelistingDateDetialActivity_ extends DelistingDateDetialActivity
        implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current; restoring the previous notifier afterwards leaves other
        // components' notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout resource ID is applied after the notifier is restored, but binding still
        // happens because the overridden setContentView fires viewChangedNotifier_ directly.
        setContentView(2131558473);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has installed the content, so a later call
        // rebinds every field and runs initview again.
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
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An ID missing from the layout leaves its field null; initview is called last so that it
        // sees every lookup already assigned.
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        tv_content = hasViews.internalFindViewById(R.id.tv_content);
        tv_createdAt = hasViews.internalFindViewById(R.id.tv_createdAt);
        fl_photo = hasViews.internalFindViewById(R.id.fl_photo);
        npl_media = hasViews.internalFindViewById(R.id.npl_media);
        v_photo = hasViews.internalFindViewById(R.id.v_photo);
        other_avatar = hasViews.internalFindViewById(R.id.other_avatar);
        own_avatar = hasViews.internalFindViewById(R.id.own_avatar);
        linear_zans = hasViews.internalFindViewById(R.id.linear_zans);
        view_pager = hasViews.internalFindViewById(R.id.view_pager);
        indicator = hasViews.internalFindViewById(R.id.indicator);
        iv_zan = hasViews.internalFindViewById(R.id.iv_zan);
        playerContainer = hasViews.internalFindViewById(R.id.player_container);
        prepareView = hasViews.internalFindViewById(R.id.prepare_view);
        v_video = hasViews.internalFindViewById(R.id.v_video);
        initview();
    }

}
