/*
 * Records the root view returned by SquareFragment's onCreateView and answers view lookups against
 * it via HasViews. Once the parent's onViewCreated has finished, it fires its own notifier.
 */
package com.milavia.yuanjie.view.activity.zhenghun.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SquareFragment_ extends SquareFragment
        implements HasViews {

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // A null root view means the view is not created yet or already destroyed, so null is
        // returned instead of calling findViewById.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        // Clearing the field after the parent's teardown stops lookups from reaching a destroyed
        // view tree and stops this fragment from holding it.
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
