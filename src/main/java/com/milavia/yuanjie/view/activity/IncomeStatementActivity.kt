package com.milavia.yuanjie.view.activity

import com.beltavik.base.mvp.CommonActivity
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity

/**
 * The income statement: a fixed page explaining how earnings are counted (AppComponent has an
 * empty inject method for it, so it takes nothing from the graph). The page title can be given
 * with the "title" extra.
 */
@EActivity(resName = "activity_income_statement")
open class IncomeStatementActivity : CommonActivity() {

    @AfterViews
    fun initView() {
        // getStringExtra returns null when the extra is missing or not a String, and the default
        // title is used then.
        createCenterTitle(intent.getStringExtra("title") ?: "收益说明")
    }
}
