/*
 * Defines a bottom popup with a fixed layout and a capped height, plus a nested PopupAnimator
 * subclass. RotateAnimator starts the target at half scale, fully opaque and offset 300 pixels
 * left and 500 pixels down. Showing animates it over one second with an anticipate curve to a
 * tenth of its scale, fully transparent, with translationY of minus 500. Dismissing returns scale
 * and alpha to 1 over two seconds with an accelerating curve.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import org.apache.log4j.Logger

class IncomeStatementPopup(context: Context) : BottomPopupView(context) {


    override fun getMaxHeight(): Int {
        // The height is capped at 420 converted by XPopupUtils.dp2px against the context.
        return XPopupUtils.dp2px(context, 420f)
    }


    override fun getImplLayoutId(): Int {
        return 2131558499
    }

    companion object {
        private val logger: Logger = Logger.getLogger(GiftPopup::class.java)

        /**
         * Every stage sets rotation to 0, so only scale, alpha and translation change. Dismiss
         * leaves translation wherever the show animation ended.
         */
        class RotateAnimator : PopupAnimator() {
            override fun initAnimator() {
                targetView.scaleX = 0.5f
                targetView.scaleY = 0.5f
                targetView.alpha = 1f
                targetView.rotation = 0f
                targetView.translationX = -300f
                targetView.translationY = 500f
            }

            override fun animateShow() {
                targetView.animate()
                    .rotation(0f)
                    .scaleX(0.1f)
                    .scaleY(0.1f)
                    .alpha(0f)
                    .translationX(0f)
                    .translationY(-500f)
                    .setInterpolator(AnticipateInterpolator())
                    .setDuration(1000)
                    .start()
            }

            override fun animateDismiss() {
                targetView.animate()
                    .rotation(0f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .alpha(1f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(2000)
                    .start()
            }
        }
    }
}
