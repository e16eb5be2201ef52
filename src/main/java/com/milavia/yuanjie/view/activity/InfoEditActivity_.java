/*
 * Binds InfoEditActivity to the activity_info_edit layout and wires its profile rows to click
 * handlers. onCreate makes this object a listener of its own notifier, lets the parent run its
 * onCreate, then sets the layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged. That method fills 36 view fields, attaches 21 listeners that forward taps to the
 * activity's handlers, and runs initView last, so initView sees every field already assigned.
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
 * Subclass that sets the layout, binds the views and click handlers of InfoEditActivity and then
 * runs its @AfterViews methods.
 */
public final class InfoEditActivity_ extends InfoEditActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; setContentView notifies this field directly, so binding does not
     * depend on which notifier is current when the layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Moving this call after the restore below would register the listener on the previous
        // notifier, and setting the layout would then bind nothing.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back before setContentView; the restore does not stop
        // binding, since setContentView uses the instance field.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout is what triggers onViewChanged, so inside super.onCreate the view
        // fields are still unset and initView has not run.
        setContentView(R.layout.activity_info_edit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * super runs first so the new views exist before the notification looks them up; a second call
     * to any overload repeats the whole binding and runs initView again.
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the field the result is assigned to; a view of another type under
        // that id makes the assignment throw ClassCastException.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        bt_save = hasViews.internalFindViewById(R.id.bt_save);
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        iv_avatar = hasViews.internalFindViewById(R.id.iv_avatar);
        tv_nickname = hasViews.internalFindViewById(R.id.tv_nickname);
        tv_accept_date = hasViews.internalFindViewById(R.id.tv_accept_date);
        tv_age = hasViews.internalFindViewById(R.id.tv_age);
        tv_audio = hasViews.internalFindViewById(R.id.tv_audio);
        iv_age = hasViews.internalFindViewById(R.id.iv_age);
        tv_constellation = hasViews.internalFindViewById(R.id.tv_constellation);
        tv_description = hasViews.internalFindViewById(R.id.tv_description);
        tv_height = hasViews.internalFindViewById(R.id.tv_height);
        tv_hometown = hasViews.internalFindViewById(R.id.tv_hometown);
        tv_has_car = hasViews.internalFindViewById(R.id.tv_has_car);
        tv_has_house = hasViews.internalFindViewById(R.id.tv_has_house);
        tv_live_situation = hasViews.internalFindViewById(R.id.tv_live_situation);
        tv_married = hasViews.internalFindViewById(R.id.tv_married);
        tv_occupation = hasViews.internalFindViewById(R.id.tv_occupation);
        tv_salary = hasViews.internalFindViewById(R.id.tv_salary);
        tv_sex = hasViews.internalFindViewById(R.id.tv_sex);
        // mTvTitleContent takes the tv_title_content view; its field name differs from the id, so
        // search by the id to find it.
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        tv_weight = hasViews.internalFindViewById(R.id.tv_weight);
        tv_birthday = hasViews.internalFindViewById(R.id.tv_birthday);
        ll_audio = hasViews.internalFindViewById(R.id.ll_audio);
        rv_album = hasViews.internalFindViewById(R.id.rv_album);
        rv_short_video = hasViews.internalFindViewById(R.id.rv_short_video);
        rl_album = hasViews.internalFindViewById(R.id.rl_album);
        rl_signature = hasViews.internalFindViewById(R.id.rl_signature);
        rl_short_video = hasViews.internalFindViewById(R.id.rl_short_video);
        iv_audio = hasViews.internalFindViewById(R.id.iv_audio);
        tv_signature = hasViews.internalFindViewById(R.id.tv_signature);
        tv_data_tips = hasViews.internalFindViewById(R.id.tv_data_tips);
        tv_album_more = hasViews.internalFindViewById(R.id.tv_album_more);
        tv_album_tips = hasViews.internalFindViewById(R.id.tv_album_tips);
        tv_introduce_myself_tips = hasViews.internalFindViewById(R.id.tv_introduce_myself_tips);
        tv_short_video_more = hasViews.internalFindViewById(R.id.tv_short_video_more);
        tv_video_tips = hasViews.internalFindViewById(R.id.tv_video_tips);
        {
            // Each block looks its id up again and attaches a listener only if the view exists; a
            // layout without that id leaves the row without a handler and raises no error.
            View view_1 = hasViews.internalFindViewById(R.id.tv_accept_date);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // InfoEditActivity_.this names the activity, because a bare this inside
                        // the anonymous listener would be the listener itself.
                        InfoEditActivity_.this.onAcceptDate();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_birthday);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onBirthday();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_has_car);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onBuyCar();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_has_house);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onBuyHouse();
                    }
                });
            }
        }
        {
            // Age and birthday are separate targets: tv_age calls onEditAge and tv_birthday calls
            // onBirthday.
            View view_5 = hasViews.internalFindViewById(R.id.tv_age);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditAge();
                    }
                });
            }
        }
        {
            View view_6 = hasViews.internalFindViewById(R.id.tv_description);
            if (view_6 != null) {
                view_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditDescription();
                    }
                });
            }
        }
        {
            View view_7 = hasViews.internalFindViewById(R.id.tv_height);
            if (view_7 != null) {
                view_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditHeight();
                    }
                });
            }
        }
        {
            View view_8 = hasViews.internalFindViewById(R.id.tv_sex);
            if (view_8 != null) {
                view_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditSex();
                    }
                });
            }
        }
        {
            View view_9 = hasViews.internalFindViewById(R.id.tv_married);
            if (view_9 != null) {
                view_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditMarry();
                    }
                });
            }
        }
        {
            View view_10 = hasViews.internalFindViewById(R.id.tv_nickname);
            if (view_10 != null) {
                view_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditNickname();
                    }
                });
            }
        }
        {
            View view_11 = hasViews.internalFindViewById(R.id.tv_salary);
            if (view_11 != null) {
                view_11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onEditSalary();
                    }
                });
            }
        }
        {
            View view_12 = hasViews.internalFindViewById(R.id.tv_hometown);
            if (view_12 != null) {
                view_12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onHometown();
                    }
                });
            }
        }
        {
            View view_13 = hasViews.internalFindViewById(R.id.tv_live_situation);
            if (view_13 != null) {
                view_13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onLiveSituation();
                    }
                });
            }
        }
        {
            View view_14 = hasViews.internalFindViewById(R.id.tv_occupation);
            if (view_14 != null) {
                view_14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onOccupation();
                    }
                });
            }
        }
        {
            // iv_add_short_video has no field and is found only here; it and tv_short_video_more
            // both call onShortVideo, so either tap takes the same path.
            View view_15 = hasViews.internalFindViewById(R.id.iv_add_short_video);
            if (view_15 != null) {
                view_15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onShortVideo();
                    }
                });
            }
        }
        {
            View view_16 = hasViews.internalFindViewById(R.id.tv_short_video_more);
            if (view_16 != null) {
                view_16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onShortVideo();
                    }
                });
            }
        }
        {
            // Taps on tv_signature go to onVoiceSignature, not to a text editor handler;
            // rl_signature above is only stored as a field.
            View view_17 = hasViews.internalFindViewById(R.id.tv_signature);
            if (view_17 != null) {
                view_17.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onVoiceSignature();
                    }
                });
            }
        }
        {
            View view_18 = hasViews.internalFindViewById(R.id.tv_weight);
            if (view_18 != null) {
                view_18.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onWeight();
                    }
                });
            }
        }
        {
            // The avatar image itself, not a text row, is the target for onAvatar.
            View view_19 = hasViews.internalFindViewById(R.id.iv_avatar);
            if (view_19 != null) {
                view_19.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onAvatar();
                    }
                });
            }
        }
        {
            // The listener sits on the rl_album container rather than on rv_album, and calls
            // onAlbum.
            View view_20 = hasViews.internalFindViewById(R.id.rl_album);
            if (view_20 != null) {
                view_20.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onAlbum();
                    }
                });
            }
        }
        {
            // iv_audio calls onAudioIv; ll_audio and tv_audio are only stored as fields and get no
            // listener here.
            View view_21 = hasViews.internalFindViewById(R.id.iv_audio);
            if (view_21 != null) {
                view_21.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InfoEditActivity_.this.onAudioIv();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
