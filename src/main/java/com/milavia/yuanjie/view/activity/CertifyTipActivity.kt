/*
 * Sets a fixed screen title, then, once the views are bound, lets intent extras replace the two
 * text views' layout text. Both buttons close the screen, but only the confirm button first routes
 * onward and passes hideLogout=true to the next screen.
 */
package com.milavia.yuanjie.view.activity

import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.view.ICertifyTipActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

/**
 * The certification prompt (ui/tip/certify): says why real-person certification is needed and
 * opens the certification centre (ui/info/certify). A caller may set the text with the "title"
 * and "content" extras.
 */
@EActivity(resName = "activity_certify_tip")
open class CertifyTipActivity : CommonActivity(), ICertifyTipActivity {

    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "tv_tip_title")
    lateinit var tv_tip_title: TextView

    @ViewById(resName = "tv_tip_content")
    lateinit var tv_tip_content: TextView

    @AfterViews
    fun initView() {
        createCenterTitle("认证提示")
        // An extra that is null, empty or only whitespace (for example "  ") leaves the layout's
        // own text in place.
        intent.getStringExtra("title")?.takeIf { it.isNotBlank() }?.let { tv_tip_title.text = it }
        intent.getStringExtra("content")?.takeIf { it.isNotBlank() }?.let { tv_tip_content.text = it }
    }

    @Click(resName = ["tv_go_certify"])
    fun onGoCertify() {
        routerService.routeToPath(this, "ui/info/certify", mapOf("hideLogout" to true))
        // Finishing after routing removes this prompt from the back stack, so going back from the
        // certification screen skips it.
        finish()
    }

    @Click(resName = ["tv_later"])
    fun onLater() {
        finish()
    }
}
