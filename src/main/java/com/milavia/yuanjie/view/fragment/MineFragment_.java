/*
 * Wraps MineFragment in AndroidAnnotations view hooks so its click handlers get attached. During
 * onCreate this fragment registers itself as a listener on its own notifier. onCreateView keeps
 * the inflated root and onViewCreated fires the notifier. onViewChanged then looks each clickable
 * view up through internalFindViewById and forwards its clicks to a MineFragment method.
 * onDestroyView clears the root, so lookups made after that return null.
 */
package com.milavia.yuanjie.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MineFragment that attaches the @Click handlers once the view exists; MineFragment
 * binds its fields in initView itself.
 */
public final class MineFragment_ extends MineFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier, which holds the listener init_ registers and is fired
     * once per created view in onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Set in onCreateView and cleared in onDestroyView; null means there is no live view to
     * search.
     */
    public View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Before onCreateView or after onDestroyView there is nothing to search, so every lookup
        // yields null and the binding below attaches nothing.
        if (view == null) {
            return null;
        }
        // The cast is unchecked; a view of another type shows up only where the caller uses the
        // result.
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ lands on this fragment's notifier; the previous one is put back
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Registers with whichever notifier is current at the call, which during onCreate is this
     * fragment's own one.
     */
    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // Whatever the base class returns, null included, becomes the root the lookups search.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so later lookups cannot reach the destroyed view tree.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, so the handlers attach to a fully set-up view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each id is looked up in the current root and bound only when found, so a layout lacking one
     * of them leaves that action without a handler. Every listener calls the matching MineFragment
     * method with no arguments.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        View iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        if (iv_avatar != null) {
            iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onAvatar();
                }
            });
        }
        View cl_left = hasViews.internalFindViewById(R.id.cl_left);
        if (cl_left != null) {
            cl_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onDiamondBalance();
                }
            });
        }
        View rl_my_diamonds_female = hasViews.internalFindViewById(R.id.rl_my_diamonds_female);
        if (rl_my_diamonds_female != null) {
            rl_my_diamonds_female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onDiamondFemale();
                }
            });
        }
        View rl_moment_female = hasViews.internalFindViewById(R.id.rl_moment_female);
        if (rl_moment_female != null) {
            rl_moment_female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onFemaleMoment();
                }
            });
        }
        View iv_fuzhi = hasViews.internalFindViewById(R.id.iv_fuzhi);
        if (iv_fuzhi != null) {
            iv_fuzhi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onFuZhi();
                }
            });
        }
        View cl_right = hasViews.internalFindViewById(R.id.cl_right);
        if (cl_right != null) {
            cl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onInvite();
                }
            });
        }
        View tv_msg_notify_p_btn = hasViews.internalFindViewById(R.id.tv_msg_notify_p_btn);
        if (tv_msg_notify_p_btn != null) {
            tv_msg_notify_p_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMsgNotify();
                }
            });
        }
        View iv_msg_notify_close = hasViews.internalFindViewById(R.id.iv_msg_notify_close);
        if (iv_msg_notify_close != null) {
            iv_msg_notify_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineFragment_.this.onMsgNotifyClose();
                }
            });
        }
    }

}
