/*
 * Binds IncomeInfoActivity to the activity_income_info2 layout. onCreate registers this object
 * with its own OnViewChangedNotifier, lets the parent class run its onCreate, then sets the
 * layout. Every setContentView overload notifies that notifier, which calls onViewChanged. There
 * the view fields are filled from the layout, five rows get click listeners that forward to
 * exchange, goIncomeDetail, refresh, withdrawal and invitePrize, and initView runs last.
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
 * Subclass that sets the layout, binds the views and click handlers of IncomeInfoActivity and then
 * runs its @AfterViews methods.
 */
public final class IncomeInfoActivity_ extends IncomeInfoActivity implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance; init_ registers this activity on it while it is the current
     * notifier, and setContentView notifies it directly.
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
        // The layout is set after the old notifier is restored, which still works because
        // setContentView notifies onViewChangedNotifier_ itself; field binding and initView
        // therefore happen only here, after super.onCreate.
        setContentView(R.layout.activity_income_info2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * super runs first so the views exist before onViewChanged looks them up; calling any overload
     * again rebinds every field, reattaches the listeners and runs initView once more.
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

    /**
     * T is inferred from the field the result is assigned to; a view of another type under that id
     * makes the assignment throw ClassCastException.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        // mTvTitleContent takes the tv_title_content view, and llRefresh and the other camel-case
        // fields also differ from their ids, so search by the id to find them.
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        llRefresh = hasViews.internalFindViewById(R.id.ll_refresh);
        tv_last_value = hasViews.internalFindViewById(R.id.tv_last_value);
        srl_income_info = hasViews.internalFindViewById(R.id.srl_income_info);
        tv_title_right = hasViews.internalFindViewById(R.id.tv_title_right);
        ll_invite_award = hasViews.internalFindViewById(R.id.ll_invite_award);
        tvHistoricalWithdrawal = hasViews.internalFindViewById(R.id.tv_historical_withdrawal);
        tvFreeze = hasViews.internalFindViewById(R.id.tv_freeze);
        tvRedHistoricalWithdrawal = hasViews.internalFindViewById(R.id.tv_red_historical_withdrawal);
        {
            // A listener is attached only if the id is found, so a layout without ll_exchange
            // simply has no exchange click and raises no error.
            View view_1 = hasViews.internalFindViewById(R.id.ll_exchange);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeInfoActivity_.this.exchange();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.ll_income_detail);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeInfoActivity_.this.goIncomeDetail();
                    }
                });
            }
        }
        {
            // Same view as the llRefresh field above, so the stored field and the refresh click
            // target are one view.
            View view_3 = hasViews.internalFindViewById(R.id.ll_refresh);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeInfoActivity_.this.refresh();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.ll_withdrawal);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeInfoActivity_.this.withdrawal();
                    }
                });
            }
        }
        {
            // ll_invite_award is both the ll_invite_award field and the invitePrize click target.
            View view_5 = hasViews.internalFindViewById(R.id.ll_invite_award);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IncomeInfoActivity_.this.invitePrize();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
