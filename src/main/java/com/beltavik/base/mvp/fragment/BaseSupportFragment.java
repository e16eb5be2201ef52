/*
 * Base support fragment that implements IBaseView with one reusable loading popup and a
 * main-thread Handler. onCreate injects dependencies and builds the popup once; the startLoading
 * and stopLoading methods then show and dismiss that same popup. The timed startLoading posts
 * hideLoadRunnable to dismiss the popup after a delay. onDestroy dismisses and drops the popup and
 * clears all pending Handler callbacks. Toasts are shown only for text of at most ten characters.
 */
package com.beltavik.base.mvp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.beltavik.base.mvp.ComponentUtils;
import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.base.IOnClickListener;

import org.apache.log4j.Logger;

import popup.PopupHelper;

public abstract class BaseSupportFragment extends Fragment implements IBaseView {
    private static Logger logger = Logger.getLogger(BaseSupportFragment.class);
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadingPopupView loading = null;
    /**
     * Dismisses the popup only if it is showing. If dismissing throws, the reference is dropped,
     * so the null check in stopLoading then skips it.
     */
    private Runnable hideLoadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (loading != null && loading.isShow()) {
                    loading.dismiss();
                }
            } catch (Exception ex) {
                loading = null;
                ex.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentUtils.inject(this, getContext());
        // requireContext needs the fragment to be attached. Back presses and outside taps do not
        // close the popup, and isDestroyOnDismiss false keeps it reusable across show calls.
        loading = new PopupHelper.PopupBuilder(requireContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asLoading("正在加载中");
    }


    @Override
    public void onDestroy() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
        // A null token removes every pending callback and message, including a queued
        // hideLoadRunnable, so no hide runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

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

    // Only short messages are shown as toasts
    @Override
    public void showToast(String content) {
        // For example, a 10-character string is toasted, while an 11-character one is dropped
        // without notice.
        if (content.length() <= 10) {
            ToastUtils.make().show(content);
        }
    }

    @Override
    public void showToastLong(String content) {
        if (content.length() <= 10) {
            ToastUtils.make().setDurationIsLong(true).show(content);
        }
    }

    @Override
    public void startLoading() {
        // A popup that is already showing is dismissed first, so show always starts from a hidden
        // state.
        if (loading.isShow()) {
            loading.dismiss();
        }
        loading.show();
    }

    @Override
    public void stopLoading() {
        try {
            if (loading != null && loading.isShow()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            loading = null;
            e.printStackTrace();
        }
    }

    @Override
    public void startLoading(String msg) {
        if (loading.isShow()) {
            loading.dismiss();
        }
        // The title stays on the shared popup, so a later startLoading() call with no message
        // shows this text too.
        loading.setTitle(msg);
        loading.show();
    }

    @Override
    public void startLoading(String msg, long hide) {
        try {
            if (loading.isShow()) {
                loading.dismiss();
            }
            loading.setTitle(msg);
            loading.show();
            // The earlier timer is removed first, so only the latest delay applies. For example, a
            // 5000 ms call followed by a 2000 ms call hides the popup 2000 ms after the second
            // call.
            mHandler.removeCallbacks(hideLoadRunnable);
            mHandler.postDelayed(hideLoadRunnable, hide);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


}
