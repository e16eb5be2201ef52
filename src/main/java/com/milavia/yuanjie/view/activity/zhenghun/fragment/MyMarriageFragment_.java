/*
 * Keeps hold of the view that MyMarriageFragment inflates and offers lookups in it through the
 * HasViews interface. onCreateView stores the root view and internalFindViewById searches it.
 * onViewCreated then fires this fragment's own notifier, and onDestroyView drops the reference.
 */
package com.milavia.yuanjie.view.activity.zhenghun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyMarriageFragment_ extends MyMarriageFragment
        implements HasViews {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Returns null before onCreateView has run or after onDestroyView, rather than throwing,
        // so callers must handle a missing view.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current while the parent's onCreate runs, so listeners
        // registered statically during creation attach to it; the previous notifier is then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        injectMembers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectMembers(Bundle savedInstanceState) {
    }

}
