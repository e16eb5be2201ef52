package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout, binds the views and click handlers of ExchangeCrystalListActivity and then
 * runs its @AfterViews methods.
 */
public final class ExchangeCrystalListActivity_ extends ExchangeCrystalListActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so layout changes in this activity only ever notify this
     * activity's own listeners.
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
        setContentView(R.layout.activity_exchange_crystal_list);
    }

    /**
     * Registers with whichever notifier replaceNotifier has installed, so this must run between
     * the two replaceNotifier calls in onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the layout is set. Setting content again re-runs
        // onViewChanged, including initView.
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
        // Plain findViewById on the activity; it returns null for an id not in the current content
        // view.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        srl_exchange = hasViews.internalFindViewById(R.id.srl_exchange);
        rv_exchange = hasViews.internalFindViewById(R.id.rv_exchange);
        tv_nothing = hasViews.internalFindViewById(R.id.tv_nothing);
        {
            // tv_exchange_list is a click target only. The same id in ExchangeCrystalActivity_
            // calls that class's onExchangeList.
            View view_1 = hasViews.internalFindViewById(R.id.tv_exchange_list);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ExchangeCrystalListActivity_.this.onExchangeList();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
