// Stand-in for RongCloud IMKit (not served by any registry): IViewProviderListener, how a row's
// provider reports clicks back to the list (clickType: see MessageListAdapter's CLICK_* values).
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
