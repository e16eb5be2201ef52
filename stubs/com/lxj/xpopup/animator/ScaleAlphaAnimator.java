// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup.animator;

/** Default animator of centre and full-screen popups: fades in while growing from {@code startScale}. */
public class ScaleAlphaAnimator extends PopupAnimator {
    private final float startScale;

    public ScaleAlphaAnimator(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setScaleX(startScale);
        targetView.setScaleY(startScale);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(startScale).scaleY(startScale).setDuration(animationDuration).start();
    }
}
