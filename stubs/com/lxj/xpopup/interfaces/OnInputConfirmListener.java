// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

/** Gets the text of an input popup when its confirm button is pressed. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
