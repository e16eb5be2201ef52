/*
 * Shows a centered popup as wide as the screen that holds two scroll views, only one of which is
 * visible, chosen from sex when the popup is created. The close icon dismisses it, and onCreate
 * looks up its views in the layout that getImplLayoutId supplies.
 */
package com.milavia.yuanjie.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import org.apache.log4j.Logger

@SuppressLint("ViewConstructor")
open class ActivityRulesPopup(context: Context, var sex: Int) : CenterPopupView(context) {

    companion object {
        private val logger: Logger = Logger.getLogger(ActivityRulesPopup::class.java)
    }

    private lateinit var iv_close: ImageView
    private lateinit var sv_nv: ScrollView
    private lateinit var sv_nan: ScrollView

    override fun getImplLayoutId(): Int {
        return 2131558947
    }

    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }

    override fun getPopupAnimator(): PopupAnimator {
        val popupAnimator = super.getPopupAnimator()
        return popupAnimator
    }

    override fun onCreate() {
        iv_close = findViewById(2131362417) // R.id.iv_close
        sv_nv = findViewById(2131363646) // R.id.sv_nv
        sv_nan = findViewById(2131363645) // R.id.sv_nan

        iv_close.setOnClickListener {
            dismiss()
        }
        // Only the value 2 shows sv_nv; every other value, including 0 or negatives, shows sv_nan.
        // sex is read only here, so setting it after onCreate changes nothing on screen.
        if (sex == 2) {
            sv_nv.visibility = View.VISIBLE
            sv_nan.visibility = View.GONE
        } else {
            sv_nv.visibility = View.GONE
            sv_nan.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
