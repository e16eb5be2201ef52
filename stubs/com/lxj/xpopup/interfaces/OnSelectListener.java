// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

/** Told which entry of a list popup was picked. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
