/*
 * Shows a screen for reporting one user. The target's id and nickname come from the launching
 * intent, and the user picks one of four report-type labels. Submit passes the id and the chosen
 * label's text to the injected presenter. The presenter is attached in onCreate and detached in
 * onDestroy, and onReportResponse shows a confirmation toast.
 */
package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import com.google.android.flexbox.FlexboxLayout
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.presenter.IReportPresenter
import com.beltavik.interfaces.view.IReportActivity

import javax.inject.Inject

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_report")
open class ReportActivity : PortalActivity(), IReportActivity {

    @Inject
    lateinit var reportPresenter: IReportPresenter

    /**
     * Read on first use; the intent must carry a "targetId" string extra or the !! throws. In this
     * class that first use is onSubmit.
     */
    private val targetId by lazy {
        intent.getStringExtra("targetId")!!
    }

    /**
     * Read in initView, so a missing "nickname" extra fails as soon as the views are bound.
     */
    private val nickname by lazy {
        intent.getStringExtra("nickname")!!
    }

    @ViewById
    lateinit var tv_nickname : TextView

    @ViewById
    lateinit var fl_type : FlexboxLayout

    @ViewById
    lateinit var tv_type_value : TextView

    @ViewById
    lateinit var tv_report_1 : TextView

    @ViewById
    lateinit var tv_report_2 : TextView

    @ViewById
    lateinit var tv_report_3 : TextView

    @ViewById
    lateinit var tv_report_4 : TextView

    /**
     * Stays empty until a type label is clicked, and onSubmit treats a blank value as no
     * selection.
     */
    private var typeValue = ""

    @AfterViews
    fun initView() {
        createCenterTitle("举报")

        tv_nickname.text = "用户: $nickname"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        reportPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        reportPresenter.onDestroy(this)
    }

    @Click(resName = ["tv_report_1", "tv_report_2", "tv_report_3", "tv_report_4"])
    fun onSelectType(view: View) {
        // The clicked label's own displayed text is the report type sent to the presenter, so the
        // four TextViews' texts are the submitted values.
        typeValue = (view as TextView).text.toString()

        // Swaps the type list for the single chosen-value view.
        fl_type.visibility = View.GONE
        tv_type_value.text = typeValue
        tv_type_value.visibility = View.VISIBLE
    }

    @Click(resName = ["bt_submit"])
    fun onSubmit() {
        if (typeValue.isBlank()) {
            showToast("请选择举报类型")
        } else {
            // Reached only with a non-blank type, so the presenter never receives an empty type
            // from here.
            reportPresenter.submit(targetId, typeValue)
        }
    }

    /**
     * These PortalActivity hooks have empty bodies on this screen.
     */
    override fun createPortalMenu() {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unreadMsgCount: Int) {

    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {

    }

    override fun showTitle(name: String) {

    }

    override fun onReportResponse() {
        showToast("您已举报该用户")
    }
}
