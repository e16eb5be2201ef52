package com.beltavik.base.mvp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.base.IOnClickListener;

import popup.PopupHelper;

/**
 * Base of the app's activities: gets the @Inject fields from the Dagger graph before the
 * subclass's onCreate body runs, and shows toasts, the loading popup and the centred title.
 */
public abstract class CommonActivity extends AppCompatActivity implements IBaseView {
    public Handler mHandler = new Handler(Looper.getMainLooper());
    private LoadingPopupView loading = null;
    private final Runnable hideLoadRunnable = this::stopLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ComponentUtils.inject(this, this);
        super.onCreate(savedInstanceState);
        loading = new PopupHelper.PopupBuilder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asLoading("正在加载中");
    }

    @Override
    protected void onDestroy() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    public void createCenterTitle(String title) {
        createCenterTitle(title, Color.WHITE);
    }

    public void createCenterTitle(String title, int color) {
        setTitle(title);
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return;
        }
        TextView tv = new TextView(this);
        tv.setText(title);
        tv.setTextColor(color);
        tv.setTextSize(18);
        tv.setGravity(Gravity.CENTER);
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(tv, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitleBarColor(int color) {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setBackgroundDrawable(new ColorDrawable(color));
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(String message, IOnClickListener onClickConfirm) {
        showToast(message);
    }

    @Override
    public void showMessage(String message, IOnClickListener onClickConfirm, IOnClickListener onClickCancel) {
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        if (message != null) {
            ToastUtils.showShort(message);
        }
    }

    @Override
    public void showToastLong(String message) {
        if (message != null) {
            ToastUtils.showLong(message);
        }
    }

    @Override
    public void showProgressLoading(int total, int index) {
    }

    @Override
    public void startLoading() {
        if (loading == null) {
            return;
        }
        if (loading.isShow()) {
            loading.dismiss();
        }
        loading.show();
    }

    @Override
    public void startLoading(String message) {
        if (loading == null) {
            return;
        }
        loading.setTitle(message);
        startLoading();
    }

    @Override
    public void startLoading(String message, long timeout) {
        startLoading(message);
        mHandler.removeCallbacks(hideLoadRunnable);
        mHandler.postDelayed(hideLoadRunnable, timeout);
    }

    @Override
    public void stopLoading() {
        try {
            if (loading != null && loading.isShow()) {
                loading.dismiss();
            }
        } catch (Exception e) {
            loading = null;
        }
    }
}
