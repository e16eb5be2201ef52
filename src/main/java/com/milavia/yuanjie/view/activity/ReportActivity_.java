/*
 * Binds ReportActivity to activity_report. Once the parent's onCreate has run, setting the content
 * view makes onViewChanged look up the nickname, type and four report-row fields, attach the click
 * handlers, and call initView last. All four report rows share one handler, onSelectType, which
 * receives the clicked view, and bt_submit calls onSubmit. This instance's notifier is current
 * only while init_ registers the activity as its listener.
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
 * Subclass that sets the layout, binds the views and click handlers of ReportActivity and then
 * runs its @AfterViews methods.
 */
public final class ReportActivity_ extends ReportActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this instance's listeners, which each setContentView overload fires once the content
     * is in place.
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
        // The layout is set after super.onCreate, so injected fields are ready before initView
        // runs.
        setContentView(R.layout.activity_report);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Calling any setContentView again binds all seven fields and five handlers again and reruns
     * initView.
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
        // The result is cast unchecked to the field's type, so a view of another type under the
        // same id throws ClassCastException at the assignment.
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null.
        tv_nickname = hasViews.internalFindViewById(R.id.tv_nickname);
        fl_type = hasViews.internalFindViewById(R.id.fl_type);
        tv_type_value = hasViews.internalFindViewById(R.id.tv_type_value);
        // tv_report_1 to tv_report_4 are stored as fields and also looked up again below for their
        // handlers; both lookups return the same view.
        tv_report_1 = hasViews.internalFindViewById(R.id.tv_report_1);
        tv_report_2 = hasViews.internalFindViewById(R.id.tv_report_2);
        tv_report_3 = hasViews.internalFindViewById(R.id.tv_report_3);
        tv_report_4 = hasViews.internalFindViewById(R.id.tv_report_4);
        {
            View view_1 = hasViews.internalFindViewById(R.id.tv_report_1);
            if (view_1 != null) {
                view_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clicked view is passed on, which is how a single onSelectType can
                        // tell the four rows apart.
                        ReportActivity_.this.onSelectType(view);
                    }
                });
            }
        }
        {
            View view_2 = hasViews.internalFindViewById(R.id.tv_report_2);
            if (view_2 != null) {
                view_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReportActivity_.this.onSelectType(view);
                    }
                });
            }
        }
        {
            View view_3 = hasViews.internalFindViewById(R.id.tv_report_3);
            if (view_3 != null) {
                view_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReportActivity_.this.onSelectType(view);
                    }
                });
            }
        }
        {
            View view_4 = hasViews.internalFindViewById(R.id.tv_report_4);
            if (view_4 != null) {
                view_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReportActivity_.this.onSelectType(view);
                    }
                });
            }
        }
        {
            // bt_submit has no field and is looked up only to attach onSubmit. Any row missing
            // from the layout just gets no handler.
            View view_5 = hasViews.internalFindViewById(R.id.bt_submit);
            if (view_5 != null) {
                view_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ReportActivity_.this.onSubmit();
                    }
                });
            }
        }
        // @AfterViews methods run last, once every field and listener is in place.
        initView();
    }

}
