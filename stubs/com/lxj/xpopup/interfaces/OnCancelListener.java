// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
