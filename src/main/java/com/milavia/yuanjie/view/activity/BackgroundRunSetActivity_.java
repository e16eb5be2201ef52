/*
 * Completes BackgroundRunSetActivity for the activity_background_run_set layout. onCreate installs
 * this instance's notifier, registers the activity as its listener and then sets the layout. The
 * setContentView override fires that notifier, and onViewChanged fills ten view fields, attaches
 * click handlers to four buttons and finally calls initView. The notifier field is the only state
 * these methods share, and binding repeats on every setContentView call rather than happening
 * once.
 */
package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout, binds the views and click handlers of BackgroundRunSetActivity and then
 * runs its @AfterViews methods.
 */
public final class BackgroundRunSetActivity_ extends BackgroundRunSetActivity implements HasViews, OnViewChangedListener {

    /**
     * Belongs to this instance and is the notifier that setContentView fires, so view binding
     * reaches only listeners registered while it was current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this instance's notifier is current, because
        // registerOnViewChangedListener adds the listener to whichever notifier replaceNotifier
        // last installed.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, yet binding still works because setContentView
        // fires the instance field rather than the global one; this call is what fills the view
        // fields and runs initView.
        setContentView(R.layout.activity_background_run_set);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload calls super first so the views exist before onViewChanged searches them; a
        // second call rebinds every field, attaches fresh click listeners and runs initView again.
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
        // The generic cast is unchecked, so the result takes the type of the field it is assigned
        // to; a view of another class under that id throws ClassCastException at the assignment in
        // onViewChanged.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        btn_whitelist = hasViews.internalFindViewById(R.id.btn_whitelist);
        btn_notice = hasViews.internalFindViewById(R.id.btn_notice);
        btn_suspension = hasViews.internalFindViewById(R.id.btn_suspension);
        btn_background_run_set = hasViews.internalFindViewById(R.id.btn_background_run_set);
        tv_tishi = hasViews.internalFindViewById(R.id.tv_tishi);
        tv_power_save = hasViews.internalFindViewById(R.id.tv_power_save);
        tv_notice = hasViews.internalFindViewById(R.id.tv_notice);
        tv_whitelist = hasViews.internalFindViewById(R.id.tv_whitelist);
        iv_photo = hasViews.internalFindViewById(R.id.iv_photo);
        rv_photo = hasViews.internalFindViewById(R.id.rv_photo);
        {
            // The button is looked up again rather than read from btn_whitelist; if the id is
            // absent, the null check skips the listener and a tap has no handler.
            View view_1 = hasViews.internalFindViewById(R.id.btn_whitelist);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BackgroundRunSetActivity_.this.onWhitelist();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.btn_notice);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BackgroundRunSetActivity_.this.onNotice();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.btn_suspension);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BackgroundRunSetActivity_.this.onSuspension();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.btn_background_run_set);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BackgroundRunSetActivity_.this.onBackgroundRunSet();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
