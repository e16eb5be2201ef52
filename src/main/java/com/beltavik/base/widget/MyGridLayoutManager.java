package com.beltavik.base.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.log4j.Logger;

/**
 * A vertical GridLayoutManager with spanCount columns that, like {@link MyLinearLayoutManager},
 * logs and skips a layout pass failing with RecyclerView's "Inconsistency detected"
 * IndexOutOfBoundsException instead of crashing, and turns predictive item animations off.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private static Logger logger = Logger.getLogger(MyGridLayoutManager.class);

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Only this exception is caught. The children stay as last laid out until the next
            // layout pass.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            logger.error("layout skipped, adapter and list out of step", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With this off, RecyclerView runs no pre-layout pass for item animations.
        return false;
    }
}
