/*
 * Adds one argument-free callback to IBaseView, so a report response signals only that it arrived.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;

public interface IReportActivity extends IBaseView {
    void onReportResponse();
}
