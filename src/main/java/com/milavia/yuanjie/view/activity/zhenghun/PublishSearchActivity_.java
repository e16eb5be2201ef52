/*
 * Binding runs inside setContentView. onCreate registers this instance as a listener on its own
 * notifier, lets the parent's onCreate finish, and then sets activity_publish_search. Setting the
 * layout notifies that notifier, which calls onViewChanged with this instance as the HasViews
 * source. onViewChanged looks up each view id, attaches the row click handlers and ends with
 * initview. The parent's fields and handlers are therefore ready before initview reads them.
 */
package com.milavia.yuanjie.view.activity.zhenghun;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout, binds the views and click handlers of PublishSearchActivity and then
 * runs its @AfterViews methods.
 */
public final class PublishSearchActivity_ extends PublishSearchActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. onCreate makes it the current notifier so init_ registers into it,
     * and the setContentView overloads notify only this one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this instance's notifier; the previous one is
        // put back once super.onCreate (which injects the @Inject fields) has returned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while onViewChangedNotifier_ is current. Otherwise this listener would be
        // registered on whichever notifier was current before.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so the injected fields are already there when onViewChanged
        // and initview run from inside this call.
        setContentView(R.layout.activity_publish_search);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification follows super.setContentView so the new views exist when onViewChanged
        // looks them up. Calling any overload again rebinds every field and runs initview again.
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
        // The cast to T is unchecked. If the view at an id is not of the field's type, the
        // assignment in onViewChanged throws ClassCastException.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        et_moment = hasViews.internalFindViewById(R.id.et_moment);
        linear_moment = hasViews.internalFindViewById(R.id.linear_moment);
        mTvage = hasViews.internalFindViewById(R.id.tv_age);
        mTvheight = hasViews.internalFindViewById(R.id.tv_height);
        mTvSchooling = hasViews.internalFindViewById(R.id.tv_schooling);
        mTvLocation = hasViews.internalFindViewById(R.id.tv_location);
        mTvResidentialCity = hasViews.internalFindViewById(R.id.tv_residential_city);
        mRecycleData = hasViews.internalFindViewById(R.id.recycle_data);
        et_brief_introduction = hasViews.internalFindViewById(R.id.et_brief_introduction);
        ll_back = hasViews.internalFindViewById(R.id.ll_back);
        mTvTitleContent = hasViews.internalFindViewById(R.id.tv_title_content);
        mButtonFabu = hasViews.internalFindViewById(R.id.button_fabu);
        linear_effective_time = hasViews.internalFindViewById(R.id.linear_effective_time);
        rv_moment = hasViews.internalFindViewById(R.id.rv_moment);
        {
            // Each click block looks its view up again and skips the listener when the id is
            // absent, so a layout without that row simply has no handler for it.
            View view_1 = hasViews.internalFindViewById(R.id.tv_age);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The anonymous listener calls through the outer instance, so the handler
                        // defined in PublishSearchActivity receives the tap.
                        PublishSearchActivity_.this.onEditAge();
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_height);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchActivity_.this.onEditHeight();
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_location);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchActivity_.this.onEditLocation();
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_residential_city);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchActivity_.this.onEditRsidentialCity();
                    }
                });
            }
        }
        {
            View view_5 = hasViews.internalFindViewById(R.id.tv_schooling);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PublishSearchActivity_.this.onEditSalary();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initview();
    }

}
