/*
 * Creation installs this instance's own notifier so that the activity's self-registration lands on
 * it, runs the parent's onCreate, restores the previous notifier and then inflates
 * activity_charge. Each setContentView overload calls the parent and then fires the notifier,
 * which calls onViewChanged back with this activity. That method looks up sixteen view fields by
 * id, attaches four click listeners that forward to the parent's handlers, and finally calls
 * initView. Because of this chain, the parent class's code runs before any view field is set, and
 * initView runs only after all of them are set.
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
 * Subclass that sets the layout, binds the views and click handlers of ChargeActivity and then
 * runs its @AfterViews methods.
 */
public final class ChargeActivity_ extends ChargeActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds one notifier per instance, so notifications reach only the listeners registered while
     * it was installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen between the two replaceNotifier calls. Otherwise this listener
        // would attach to whatever notifier was installed before, and setContentView would never
        // reach onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier means objects that register later do not attach to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means initView, which the notification triggers, runs
        // after all of the parent's onCreate work.
        setContentView(R.layout.activity_charge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent call lets onViewChanged see the new hierarchy. Each call
        // repeats every lookup and calls initView again, so setting content twice binds everything
        // twice.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The same notification as the layout-id overload, so a view passed in directly is bound
        // the same way.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups go through the activity's window and return null for an id that is not in the
        // current hierarchy.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        cb_agree = hasViews.internalFindViewById(R.id.cb_agree);
        iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        linear_charge = hasViews.internalFindViewById(R.id.linear_charge);
        ll_agree = hasViews.internalFindViewById(R.id.ll_agree);
        ll_alipay = hasViews.internalFindViewById(R.id.ll_alipay);
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        ll_btn = hasViews.internalFindViewById(R.id.ll_btn);
        ll_wechat_pay = hasViews.internalFindViewById(R.id.ll_wechat_pay);
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        mTvTitleRight = hasViews.internalFindViewById(R.id.tv_title_right);
        rv_chargeList = hasViews.internalFindViewById(R.id.rv_charge_list);
        sfl_chargeList = hasViews.internalFindViewById(R.id.sfl_charge_list);
        tv_diamond = hasViews.internalFindViewById(R.id.tv_diamond);
        tv_diamond_num = hasViews.internalFindViewById(R.id.tv_diamond_num);
        view_play = hasViews.internalFindViewById(R.id.view_play);
        {
            // The null check skips a view that is absent from the layout instead of throwing, and
            // that view's handler then never fires.
            View view_1 = hasViews.internalFindViewById(R.id.tv_agreement);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The qualified ChargeActivity_.this is needed because a plain this inside
                        // the anonymous listener refers to the listener.
                        ChargeActivity_.this.onAgreement();
                    }
                });
            }
        }
        {
            // This is the same view already stored in ll_alipay, so the field and the click
            // handler refer to one object.
            View view_2 = hasViews.internalFindViewById(R.id.ll_alipay);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeActivity_.this.onAlipay();
                    }
                });
            }
        }
        {
            // btn_charge_confirm has no field of its own and is reached only through this
            // listener.
            View view_3 = hasViews.internalFindViewById(R.id.btn_charge_confirm);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeActivity_.this.onChargeConfirm();
                    }
                });
            }
        }
        {
            // This view is also stored in ll_wechat_pay, looked up a second time here to attach
            // the handler.
            View view_4 = hasViews.internalFindViewById(R.id.ll_wechat_pay);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChargeActivity_.this.onWechatPay();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
