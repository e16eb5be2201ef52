// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.animator;

import android.view.View;

/**
 * Animates a popup's content view: {@link #initAnimator()} before it shows, then
 * {@link #animateShow()}; {@link #animateDismiss()} when it goes away. The popup sets
 * {@link #targetView} before calling any of them.
 */
public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration = 300;

    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
