// Stand-in for RongCloud IMKit (not served by any registry): RefreshState, the states of the kit's
// pull-to-refresh layout.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish;

    public boolean isOpening() { return this == Refreshing || this == Loading; }

    public boolean isFinishing() { return this == RefreshFinish || this == LoadFinish; }
}
