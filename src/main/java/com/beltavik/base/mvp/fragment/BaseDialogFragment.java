/*
 * Base dialog fragment that meets the IBaseView contract mostly with empty methods. Message and
 * loading calls do nothing, the progress call only logs, and both toast methods show the text
 * through ToastUtils. onCreate runs dependency injection with the fragment's context, so injected
 * members are set before subclass code runs after super.onCreate.
 */
package com.beltavik.base.mvp.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.beltavik.base.mvp.ComponentUtils;
import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.base.IOnClickListener;

import org.apache.log4j.Logger;

public abstract class BaseDialogFragment extends DialogFragment implements IBaseView {
    private static Logger logger = Logger.getLogger(BaseDialogFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentUtils.inject(this, getContext());
    }

    /**
     * The body is empty and super is not called, so DialogFragment writes none of its dialog state
     * into outState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(String message, IOnClickListener runnable) {

    }

    @Override
    public void showMessage(String message, IOnClickListener r1, IOnClickListener r2) {

    }

    @Override
    public void showProgressLoading(int pro, int pros) {
        logger.info("showProgressLoading");
    }

    @Override
    public void startLoading() {

    }


    @Override
    public void stopLoading() {

    }


    @Override
    public void showToast(String content) {
        ToastUtils.make().show(content);
    }

    @Override
    public void startLoading(String msg) {

    }


    @Override
    public void showToastLong(String content) {
        // Same as showToast, but uses the long display duration.
        ToastUtils.make().setDurationIsLong(true).show(content);
    }

    @Override
    public void startLoading(String msg, long hide) {

    }


}
