package com.milavia.yuanjie.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of HomeFindFragment adding AndroidAnnotations view hooks; the router and the pagers create this
 * class. HomeFindFragment binds its own views in initView, so nothing is looked up here.
 */
public final class HomeFindFragment_ extends HomeFindFragment
        implements HasViews {

    /**
     * One notifier per instance. onViewCreated fires the listeners registered with it during
     * onCreate.
     */
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    /**
     * Null before onCreateView and after onDestroyView, so lookups then return null instead of
     * searching a stale tree.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while super.onCreate runs go to this fragment's notifier; the prior
        // notifier is put back after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Empty, but runs before super.onCreate, while this fragment's notifier is current.
        injectMembers(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        // The base class inflates getLayoutId(); the root is kept for internalFindViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view tree is not kept past the view's life.
        rootView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After super.onViewCreated, so the base class has bound its views before the listeners
        // run.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    public final void injectMembers(Bundle savedInstanceState) {
    }

}
