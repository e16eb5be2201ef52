/*
 * Wires the layout activity_login_phone2 into LoginPhoneActivity. onCreate creates clientPref and
 * registers for view changes, lets the parent class run, and then sets the layout, which fires
 * onViewChanged. There the view fields are bound, three click listeners are attached and initView
 * runs, so initView sees the bound views.
 */
package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import prefs.ClientPreference;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout, binds the views and click handlers of LoginPhoneActivity and then
 * runs its @AfterViews methods.
 */
public final class LoginPhoneActivity_ extends LoginPhoneActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier that setContentView fires; it holds the listeners registered while it
     * was the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The layout is not yet set while the parent onCreate runs, so the view fields are still
        // null there.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_login_phone2);
    }

    private void init_(Bundle savedInstanceState) {
        // Created before super.onCreate, so the parent code can already use clientPref.
        clientPref = new ClientPreference(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload rebinds the fields, reattaches the listeners and runs
        // initView again.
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
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_request_code = hasViews.internalFindViewById(R.id.tv_request_code);
        et_login_code = hasViews.internalFindViewById(R.id.et_login_code);
        tv_next_login = hasViews.internalFindViewById(R.id.tv_next_login);
        tv_code_phone_code = hasViews.internalFindViewById(R.id.tv_code_phone_code);
        // Field and id names differ here: et_acount is bound to et_login_account, and rl_input_v
        // below is bound to rl_code_login.
        et_acount = hasViews.internalFindViewById(R.id.et_login_account);
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        tv_customer_service = hasViews.internalFindViewById(R.id.tv_customer_service);
        ll_customer_service = hasViews.internalFindViewById(R.id.ll_customer_service);
        rl_input_v = hasViews.internalFindViewById(R.id.rl_code_login);
        rela_title_login = hasViews.internalFindViewById(R.id.rela_title_login);
        view_edit = hasViews.internalFindViewById(R.id.view_edit);
        vciv_code = hasViews.internalFindViewById(R.id.vciv_code);
        rela_title_login_phone = hasViews.internalFindViewById(R.id.rela_title_login_phone);
        tv_title_number_phone = hasViews.internalFindViewById(R.id.tv_title_number_phone);
        rela_zidong_yanzhengma = hasViews.internalFindViewById(R.id.rela_zidong_yanzhengma);
        tv_title_tips = hasViews.internalFindViewById(R.id.tv_title_tips);
        {
            // Looked up again for the listener. When the id is absent from the layout, no listener
            // is set and no error is raised.
            View view_1 = hasViews.internalFindViewById(R.id.tv_next_login);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listener calls the parent method through the outer instance.
                        LoginPhoneActivity_.this.nextLogin();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_customer_service);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginPhoneActivity_.this.onCustomerService();
                    }
                });
            }
        }
        {
            // Clicking the phone-code view calls requestCode.
            View view_3 = hasViews.internalFindViewById(R.id.tv_code_phone_code);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoginPhoneActivity_.this.requestCode();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
