/*
 * Extends MainActivity to load the activity_main layout during onCreate. Each time content is set,
 * it binds the ten tab and badge views to their fields, wires the five tab views to the matching
 * onTab methods, and then calls initView. onCreate makes this instance's notifier current,
 * registers the activity with it, lets the parent's onCreate run, restores the old notifier and
 * only then sets the content view. Setting content fires the notifier, which calls onViewChanged,
 * so binding always comes after super.onCreate.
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
 * Subclass that sets the layout, binds the views and click handlers of MainActivity and then
 * runs its @AfterViews methods.
 */
public final class MainActivity_ extends MainActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener from onCreate onward; every setContentView overload
     * fires it, so setting content a second time rebinds every field, replaces the click listeners
     * and calls initView again.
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
        // Runs after the parent's onCreate, so view binding and initView see whatever that call
        // set up; moving it above super.onCreate would run initView first.
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        // The listener is added to whichever notifier is current, which is this instance's own
        // only because onCreate swapped it in just before; a call outside that window would attach
        // it elsewhere.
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
        // The result is cast to the field's type where it is assigned, so a layout view of another
        // class fails with ClassCastException, while an absent id yields null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_tab_home = hasViews.internalFindViewById(R.id.tv_tab_home);
        tv_tab_find = hasViews.internalFindViewById(R.id.tv_tab_find);
        tv_tab_plaza = hasViews.internalFindViewById(R.id.tv_tab_plaza);
        tv_tab_message = hasViews.internalFindViewById(R.id.tv_tab_message);
        tv_tab_mine = hasViews.internalFindViewById(R.id.tv_tab_mine);
        // The five badge views are only looked up; unlike the tab views they get no click
        // listener.
        tv_badge_home = hasViews.internalFindViewById(R.id.tv_badge_home);
        tv_badge_find = hasViews.internalFindViewById(R.id.tv_badge_find);
        tv_badge_plaza = hasViews.internalFindViewById(R.id.tv_badge_plaza);
        tv_badge_message = hasViews.internalFindViewById(R.id.tv_badge_message);
        tv_badge_mine = hasViews.internalFindViewById(R.id.tv_badge_mine);
        {
            // Looked up again by id; when the layout lacks it, no listener is attached and
            // onTabHome is never reached from a click.
            View view_1 = hasViews.internalFindViewById(R.id.tv_tab_home);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // MainActivity_.this names the activity, since a plain this inside the
                        // anonymous listener would be the listener itself.
                        MainActivity_.this.onTabHome();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_tab_find);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onTabFind();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_tab_plaza);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onTabPlaza();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_tab_message);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onTabMessage();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_tab_mine);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MainActivity_.this.onTabMine();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
