/*
 * Completes BankCardActivity with the activity_bankcard layout. onCreate swaps in this instance's
 * notifier so the activity can register as its listener, then sets the layout, which makes the
 * setContentView override notify onViewChanged. That callback fills the ten layout and text
 * fields, wires tv_replace_bankcard to replaceBankcard and tv_bind_bankcard to updateBankCard, and
 * then calls initView.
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
 * Subclass that sets the layout, binds the views and click handlers of BankCardActivity and then
 * runs its @AfterViews methods.
 */
public final class BankCardActivity_ extends BankCardActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring only after super.onCreate means any listener registered during it also
        // attaches to this instance's notifier and is notified once the views exist.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_bankcard);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after super.setContentView so the inflated views exist; with the activity_bankcard
        // layout, this is what sets the ll_, tv_ and et_ fields.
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
        // findViewById searches the activity's window, and the cast to T is unchecked and resolved
        // at each assignment in onViewChanged.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        ll_bankcard_message = hasViews.internalFindViewById(R.id.ll_bankcard_message);
        ll_bankcard_edit = hasViews.internalFindViewById(R.id.ll_bankcard_edit);
        tv_number_value = hasViews.internalFindViewById(R.id.tv_number_value);
        tv_username_value = hasViews.internalFindViewById(R.id.tv_username_value);
        tv_bind_bankcard = hasViews.internalFindViewById(R.id.tv_bind_bankcard);
        tv_replace_bankcard = hasViews.internalFindViewById(R.id.tv_replace_bankcard);
        et_bank_value = hasViews.internalFindViewById(R.id.et_bank_value);
        et_number_value = hasViews.internalFindViewById(R.id.et_number_value);
        et_phone_value = hasViews.internalFindViewById(R.id.et_phone_value);
        et_username_value = hasViews.internalFindViewById(R.id.et_username_value);
        {
            // tv_replace_bankcard is fetched a second time for its listener instead of being read
            // from the field set above; both lookups use the same id in the same content view.
            View view_1 = hasViews.internalFindViewById(R.id.tv_replace_bankcard);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BankCardActivity_.this.replaceBankcard();
                    }
                });
            }
        }
        {
            // A tap on tv_bind_bankcard calls updateBankCard on the outer activity; if the layout
            // lacks that view, no listener is set and no error is raised.
            View view_2 = hasViews.internalFindViewById(R.id.tv_bind_bankcard);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BankCardActivity_.this.updateBankCard();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
