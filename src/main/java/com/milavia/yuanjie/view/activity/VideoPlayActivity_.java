/*
 * Builds the video playback screen on top of VideoPlayActivity. onCreate makes this instance's
 * notifier current, registers itself and restores the previous notifier after super.onCreate. It
 * then sets activity_video_play, whose setContentView fires onViewChanged. That callback fills
 * fifteen view fields, with videoPlayer read from vp_player. It wires five click targets to the
 * activity's handlers and calls initView only after all of this is done.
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
 * Subclass that sets the layout, binds the views and click handlers of VideoPlayActivity and then
 * runs its @AfterViews methods.
 */
public final class VideoPlayActivity_ extends VideoPlayActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The setContentView overloads notify it directly, so only this
     * activity's onViewChanged runs for its own layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate runs while this instance's notifier is current, so any listener
        // it registers through the static call is notified here too.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged and initView run after injection has finished
        // and after the static notifier has been put back.
        setContentView(R.layout.activity_video_play);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later call to any setContentView overload rebinds all fields, replaces the five
        // listeners and runs initView again.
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
        // Plain findViewById. The result is cast to the type of the field it is assigned to, for
        // example videoPlayer, and fails there if the types differ.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        videoPlayer = hasViews.internalFindViewById(R.id.vp_player);
        v_top = hasViews.internalFindViewById(R.id.v_top);
        v_bottom = hasViews.internalFindViewById(R.id.v_bottom);
        ll_contact = hasViews.internalFindViewById(R.id.ll_contact);
        ll_bottom_view = hasViews.internalFindViewById(R.id.ll_bottom_view);
        tv_fullscreen = hasViews.internalFindViewById(R.id.tv_fullscreen);
        tv_free_video = hasViews.internalFindViewById(R.id.tv_free_video);
        iv_play = hasViews.internalFindViewById(R.id.iv_play);
        iv_like = hasViews.internalFindViewById(R.id.iv_like);
        ll_like = hasViews.internalFindViewById(R.id.ll_like);
        iv_sms_love = hasViews.internalFindViewById(R.id.iv_sms_love);
        tv_sms_love = hasViews.internalFindViewById(R.id.tv_sms_love);
        iv_sms_chat = hasViews.internalFindViewById(R.id.iv_sms_chat);
        rl_video_call = hasViews.internalFindViewById(R.id.rl_video_call);
        v_video = hasViews.internalFindViewById(R.id.v_video);
        {
            View view_1 = hasViews.internalFindViewById(R.id.ll_contact);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls go through VideoPlayActivity_.this, so each listener keeps this
                        // activity reachable for as long as its view holds it.
                        VideoPlayActivity_.this.onContact();
                    }
                });
            }
        }
        {
            // Each click target is looked up again instead of read from its field, so a null view
            // simply gets no listener and is not dereferenced.
            View view_2 = hasViews.internalFindViewById(R.id.tv_fullscreen);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoPlayActivity_.this.onFullScreen();
                    }
                });
            }
        }
        {
            // Liking is wired to the ll_like view. iv_like is bound above but gets no click
            // listener here.
            View view_3 = hasViews.internalFindViewById(R.id.ll_like);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoPlayActivity_.this.onLike();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.rl_video_call);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onVideoCall runs for taps on rl_video_call, which is a different view
                        // and handler from v_video's onViewClick below.
                        VideoPlayActivity_.this.onVideoCall();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.v_video);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // onViewClick runs for any tap on v_video. setOnClickListener keeps one
                        // listener per view, so a later rebind replaces this one rather than
                        // adding a second.
                        VideoPlayActivity_.this.onViewClick();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
