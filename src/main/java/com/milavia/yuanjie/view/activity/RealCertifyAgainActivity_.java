/*
 * Binds RealCertifyAgainActivity to its layout. onCreate sets activity_real_certify_again after
 * the parent's onCreate, and each setContentView then triggers onViewChanged. That method looks up
 * the @ViewById fields, attaches four click handlers and finally calls initView. This instance's
 * notifier is current only while init_ registers the activity as its listener, so the listener
 * lands on this instance's notifier.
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
 * Subclass that sets the layout, binds the views and click handlers of RealCertifyAgainActivity and then
 * runs its @AfterViews methods.
 */
public final class RealCertifyAgainActivity_ extends RealCertifyAgainActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's view-changed listeners, which every setContentView overload fires once
     * the content is set.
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
        // The layout is set after super.onCreate, so the presenter has already received the
        // activity by the time initView runs.
        setContentView(R.layout.activity_real_certify_again);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Any later setContentView call binds every field and handler again and runs initView again.
     */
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
        // The generic result is an unchecked cast, so each field's declared type must match the
        // view in the layout, or the assignment throws ClassCastException.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_refuse_reason = hasViews.internalFindViewById(R.id.tv_refuse_reason);
        // ll_avatar is both a field, whose visibility initView sets, and a click target below;
        // both lookups return the same view.
        ll_avatar = hasViews.internalFindViewById(R.id.ll_avatar);
        iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        tv_avatar_status = hasViews.internalFindViewById(R.id.tv_avatar_status);
        iv_photo = hasViews.internalFindViewById(R.id.iv_photo);
        tv_photo_status = hasViews.internalFindViewById(R.id.tv_photo_status);
        iv_video = hasViews.internalFindViewById(R.id.iv_video);
        tv_video_status = hasViews.internalFindViewById(R.id.tv_video_status);
        {
            // A view missing from the layout simply gets no click handler.
            View view_1 = hasViews.internalFindViewById(R.id.ll_avatar);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RealCertifyAgainActivity_.this.onAvatar();
                    }
                });
            }
        }
        {
            // ll_photo, ll_video and btn_submit have no fields; they are looked up only to attach
            // their click handlers.
            View view_2 = hasViews.internalFindViewById(R.id.ll_photo);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RealCertifyAgainActivity_.this.onPhoto();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.ll_video);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RealCertifyAgainActivity_.this.onVideo();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.btn_submit);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RealCertifyAgainActivity_.this.onSubmit();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
