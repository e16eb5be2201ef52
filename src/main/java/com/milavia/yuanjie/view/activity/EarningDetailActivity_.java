/*
 * Ties the earning detail screen to its layout. onCreate makes this instance's notifier current,
 * registers the activity on it, lets the parent finish onCreate, restores the earlier notifier and
 * then sets the layout. Setting the layout fires the notifier back into onViewChanged. That method
 * stores seventeen views in fields, makes the date tab and the type tab clickable, and ends with
 * initView.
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
 * Subclass that sets the layout, binds the views and click handlers of EarningDetailActivity and then
 * runs its @AfterViews methods.
 */
public final class EarningDetailActivity_ extends EarningDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Each setContentView overload fires this notifier directly, reaching the listeners that init_
     * registered on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration adds to whichever notifier is current, so init_ must run after
        // replaceNotifier and before the earlier notifier is restored.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate returns, so binding and initView run only once
        // the parent's onCreate has finished.
        setContentView(R.layout.activity_earning_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Setting the view before notifying means any later setContentView call rebinds all
        // fields, adds new listeners and runs initView again.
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
        // The generic return is an unchecked cast; a view whose class does not match its target
        // field throws ClassCastException when onViewChanged assigns it.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        tv_title_content = hasViews.internalFindViewById(R.id.tv_title_content);
        dtv_refresh = hasViews.internalFindViewById(R.id.dtv_refresh);
        rv_earning_list = hasViews.internalFindViewById(R.id.rv_earning_list);
        srl_earning_list = hasViews.internalFindViewById(R.id.srl_earning_list);
        ll_tab = hasViews.internalFindViewById(R.id.ll_tab);
        ll_tab_date = hasViews.internalFindViewById(R.id.ll_tab_date);
        iv_tab_date = hasViews.internalFindViewById(R.id.iv_tab_date);
        tv_tab_date = hasViews.internalFindViewById(R.id.tv_tab_date);
        ll_tab_type = hasViews.internalFindViewById(R.id.ll_tab_type);
        iv_tab_type = hasViews.internalFindViewById(R.id.iv_tab_type);
        tv_tab_type = hasViews.internalFindViewById(R.id.tv_tab_type);
        ll_nothing = hasViews.internalFindViewById(R.id.ll_nothing);
        tv_date = hasViews.internalFindViewById(R.id.tv_date);
        tv_total_crystals = hasViews.internalFindViewById(R.id.tv_total_crystals);
        tv_done_crystals = hasViews.internalFindViewById(R.id.tv_done_crystals);
        tv_freeze_crystals = hasViews.internalFindViewById(R.id.tv_freeze_crystals);
        {
            // ll_tab_date is already stored above; this second lookup returns the same view and
            // gives it the onTabDate handler.
            View view_1 = hasViews.internalFindViewById(R.id.ll_tab_date);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EarningDetailActivity_.this.onTabDate();
                    }
                });
            }
        }
        {
            // The type tab follows the same pattern: it is kept in ll_tab_type and also routes its
            // clicks to onTabType.
            View view_2 = hasViews.internalFindViewById(R.id.ll_tab_type);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EarningDetailActivity_.this.onTabType();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
