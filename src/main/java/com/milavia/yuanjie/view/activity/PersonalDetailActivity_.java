/*
 * Extends the profile detail activity so that creating it installs a per-instance notifier, runs
 * the parent's creation and then inflates activity_personal_detail. Each setContentView overload
 * calls the parent and then fires that notifier, which calls onViewChanged on this same object.
 * There the view fields are looked up, click listeners are attached to sixteen views, and initView
 * runs. The listener has to be registered while this instance's notifier is current, and initView
 * relies on the fields assigned just before it.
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
 * Subclass that sets the layout, binds the views and click handlers of PersonalDetailActivity and then
 * runs its @AfterViews methods.
 */
public final class PersonalDetailActivity_ extends PersonalDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in init_, and only the setContentView overloads below fire it.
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
        // Goes through the override below, which fires this instance's own notifier field, so the
        // listener registered earlier still runs even though the shared notifier has already been
        // restored.
        setContentView(R.layout.activity_personal_detail);
    }

    /**
     * Attaches this object to whichever notifier is current, and onCreate has made that
     * onViewChangedNotifier_ at this point.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout exists, so the lookups in onViewChanged find its views. Each call
        // of any overload rebinds every field, re-attaches every listener and runs initView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Sends the same notification for a view set directly, with or without layout params.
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
        // Plain Activity.findViewById. The result is cast to each field's type on assignment, so a
        // view of another type under that id throws ClassCastException there.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        iv_online = hasViews.internalFindViewById(R.id.iv_online);
        iv_personal_bg = hasViews.internalFindViewById(R.id.iv_personal_bg);
        top_bar = hasViews.internalFindViewById(R.id.top_bar);
        iv_operation = hasViews.internalFindViewById(R.id.iv_operation);
        tv_top_nickname = hasViews.internalFindViewById(R.id.tv_top_nickname);
        tv_nickname = hasViews.internalFindViewById(R.id.tv_nickname);
        tv_description = hasViews.internalFindViewById(R.id.tv_description);
        tv_signature = hasViews.internalFindViewById(R.id.tv_signature);
        itv_auth = hasViews.internalFindViewById(R.id.itv_auth);
        tv_online = hasViews.internalFindViewById(R.id.tv_online);
        tv_follow = hasViews.internalFindViewById(R.id.tv_follow);
        // tv_follow and tv_follow2 are separate views that get the same click handler below.
        tv_follow2 = hasViews.internalFindViewById(R.id.tv_follow2);
        // tv_sms_contact and tv_call likewise share a handler, which receives the tapped view.
        tv_sms_contact = hasViews.internalFindViewById(R.id.tv_sms_contact);
        tv_call = hasViews.internalFindViewById(R.id.tv_call);
        iv_play = hasViews.internalFindViewById(R.id.iv_play);
        // rv_message_info, rv_moment, rv_short_video and rv_album are only looked up here; none
        // gets a listener in this method.
        rv_message_info = hasViews.internalFindViewById(R.id.rv_message_info);
        dtv_real_men = hasViews.internalFindViewById(R.id.dtv_real_men);
        dtv_id_auth = hasViews.internalFindViewById(R.id.dtv_id_auth);
        dtv_phone = hasViews.internalFindViewById(R.id.dtv_phone);
        iv_add_album = hasViews.internalFindViewById(R.id.iv_add_album);
        banner_cover = hasViews.internalFindViewById(R.id.banner_cover);
        tv_duration = hasViews.internalFindViewById(R.id.tv_duration);
        ll_audio = hasViews.internalFindViewById(R.id.ll_audio);
        tv_volume_tishi = hasViews.internalFindViewById(R.id.tv_volume_tishi);
        ll_contact = hasViews.internalFindViewById(R.id.ll_contact);
        rv_moment = hasViews.internalFindViewById(R.id.rv_moment);
        rv_short_video = hasViews.internalFindViewById(R.id.rv_short_video);
        // rl_short_video, rl_moment, iv_operation and the other clickable fields are looked up
        // again by id in the blocks below, which returns the same views.
        rl_short_video = hasViews.internalFindViewById(R.id.rl_short_video);
        rv_album = hasViews.internalFindViewById(R.id.rv_album);
        rl_album = hasViews.internalFindViewById(R.id.rl_album);
        rl_moment = hasViews.internalFindViewById(R.id.rl_moment);
        ll_online = hasViews.internalFindViewById(R.id.ll_online);
        tv_remarks_name = hasViews.internalFindViewById(R.id.tv_remarks_name);
        iv_remarks_name = hasViews.internalFindViewById(R.id.iv_remarks_name);
        tv_free_video = hasViews.internalFindViewById(R.id.tv_free_video);
        tv_edit_info = hasViews.internalFindViewById(R.id.tv_edit_info);
        iv_nearby = hasViews.internalFindViewById(R.id.iv_nearby);
        srl_moment = hasViews.internalFindViewById(R.id.srl_moment);
        nsv = hasViews.internalFindViewById(R.id.nsv);
        {
            View view_1 = hasViews.internalFindViewById(R.id.rl_short_video);
            // A view absent from the layout gets no listener, and nothing is thrown.
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listener calls the handler on this activity through the outer
                        // instance, so the views keep a reference to it.
                        PersonalDetailActivity_.this.onShortVideo();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_edit_info);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tv_edit_info is also held in a field above.
                        PersonalDetailActivity_.this.onEditInfo();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.rl_moment);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // rl_moment is both a field above and the tap target for onMoment.
                        PersonalDetailActivity_.this.onMoment();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.iv_operation);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalDetailActivity_.this.onOperation();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_sms_contact);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped view, the only thing that differs from the tv_call
                        // binding below.
                        PersonalDetailActivity_.this.onContact(view);
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.tv_call);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same handler as tv_sms_contact, with tv_call as the argument.
                        PersonalDetailActivity_.this.onContact(view);
                    }
                });
            }
        }
        {
            View view_7 = hasViews.internalFindViewById(R.id.tv_follow);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes no argument, so onLike gets nothing that tells tv_follow from
                        // tv_follow2.
                        PersonalDetailActivity_.this.onLike();
                    }
                });
            }
        }
        {
            View view_8 = hasViews.internalFindViewById(R.id.tv_follow2);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second tap target for the same like action.
                        PersonalDetailActivity_.this.onLike();
                    }
                });
            }
        }
        {
            View view_9 = hasViews.internalFindViewById(R.id.iv_avatar);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalDetailActivity_.this.onAvatar();
                    }
                });
            }
        }
        {
            View view_10 = hasViews.internalFindViewById(R.id.iv_add_album);
            if (view_10 != null) {
                view_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // iv_add_album is also kept in a field above.
                        PersonalDetailActivity_.this.onAddAlbum();
                    }
                });
            }
        }
        {
            // tv_album_more has no field; it is looked up only to attach this listener.
            View view_11 = hasViews.internalFindViewById(R.id.tv_album_more);
            if (view_11 != null) {
                view_11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalDetailActivity_.this.onAlbumMore();
                    }
                });
            }
        }
        {
            View view_12 = hasViews.internalFindViewById(R.id.ll_audio);
            if (view_12 != null) {
                view_12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ll_audio is both a field above and a tap target here.
                        PersonalDetailActivity_.this.onAudioIv();
                    }
                });
            }
        }
        {
            // ll_wechat, like tv_album_more, is bound for clicks only.
            View view_13 = hasViews.internalFindViewById(R.id.ll_wechat);
            if (view_13 != null) {
                view_13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalDetailActivity_.this.onWechat();
                    }
                });
            }
        }
        {
            // iv_back has no field either; a tap runs onBack.
            View view_14 = hasViews.internalFindViewById(R.id.iv_back);
            if (view_14 != null) {
                view_14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonalDetailActivity_.this.onBack();
                    }
                });
            }
        }
        {
            View view_15 = hasViews.internalFindViewById(R.id.tv_remarks_name);
            if (view_15 != null) {
                view_15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the tapped view, since the name text and its icon both lead here.
                        PersonalDetailActivity_.this.onRemarksName(view);
                    }
                });
            }
        }
        {
            View view_16 = hasViews.internalFindViewById(R.id.iv_remarks_name);
            if (view_16 != null) {
                view_16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same handler, with iv_remarks_name as the argument.
                        PersonalDetailActivity_.this.onRemarksName(view);
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
