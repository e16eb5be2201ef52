/*
 * Wires SettingActivity to its layout through a view-change notifier. onCreate makes this
 * instance's notifier current, registers the activity on it, runs the parent onCreate, restores
 * the earlier notifier and only then loads activity_setting. Each setContentView overload hands
 * the content to the platform and then fires the notifier, which calls onViewChanged. That method
 * fills eight view fields, gives fourteen rows a click listener that forwards to a parent handler,
 * and ends with initView. Since every setContentView call notifies again, swapping the content
 * later repeats all lookups, listener setup and initView against the new views.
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
 * Subclass that sets the layout, binds the views and click handlers of SettingActivity and then
 * runs its @AfterViews methods.
 */
public final class SettingActivity_ extends SettingActivity implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, so the listeners registered during this activity's
     * onCreate are the only ones its setContentView calls reach; it exists from construction,
     * before onCreate swaps it in.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is current, because registration goes to whichever
        // notifier is current; moved after the restore, the activity would register elsewhere and
        // its own setContentView would never call onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView(int) below, so the parent onCreate has
        // already returned by the time the views are looked up and initView runs.
        setContentView(R.layout.activity_setting);
    }

    /**
     * The Bundle is not read; the only effect is the registration, which relies on onCreate having
     * made this instance's notifier current.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The platform call comes first so the notifier sees the new hierarchy; notifying before
        // it would look ids up in the old content or in none, leaving fields null.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same order as the int overload; a view set this way is bound only as far as it contains
        // the ids onViewChanged looks for.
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
        // Searches the current content through Activity.findViewById and returns null for an
        // absent id; T is inferred from the target field, so a view of another class fails with
        // ClassCastException at that assignment rather than here.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_certify_status = hasViews.internalFindViewById(R.id.tv_certify_status);
        tv_notify_status = hasViews.internalFindViewById(R.id.tv_notify_status);
        rl_skin_switch = hasViews.internalFindViewById(R.id.rl_skin_switch);
        // This row is looked up again further down to receive the onSkinCare listener, and both
        // lookups return the same view.
        rl_skin_care = hasViews.internalFindViewById(R.id.rl_skin_care);
        sw_skin_value = hasViews.internalFindViewById(R.id.sw_skin_value);
        tv_cache_size = hasViews.internalFindViewById(R.id.tv_cache_size);
        tv_version = hasViews.internalFindViewById(R.id.tv_version);
        tv_logout = hasViews.internalFindViewById(R.id.tv_logout);
        {
            View view_1 = hasViews.internalFindViewById(R.id.rl_account_security);
            // A row missing from the layout is skipped without error, so its handler simply
            // becomes unreachable instead of crashing the binding.
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The qualified this reaches the activity from inside the anonymous
                        // listener; the clicked view is dropped, so handlers take no arguments.
                        SettingActivity_.this.onAccountSecurity();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.rl_certify);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onCertify();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.rl_common_set);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onCommonSet();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.rl_privacy_set);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onPrivacySet();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.rl_new_message);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onNewMessage();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.rl_background_run);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onBackgroundRun();
                    }
                });
            }
        }
        {
            View view_7 = hasViews.internalFindViewById(R.id.rl_black_list);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onBlackList();
                    }
                });
            }
        }
        {
            View view_8 = hasViews.internalFindViewById(R.id.rl_skin_care);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onSkinCare();
                    }
                });
            }
        }
        {
            View view_9 = hasViews.internalFindViewById(R.id.rl_contact_us);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onContactUs();
                    }
                });
            }
        }
        {
            View view_10 = hasViews.internalFindViewById(R.id.rl_user_agreement);
            if (view_10 != null) {
                view_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onUserAgreement();
                    }
                });
            }
        }
        {
            View view_11 = hasViews.internalFindViewById(R.id.rl_privacy_policy);
            if (view_11 != null) {
                view_11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onPrivacyPolicy();
                    }
                });
            }
        }
        {
            View view_12 = hasViews.internalFindViewById(R.id.rl_about_us);
            if (view_12 != null) {
                view_12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onAboutUs();
                    }
                });
            }
        }
        {
            View view_13 = hasViews.internalFindViewById(R.id.rl_clear_cache);
            if (view_13 != null) {
                view_13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onClearCache();
                    }
                });
            }
        }
        {
            // Same view as the tv_logout field set above, so the field and this listener share one
            // object.
            View view_14 = hasViews.internalFindViewById(R.id.tv_logout);
            if (view_14 != null) {
                view_14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SettingActivity_.this.onLogout();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
