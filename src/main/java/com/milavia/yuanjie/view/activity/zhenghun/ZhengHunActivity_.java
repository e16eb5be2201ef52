package com.milavia.yuanjie.view.activity.zhenghun;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass registered as the router target of ZhengHunActivity. The parent sets its own fixed
 * layout in onCreate and binds nothing, so this class only relays content-view changes.
 */
public final class ZhengHunActivity_ extends ZhengHunActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering while this notifier is current lets the setContentView call inside
        // super.onCreate reach onViewChanged, which does nothing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate sets the layout (activity_zhenghun) itself.
        super.onCreate(savedInstanceState);
        // Restored after super.onCreate, so activities created later register on their own
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent's setContentView call dispatches to this override, so the notify runs during
        // super.onCreate.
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
        // Null when the id is absent from the current content view.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Nothing is bound: the parent has no view fields or click handlers.
    }

}
