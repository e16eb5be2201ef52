/*
 * Ties the conversation screen to its layout. onCreate makes this instance's notifier current,
 * registers the activity on it, runs the parent's onCreate, restores the earlier notifier and then
 * sets the layout. Setting the layout fires the notifier back into onViewChanged. That method
 * stores twenty-three views in fields, adds eleven click listeners that forward to handler
 * methods, and calls initView last. Seven views are both stored and clickable, for example
 * iv_more. fl_chat_intimacy, v_video, iv_call_close and iv_video_close are looked up only to
 * attach a listener and are never kept in fields.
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
 * Subclass that sets the layout, binds the views and click handlers of ConversationActivity and then
 * runs its @AfterViews methods.
 */
public final class ConversationActivity_ extends ConversationActivity implements HasViews, OnViewChangedListener {

    /**
     * The listener list that onViewChanged joins through init_; each setContentView overload fires
     * this notifier directly, not whichever notifier is current.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current, because registration adds this
        // activity to the current notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after super.onCreate, means field binding and initView run only
        // once the parent's onCreate has returned.
        setContentView(R.layout.activity_conversation);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the view and then notifies, so a later setContentView call rebinds
        // every field, attaches fresh listeners and calls initView again.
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
        // The unchecked generic return lets onViewChanged assign straight into typed fields; if a
        // view's class does not match its field, the assignment throws ClassCastException.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_title = hasViews.internalFindViewById(R.id.tv_title);
        tv_intimacy = hasViews.internalFindViewById(R.id.tv_intimacy);
        iv_turntable = hasViews.internalFindViewById(R.id.iv_turntable);
        rl_video = hasViews.internalFindViewById(R.id.rl_video);
        // The field name and the id differ here: videoPlayer is filled from R.id.vp_player.
        videoPlayer = hasViews.internalFindViewById(R.id.vp_player);
        ll_connect = hasViews.internalFindViewById(R.id.ll_connect);
        // drag_view_im_next is stored here and also looked up again below to route clicks to
        // onImNext; both lookups return the same view.
        drag_view_im_next = hasViews.internalFindViewById(R.id.drag_view_im_next);
        mv_tishi = hasViews.internalFindViewById(R.id.mv_tishi);
        tv_warning = hasViews.internalFindViewById(R.id.tv_warning);
        drag_view = hasViews.internalFindViewById(R.id.drag_view);
        tv_video_call = hasViews.internalFindViewById(R.id.tv_video_call);
        rl_video_call = hasViews.internalFindViewById(R.id.rl_video_call);
        iv_call_icon = hasViews.internalFindViewById(R.id.iv_call_icon);
        iv_avatar_frame = hasViews.internalFindViewById(R.id.iv_avatar_frame);
        llLoveTips = hasViews.internalFindViewById(R.id.ll_love_tips);
        tvLoveTips = hasViews.internalFindViewById(R.id.tv_love_tips);
        ivLoveTipsClose = hasViews.internalFindViewById(R.id.iv_love_tips_close);
        iv_back = hasViews.internalFindViewById(R.id.iv_back);
        iv_more = hasViews.internalFindViewById(R.id.iv_more);
        iv_bg = hasViews.internalFindViewById(R.id.iv_bg);
        other_avatar = hasViews.internalFindViewById(R.id.other_avatar);
        own_avatar = hasViews.internalFindViewById(R.id.own_avatar);
        iv_online = hasViews.internalFindViewById(R.id.iv_online);
        {
            // This view has no field; it is looked up only so that taps call onChatIntimacy.
            View view_1 = hasViews.internalFindViewById(R.id.fl_chat_intimacy);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onChatIntimacy();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.drag_view_im_next);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onImNext();
                    }
                });
            }
        }
        {
            // tv_love_tips and iv_love_tips_close, both stored above, get separate handlers: one
            // for the tip text and one for its close icon.
            View view_3 = hasViews.internalFindViewById(R.id.tv_love_tips);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onLoveTips();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.iv_love_tips_close);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onLoveTipsClose();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.iv_more);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onMore();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.other_avatar);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onOtherAvatar();
                    }
                });
            }
        }
        {
            View view_7 = hasViews.internalFindViewById(R.id.iv_turntable);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onTurntable();
                    }
                });
            }
        }
        {
            // The click listener is on rl_video_call, not on tv_video_call or iv_call_icon inside
            // it, so taps on the whole area reach onVideoCallClick.
            View view_8 = hasViews.internalFindViewById(R.id.rl_video_call);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onVideoCallClick();
                    }
                });
            }
        }
        {
            // v_video is not stored in a field, and its clicks call onVideoClick, a different
            // handler from the rl_video_call one above.
            View view_9 = hasViews.internalFindViewById(R.id.v_video);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onVideoClick();
                    }
                });
            }
        }
        {
            // Two separate close views lead to separate handlers: iv_call_close calls
            // onVideoCallClose and iv_video_close calls onVideoClose.
            View view_10 = hasViews.internalFindViewById(R.id.iv_call_close);
            if (view_10 != null) {
                view_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onVideoCallClose();
                    }
                });
            }
        }
        {
            View view_11 = hasViews.internalFindViewById(R.id.iv_video_close);
            if (view_11 != null) {
                view_11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ConversationActivity_.this.onVideoClose();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
