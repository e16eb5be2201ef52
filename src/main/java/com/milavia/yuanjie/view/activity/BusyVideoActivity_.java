package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout, binds the views and click handlers of BusyVideoActivity and then
 * runs its @AfterViews methods.
 */
public final class BusyVideoActivity_ extends BusyVideoActivity implements HasViews, OnViewChangedListener {

    /**
     * One per instance, so only this screen's views are bound.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after injection, so onViewChanged and initView can use videoBusyPresenter; initView
        // starts the 30 s ring timer.
        setContentView(R.layout.activity_busy_video);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate has just made current, which is this instance's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so setting another layout rebinds the views and runs initView
        // again, posting another timeout.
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
        // Null for an id missing from the current layout.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        vv_video = hasViews.internalFindViewById(R.id.vv_video);
        iv_cover = hasViews.internalFindViewById(R.id.iv_cover);
        tv_name = hasViews.internalFindViewById(R.id.tv_name);
        tv_tips = hasViews.internalFindViewById(R.id.tv_tips);
        {
            // tv_answer and tv_hang_up are not fields; they exist only as click targets, and a
            // missing one is skipped.
            View view_1 = hasViews.internalFindViewById(R.id.tv_answer);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusyVideoActivity_.this.onAnswer();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_hang_up);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BusyVideoActivity_.this.onHangUp();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
