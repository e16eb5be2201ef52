/*
 * Base presenter that holds its view from onCreate until onDestroy and can close that view by its
 * Android type. onCreate stores the view and runs dependency injection on the presenter. getView
 * wraps the view in a ViewRef, which is empty once onDestroy has cleared it.
 */
package com.beltavik.base.mvp;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;

import androidx.fragment.app.Fragment;

import com.beltavik.interfaces.base.IBasePresenter;

import ref.ViewRef;

public abstract class BasePresenter<T> implements IBasePresenter {

    private T view;

    @Override
    public void onCreate(Object view) {
        // The cast is unchecked because of erasure, so the view's type is not tested here.
        this.view = (T) view;
        ComponentUtils.inject(this);
    }

    @Override
    public void closeView() {
        getView().ifPresent(v -> {
            if (v instanceof Activity) {
                ((Activity) v).finish();
            } else if (v instanceof Service) {
                ((Service) v).stopSelf();
            } else if (v instanceof Dialog) {
                ((Dialog) v).dismiss();
            } else if (v instanceof Fragment) {
                Fragment f = (Fragment) v;
                // The fragment is removed with state loss allowed, so this also works after
                // onSaveInstanceState; the host activity's back stack is then popped as well.
                f.getActivity().getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                ((Fragment) v).getActivity().getSupportFragmentManager().popBackStack();
            } else if (v instanceof android.app.Fragment) {
                android.app.Fragment f = (android.app.Fragment) v;
                f.getActivity().getFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }
        });
    }

    @Override
    public void onDestroy(Object view) {
        this.view = null;

    }

    public ViewRef<T> getView() {
        ViewRef<T> viewRef;
        if (view == null) {
            viewRef = ViewRef.empty();
        } else {
            viewRef = ViewRef.of(view);
        }
        return viewRef;
    }
}
