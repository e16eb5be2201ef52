/*
 * Binds LoginSwipeActivity to activity_login_swipe. onCreate registers the activity on its own
 * notifier while super.onCreate runs, then sets the layout. The overridden setContentView fires
 * the notifier, and onViewChanged looks up twenty-five fields, attaches nine click listeners and
 * finally calls initView. Setting the content view again repeats the whole binding, including the
 * listeners.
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
 * Subclass that sets the layout, binds the views and click handlers of LoginSwipeActivity and then
 * runs its @AfterViews methods.
 */
public final class LoginSwipeActivity_ extends LoginSwipeActivity implements HasViews, OnViewChangedListener {

    /**
     * Only listeners registered while this notifier was current receive its calls, so
     * notifications stay within this instance.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run after replaceNotifier so the registration lands on onViewChangedNotifier_
        // rather than on the notifier that was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set. notifyViewChanged below calls this instance's
        // notifier directly, so binding does not depend on which notifier is current.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so the nine listeners and initView are set up after
        // super.onCreate has returned.
        setContentView(R.layout.activity_login_swipe);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after inflation, so every lookup in onViewChanged sees the layout just set.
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
        // Returns null for ids absent from the current layout; onViewChanged relies on that for
        // its null checks.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        et_acount = hasViews.internalFindViewById(R.id.et_login_account);
        // The field on the line above, et_acount, is spelled differently from its id
        // et_login_account.
        et_login_code = hasViews.internalFindViewById(R.id.et_login_code);
        rlCodeLogin = hasViews.internalFindViewById(R.id.rl_code_login);
        rlNormalLogin = hasViews.internalFindViewById(R.id.rl_normal_login);
        tv_code_phone_code = hasViews.internalFindViewById(R.id.tv_code_phone_code);
        tv_next_login = hasViews.internalFindViewById(R.id.tv_next_login);
        tv_quick_login = hasViews.internalFindViewById(R.id.tv_quick_login);
        tv_request_code = hasViews.internalFindViewById(R.id.tv_request_code);
        // Both tv_customer_service and ll_customer_service are bound, but only tv_customer_service
        // gets a click listener below.
        tv_customer_service = hasViews.internalFindViewById(R.id.tv_customer_service);
        ll_customer_service = hasViews.internalFindViewById(R.id.ll_customer_service);
        // tv_wx_login and tv_wx_login_office are separate views whose clicks both call loginByWx.
        tv_wx_login = hasViews.internalFindViewById(R.id.tv_wx_login);
        tv_wx_login_office = hasViews.internalFindViewById(R.id.tv_wx_login_office);
        tv_phone_login = hasViews.internalFindViewById(R.id.tv_phone_login);
        // tv_phone_one_key is bound as a field but gets no listener here.
        tv_phone_one_key = hasViews.internalFindViewById(R.id.tv_phone_one_key);
        tv_up_data = hasViews.internalFindViewById(R.id.tv_up_data);
        rela_zidong_yanzhengma = hasViews.internalFindViewById(R.id.rela_zidong_yanzhengma);
        rela_title_login = hasViews.internalFindViewById(R.id.rela_title_login);
        rela_title_login_phone = hasViews.internalFindViewById(R.id.rela_title_login_phone);
        cb_agree = hasViews.internalFindViewById(R.id.cb_agree);
        ll_user_agreement = hasViews.internalFindViewById(R.id.ll_user_agreement);
        iv_award_1 = hasViews.internalFindViewById(R.id.iv_award_1);
        iv_award_2 = hasViews.internalFindViewById(R.id.iv_award_2);
        vciv_code = hasViews.internalFindViewById(R.id.vciv_code);
        tv_title_number_phone = hasViews.internalFindViewById(R.id.tv_title_number_phone);
        tv_title_tips = hasViews.internalFindViewById(R.id.tv_title_tips);
        {
            // Each listener block looks its view up again rather than reading the fields set
            // above; a view missing from the layout is skipped without error.
            View view_1 = hasViews.internalFindViewById(R.id.tv_next_login);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.nextLogin();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_wx_login);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.loginByWx();
                    }
                });
            }
        }
        {
            // Same handler as tv_wx_login, so a tap on either view runs loginByWx once.
            View view_3 = hasViews.internalFindViewById(R.id.tv_wx_login_office);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.loginByWx();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_customer_service);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.onCustomerService();
                    }
                });
            }
        }
        {
            // tv_code_phone_code calls requestCode, while tv_request_code, though bound above, has
            // no listener here.
            View view_5 = hasViews.internalFindViewById(R.id.tv_code_phone_code);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.requestCode();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.tv_phone_login);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.onPhoneLogin();
                    }
                });
            }
        }
        {
            // tv_up_data is both bound as a field and wired to onUpData.
            View view_7 = hasViews.internalFindViewById(R.id.tv_up_data);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.onUpData();
                    }
                });
            }
        }
        {
            // tv_xieyi_user and tv_xieyi_privacy have no fields; they are looked up only to attach
            // these two listeners.
            View view_8 = hasViews.internalFindViewById(R.id.tv_xieyi_user);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.onXieYiUser();
                    }
                });
            }
        }
        {
            View view_9 = hasViews.internalFindViewById(R.id.tv_xieyi_privacy);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginSwipeActivity_.this.onXieYiPrivacy();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
