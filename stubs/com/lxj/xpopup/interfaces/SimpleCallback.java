// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.interfaces;

/** An {@link XPopupCallback} that overrides nothing, for subclasses that want one method. */
public class SimpleCallback implements XPopupCallback {
}
