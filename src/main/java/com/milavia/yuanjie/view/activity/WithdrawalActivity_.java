/*
 * Extends WithdrawalActivity to look up its withdrawal form views after the layout is set, then
 * attaches click handlers that forward to the base class's onTip, onClear, onAllWithdrawal,
 * onUnionPay, onAlipay, onUse and onDefine, and finally calls initView. The notifier installed
 * during onCreate routes every setContentView call back into onViewChanged, so binding reruns
 * whenever the content view is replaced. Views absent from the layout stay null and simply get no
 * listener.
 */
package com.milavia.yuanjie.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.callkit.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawalActivity_ extends WithdrawalActivity implements HasViews, OnViewChangedListener
{

    /**
     * A per-instance notifier, made current only for the span of init_ and super.onCreate, so
     * listeners registered in that window belong to this activity alone.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the listener is registered before the base onCreate. If the base
        // class sets its own content view, onViewChanged already fires at that point.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the previous notifier is back in place, and the override
        // below then drives onViewChanged.
        setContentView(2131558547);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Notifies only after super.setContentView has replaced the content, so lookups in
     * onViewChanged see the new hierarchy.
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
     * Scoped to the activity's window through findViewById, and returns null when no view has the
     * id.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // tv_title_right resolves through a resource class from another package, while the
        // remaining lookups use fixed numeric ids that must match this app's layout.
        tv_title_right = (TextView) hasViews.internalFindViewById(R.id.tv_title_right);
        et_content = (EditText) hasViews.internalFindViewById(2131362181);
        iv_clear = (ImageView) hasViews.internalFindViewById(2131362416);
        tv_withdrawal_tips = (TextView) hasViews.internalFindViewById(2131364253);
        tv_all_withdrawal = (TextView) hasViews.internalFindViewById(2131363772);
        ll_union_pay = (LinearLayout) hasViews.internalFindViewById(2131362833);
        iv_union_pay = (ImageView) hasViews.internalFindViewById(2131362610);
        ll_alipay = (LinearLayout) hasViews.internalFindViewById(2131362713);
        iv_alipay = (ImageView) hasViews.internalFindViewById(2131362386);
        ll_input_alipay = (LinearLayout) hasViews.internalFindViewById(2131362767);
        rl_usage_record = (RelativeLayout) hasViews.internalFindViewById(2131363445);
        tv_not_withdrawal = (TextView) hasViews.internalFindViewById(2131364025);
        iv_tip_icon = (ImageView) hasViews.internalFindViewById(2131362601);
        tv_record = (TextView) hasViews.internalFindViewById(2131364092);
        tv_use = (TextView) hasViews.internalFindViewById(2131364223);
        et_alipay_number = (EditText) hasViews.internalFindViewById(2131362172);
        et_alipay_phone = (EditText) hasViews.internalFindViewById(2131362173);
        et_alipay_name = (EditText) hasViews.internalFindViewById(2131362170);
        et_alipay_name_id = (EditText) hasViews.internalFindViewById(2131362171);
        tv_define = (TextView) hasViews.internalFindViewById(2131363862);
        // Null guard: a view missing from the layout is skipped rather than crashing, and its
        // handler can then never fire from here.
        if (iv_tip_icon != null) {
            iv_tip_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onTip();
                }
            });
        }
        if (iv_clear != null) {
            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onClear();
                }
            });
        }
        if (tv_all_withdrawal != null) {
            tv_all_withdrawal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onAllWithdrawal();
                }
            });
        }
        if (ll_union_pay != null) {
            ll_union_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onUnionPay();
                }
            });
        }
        if (ll_alipay != null) {
            ll_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onAlipay();
                }
            });
        }
        if (tv_use != null) {
            tv_use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onUse();
                }
            });
        }
        if (tv_define != null) {
            tv_define.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WithdrawalActivity_.this.onDefine();
                }
            });
        }
        // Called last, after all fields are assigned and listeners attached, so initView can rely
        // on the bound views apart from any that stayed null.
        initView();
    }

}
