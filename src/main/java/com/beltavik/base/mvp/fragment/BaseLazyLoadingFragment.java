package com.beltavik.base.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.apache.log4j.Logger;

import java.util.List;

/**
 * A fragment that inflates its own layout ({@link #getLayoutId()}), hands it to
 * {@link #initView(View)}, and reports when it really becomes visible to the user and when it
 * stops being so.
 * <p>
 * "Visible" means resumed, not hidden (show/hide transactions), with the user-visible hint set
 * (pages of a FragmentStatePagerAdapter built with the legacy constructor get it) and with every
 * parent fragment visible too. The first time that holds after the view was created,
 * {@link #onFragmentFirstVisible()} runs, then {@link #onFragmentResume()}; each later return
 * runs only {@link #onFragmentResume()}, and each loss runs {@link #onFragmentPause()}. Child
 * fragments of the same kind follow their parent: a page inside a hidden tab is not visible.
 */
public abstract class BaseLazyLoadingFragment extends BaseSupportFragment {
    private static Logger logger = Logger.getLogger(BaseLazyLoadingFragment.class);

    /** Set between onCreateView and onDestroyView, so visibility is only reported with a view. */
    private boolean viewCreated = false;
    /** True until the first visible dispatch for the current view; reset with the view. */
    private boolean firstVisible = true;
    /** The state last reported to the subclass, so each change is reported exactly once. */
    private boolean visibleState = false;

    /** The layout inflated as this fragment's view. */
    public abstract int getLayoutId();

    /** The name the lifecycle log lines carry. */
    public abstract String getLogTag();

    /** Binds the freshly inflated layout; runs once per created view, before any visibility. */
    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        viewCreated = true;
        // A new view starts over: the first visible moment after it loads the page again.
        firstVisible = true;
        visibleState = false;
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from another activity or from the background: report visible again, but only
        // for the page the user actually sees.
        if (isVisibleNow()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleState) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchVisible(false);
        } else if (isVisibleNow()) {
            dispatchVisible(true);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pager adapters set the hint before the view exists; onResume reports it then.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser && isVisibleNow()) {
            dispatchVisible(true);
        } else if (!isVisibleToUser) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        // A visible page losing its view counts as leaving the screen.
        if (visibleState) {
            dispatchVisible(false);
        }
        viewCreated = false;
        firstVisible = true;
        super.onDestroyView();
    }

    /**
     * Runs the first time the fragment is visible after its view was created: the place to load
     * data that should only be fetched once the user opens this page.
     */
    public void onFragmentFirstVisible() {
        logger.info(getLogTag() + " first visible");
    }

    /** Runs each time the fragment becomes visible, after {@link #onFragmentFirstVisible()}. */
    public void onFragmentResume() {
        logger.info(getLogTag() + " visible");
    }

    /** Runs each time the fragment stops being visible (paused, hidden, paged away). */
    public void onFragmentPause() {
        logger.info(getLogTag() + " invisible");
    }

    @SuppressWarnings("deprecation")
    private boolean isVisibleNow() {
        return viewCreated && isResumed() && !isHidden() && getUserVisibleHint() && isParentVisible();
    }

    private boolean isParentVisible() {
        Fragment parent = getParentFragment();
        if (parent instanceof BaseLazyLoadingFragment) {
            return ((BaseLazyLoadingFragment) parent).visibleState;
        }
        // Any other parent only counts through its own hidden flag and visible hint.
        return parent == null || (!parent.isHidden() && parent.getUserVisibleHint());
    }

    private void dispatchVisible(boolean visible) {
        if (visibleState == visible) {
            return;
        }
        visibleState = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
        } else {
            onFragmentPause();
        }
        dispatchChildren(visible);
    }

    /** Passes the change down to child pages, which only become visible if they would be shown. */
    private void dispatchChildren(boolean visible) {
        if (!isAdded()) {
            return;
        }
        List<Fragment> children = getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof BaseLazyLoadingFragment) {
                BaseLazyLoadingFragment lazy = (BaseLazyLoadingFragment) child;
                if (!visible) {
                    lazy.dispatchVisible(false);
                } else if (lazy.isVisibleNow()) {
                    lazy.dispatchVisible(true);
                }
            }
        }
    }
}
