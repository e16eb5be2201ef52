/*
 * Completes CertifyActivity with the activity_certify2 layout. onCreate makes this instance's
 * notifier current while it registers the activity and runs the base onCreate, then sets the
 * layout, and the setContentView override fires onViewChanged. That callback fills seven fields
 * and then wires ten click listeners in pairs: a tv_ view and an ll_ row for each of five actions.
 * Either member of a pair runs the same handler, and initView completes the setup.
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
 * Subclass that sets the layout, binds the views and click handlers of CertifyActivity and then
 * runs its @AfterViews methods.
 */
public final class CertifyActivity_ extends CertifyActivity implements HasViews, OnViewChangedListener {

    /**
     * Kept per instance and final, so the setContentView overrides still fire it after onCreate
     * has restored the previous global notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ does not use savedInstanceState; its only effect is the registration, which
        // depends on the notifier installed just above.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the base onCreate has run, so whatever that prepares is in
        // place before onViewChanged calls initView.
        setContentView(R.layout.activity_certify2);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying after super.setContentView is what turns a layout change into rebinding;
        // calling setContentView again replaces the fields and listeners and runs initView a
        // second time.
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
        // Delegates to the activity's own findViewById, which returns null for an id not in the
        // current content view; the listener blocks below check for that null.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_alipay = hasViews.internalFindViewById(R.id.tv_alipay);
        tv_real_people = hasViews.internalFindViewById(R.id.tv_real_people);
        tv_bankcard = hasViews.internalFindViewById(R.id.tv_bankcard);
        tv_id_card = hasViews.internalFindViewById(R.id.tv_id_card);
        tv_phone = hasViews.internalFindViewById(R.id.tv_phone);
        // The tv_title_content view is assigned to mTvTitleContent, and ll_back is kept only as a
        // field, with no listener attached in this method.
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        {
            View view_1 = hasViews.internalFindViewById(R.id.tv_alipay);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onAlipayCertify();
                    }
                });
            }
        }
        {
            // ll_alipay is looked up only to receive a listener and is not stored in any field; it
            // runs onAlipayCertify, just as tv_alipay does above.
            View view_2 = hasViews.internalFindViewById(R.id.ll_alipay);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onAlipayCertify();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_real_people);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onReal();
                    }
                });
            }
        }
        {
            // The row paired with tv_real_people has the id ll_real_men, not a name built from the
            // text view's id; both call onReal.
            View view_4 = hasViews.internalFindViewById(R.id.ll_real_men);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onReal();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_phone);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onEditPhone();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.ll_phone);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onEditPhone();
                    }
                });
            }
        }
        {
            View view_7 = hasViews.internalFindViewById(R.id.tv_bankcard);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onBankcard();
                    }
                });
            }
        }
        {
            // The bank card row uses the id ll_bank_card, with an underscore that tv_bankcard
            // lacks; both lead to onBankcard.
            View view_8 = hasViews.internalFindViewById(R.id.ll_bank_card);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onBankcard();
                    }
                });
            }
        }
        {
            View view_9 = hasViews.internalFindViewById(R.id.tv_id_card);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onIdCardCertify();
                    }
                });
            }
        }
        {
            // This is the last of the five pairs; a missing ll_id_card skips only this listener,
            // and tv_id_card still reaches onIdCardCertify.
            View view_10 = hasViews.internalFindViewById(R.id.ll_id_card);
            if (view_10 != null) {
                view_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CertifyActivity_.this.onIdCardCertify();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
