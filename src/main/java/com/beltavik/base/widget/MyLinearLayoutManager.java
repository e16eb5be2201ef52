package com.beltavik.base.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.log4j.Logger;

/**
 * A LinearLayoutManager (vertical by default) that survives the "Inconsistency detected"
 * IndexOutOfBoundsException RecyclerView throws when an adapter's list changes without the
 * matching notify call before the next layout: the broken pass is logged and skipped, and the
 * next notify lays the list out again. Predictive item animations are off for the same reason.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    private static Logger logger = Logger.getLogger(MyLinearLayoutManager.class);

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Anything other than IndexOutOfBoundsException still propagates. A skipped pass
            // leaves the rows as they were.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            logger.error("layout skipped, adapter and list out of step", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means item changes animate without a pre-layout pass over the old
        // positions.
        return false;
    }
}
