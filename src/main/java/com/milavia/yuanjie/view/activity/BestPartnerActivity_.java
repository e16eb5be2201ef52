/*
 * Completes BestPartnerActivity with the activity_best_partner layout. onCreate points the static
 * notifier at this instance, registers the activity as a listener, runs the base onCreate,
 * restores the old notifier and sets the layout. setContentView then fires onViewChanged, which
 * fills twenty-four view fields, attaches five click listeners and calls initview. Two of those
 * listeners, on rela_tupian_avatar and iv_avatar_nv, lead to the same onAvatar method.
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
 * Subclass that sets the layout, binds the views and click handlers of BestPartnerActivity and then
 * runs its @AfterViews methods.
 */
public final class BestPartnerActivity_ extends BestPartnerActivity implements HasViews, OnViewChangedListener {

    /**
     * An instance field, so two live copies of this activity each fire only their own listeners.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration goes to the notifier installed just above; if it came after the restore,
        // the activity would be attached to the previous notifier and onViewChanged would not run
        // from this instance's setContentView.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_best_partner);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads use the same order, super first and then notify, so onViewChanged
        // searches the new content; each call binds again and reruns initview.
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
        // The generic return lets each assignment below take its field's type without a cast; a
        // view of an incompatible class throws ClassCastException there.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        // The tv_title_content view is stored in mTvTitleContent, a field whose name differs from
        // the id.
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        tv_immediately = hasViews.internalFindViewById(R.id.tv_immediately);
        tv_chronology = hasViews.internalFindViewById(R.id.tv_chronology);
        tv_birthday = hasViews.internalFindViewById(R.id.tv_birthday);
        iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        iv_avatar_nv = hasViews.internalFindViewById(R.id.iv_avatar_nv);
        iv_best_pars = hasViews.internalFindViewById(R.id.iv_best_pars);
        rela_data = hasViews.internalFindViewById(R.id.rela_data);
        rela_mate = hasViews.internalFindViewById(R.id.rela_mate);
        rela_icons = hasViews.internalFindViewById(R.id.rela_icons);
        linear_constellation = hasViews.internalFindViewById(R.id.linear_constellation);
        linear_character = hasViews.internalFindViewById(R.id.linear_character);
        linear_mate = hasViews.internalFindViewById(R.id.linear_mate);
        linear_fraction = hasViews.internalFindViewById(R.id.linear_fraction);
        linear_lock = hasViews.internalFindViewById(R.id.linear_lock);
        rela_tupian_avatar = hasViews.internalFindViewById(R.id.rela_tupian_avatar);
        rela_chronology = hasViews.internalFindViewById(R.id.rela_chronology);
        rela_birthday = hasViews.internalFindViewById(R.id.rela_birthday);
        progressbar_constellation = hasViews.internalFindViewById(R.id.progressbar_constellation);
        progressbar_character = hasViews.internalFindViewById(R.id.progressbar_character);
        progressbar_mate = hasViews.internalFindViewById(R.id.progressbar_mate);
        tv_fraction = hasViews.internalFindViewById(R.id.tv_fraction);
        blurview = hasViews.internalFindViewById(R.id.blurview);
        {
            // rela_tupian_avatar and iv_avatar_nv in the next block both open onAvatar, so a tap
            // on either runs the same handler; each block checks only its own view for null.
            View view_1 = hasViews.internalFindViewById(R.id.rela_tupian_avatar);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BestPartnerActivity_.this.onAvatar();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.iv_avatar_nv);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BestPartnerActivity_.this.onAvatar();
                    }
                });
            }
        }
        {
            // rela_birthday leads to onBirthDay and rela_chronology below leads to onChronoLogy;
            // both views are also kept in fields assigned above.
            View view_3 = hasViews.internalFindViewById(R.id.rela_birthday);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BestPartnerActivity_.this.onBirthDay();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.rela_chronology);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BestPartnerActivity_.this.onChronoLogy();
                    }
                });
            }
        }
        {
            // Each handler is called through BestPartnerActivity_.this, so it runs on this
            // activity even though the listener is an anonymous inner class; linear_lock reaches
            // Unlock.
            View view_5 = hasViews.internalFindViewById(R.id.linear_lock);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BestPartnerActivity_.this.Unlock();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initview();
    }

}
