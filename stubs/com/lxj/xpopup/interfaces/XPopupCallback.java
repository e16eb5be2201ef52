// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told when a popup shows and when it is dismissed. */
public interface XPopupCallback {
    default void onShow(BasePopupView popupView) {
    }

    default void onDismiss(BasePopupView popupView) {
    }
}
