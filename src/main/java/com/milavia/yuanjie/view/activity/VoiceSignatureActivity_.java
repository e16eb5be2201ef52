/*
 * Builds the voice signature screen on top of VoiceSignatureActivity. onCreate makes this
 * instance's notifier current, registers itself, runs super.onCreate and restores the previous
 * notifier. It then sets activity_voice_signature, whose setContentView fires onViewChanged. That
 * callback fills ten view fields and sends taps on five of them to the refresh, try, record, apply
 * and restart handlers. initView runs last, after every field and listener is in place.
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
 * Subclass that sets the layout, binds the views and click handlers of VoiceSignatureActivity and then
 * runs its @AfterViews methods.
 */
public final class VoiceSignatureActivity_ extends VoiceSignatureActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned per instance, so notifications from this activity's setContentView reach only the
     * listener that init_ registered on it.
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
        // Runs after the static notifier is restored. The overloads below notify
        // onViewChangedNotifier_ directly, so view binding and initView complete inside this call.
        setContentView(R.layout.activity_voice_signature);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later setContentView call binds all ten fields again
        // and runs initView a second time.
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
        // T comes from the receiving field's type. A view of another type under an id throws
        // ClassCastException at that field's assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        iv_record = hasViews.internalFindViewById(R.id.iv_record);
        iv_try = hasViews.internalFindViewById(R.id.iv_try);
        // rl_cancel_record and rl_chat_record are bound here but get no click listener in this
        // class.
        rl_cancel_record = hasViews.internalFindViewById(R.id.rl_cancel_record);
        rl_chat_record = hasViews.internalFindViewById(R.id.rl_chat_record);
        tv_signature = hasViews.internalFindViewById(R.id.tv_signature);
        tv_tishi = hasViews.internalFindViewById(R.id.tv_tishi);
        tv_restart = hasViews.internalFindViewById(R.id.tv_restart);
        tv_apply = hasViews.internalFindViewById(R.id.tv_apply);
        ll_refresh = hasViews.internalFindViewById(R.id.ll_refresh);
        text_chat_record_tip = hasViews.internalFindViewById(R.id.text_chat_record_tip);
        {
            // The five blocks target five distinct ids, so none overwrites another's listener, and
            // their order only sets the order of attachment.
            View view_1 = hasViews.internalFindViewById(R.id.ll_refresh);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VoiceSignatureActivity_.this.onRefresh();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.iv_try);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes through VoiceSignatureActivity_.this, so the handler runs on this
                        // activity and the listener keeps the activity reachable while the view
                        // holds it.
                        VoiceSignatureActivity_.this.onTry();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.iv_record);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only an OnClickListener is set on iv_record, so onRecord runs once per
                        // completed tap, when the finger lifts, not on touch-down.
                        VoiceSignatureActivity_.this.onRecord();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_apply);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tv_apply absent from the layout leaves apply with no handler, because
                        // the listener is set only when the lookup is non-null.
                        VoiceSignatureActivity_.this.onApply();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_restart);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tv_restart is wired to onVoiceRestart, while ll_refresh goes to
                        // onRefresh above. The two are separate handlers.
                        VoiceSignatureActivity_.this.onVoiceRestart();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
