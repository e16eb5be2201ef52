/*
 * Ties the charge settings screen to its layout. onCreate makes this instance's notifier the
 * current one, registers the activity on it, lets the parent finish onCreate, restores the earlier
 * notifier and only then sets the layout. Setting the layout fires the notifier, which calls
 * onViewChanged on this same object. That callback stores seven views in fields, gives six views
 * click handlers and ends with initView. Message, video and voice each have two views that lead to
 * one handler, for example tv_message and tv_message_charge both call onMessage.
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
 * Subclass that sets the layout, binds the views and click handlers of ChargeSettingActivity and then
 * runs its @AfterViews methods.
 */
public final class ChargeSettingActivity_ extends ChargeSettingActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it was the current notifier, this activity among them;
     * each setContentView overload fires it after the content view is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to happen while onViewChangedNotifier_ is current, because
        // registerOnViewChangedListener adds to whichever notifier is current at the time of the
        // call.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier before setContentView does not disconnect this activity,
        // since it stays registered on onViewChangedNotifier_, which this class fires directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set after super.onCreate returns, field binding and initView run
        // only after the parent's onCreate has finished.
        setContentView(R.layout.activity_charge_set);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads set the view first and notify second, so any later setContentView
        // call runs onViewChanged again, rebinding fields, re-adding listeners and calling
        // initView once more.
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
        // The generic return lets onViewChanged assign straight into typed fields, but the cast is
        // unchecked, so a layout view whose class does not match its field fails with
        // ClassCastException at that assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        tv_message_tips = hasViews.internalFindViewById(R.id.tv_message_tips);
        tv_video_tips = hasViews.internalFindViewById(R.id.tv_video_tips);
        // tv_message_charge is both kept in a field and given a click listener below; both refer
        // to the same view object.
        tv_message_charge = hasViews.internalFindViewById(R.id.tv_message_charge);
        tv_voice_charge = hasViews.internalFindViewById(R.id.tv_voice_charge);
        tv_video_charge = hasViews.internalFindViewById(R.id.tv_video_charge);
        {
            View view_1 = hasViews.internalFindViewById(R.id.tv_message);
            // Each listener is added only when its view exists, so a layout without that id leaves
            // the view without a handler instead of crashing.
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onMessage();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_message_charge);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onMessage();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_video);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onVideo();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_video_charge);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onVideo();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_voice);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onVoice();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.tv_voice_charge);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeSettingActivity_.this.onVoice();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
