package com.milavia.yuanjie.view.activity;

import com.beltavik.interfaces.presenter.IReportPresenter;

import dagger.MembersInjector;

/**
 * Static setter that assigns the report presenter field.
 */
public final class ReportActivityInjector implements MembersInjector<ReportActivity>
{

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(ReportActivity instance) {
    }


    public static void setReportPresenter(ReportActivity instance, IReportPresenter reportPresenter) {
        instance.reportPresenter = reportPresenter;
    }
}
