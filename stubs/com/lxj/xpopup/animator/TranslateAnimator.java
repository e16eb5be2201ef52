// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.animator;

/** Default animator of bottom popups: slides the content up from below its resting place. */
public class TranslateAnimator extends PopupAnimator {
    @Override
    public void initAnimator() {
        int h = targetView.getMeasuredHeight();
        targetView.setTranslationY(h > 0 ? h : targetView.getResources().getDisplayMetrics().heightPixels);
    }

    @Override
    public void animateShow() {
        targetView.animate().translationY(0f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationY(targetView.getHeight()).setDuration(animationDuration).start();
    }
}
