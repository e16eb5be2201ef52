// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options a {@link com.lxj.xpopup.XPopup.Builder} sets on a popup. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    /** Bottom popups only; kept as an option, this stand-in never drags. */
    public boolean enableDrag = true;
    /** When set, the popup is placed just below this view. */
    public View atView;
    public XPopupCallback xPopupCallback;
}
