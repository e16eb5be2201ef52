package com.beltavik.base.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/** Small view animations built for callers to add listeners to and start. */
object AnimateUtils {

    /**
     * The float-away of a number change label (a "+2.5" beside a balance): over [duration] ms
     * the view rises by its own height plus a little (at least 24 dp) and, in the second half,
     * fades out. The animation starts from the view's resting place and full opacity every time,
     * whatever an earlier run left; it is returned unstarted, and showing or hiding the view is
     * left to the caller's listener.
     */
    @JvmStatic
    fun numberChangeAnimate(view: View, duration: Long): Animator {
        val density = view.resources.displayMetrics.density
        val rise = maxOf(view.height.toFloat(), 24 * density) + 8 * density
        val up = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -rise).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }
        val fade = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).apply {
            startDelay = duration / 2
            this.duration = duration - duration / 2
        }
        return AnimatorSet().apply {
            playTogether(up, fade)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    view.translationY = 0f
                    view.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Back in place and opaque, so the next text set on it shows normally.
                    view.translationY = 0f
                    view.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }
}
