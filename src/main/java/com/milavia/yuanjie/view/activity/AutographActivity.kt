package com.milavia.yuanjie.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.beltavik.base.mvp.CommonActivity
import com.beltavik.interfaces.presenter.IAutographPresenter
import com.beltavik.interfaces.view.IAutographActivity
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger
import util.ClickThrottle

/**
 * The text self-introduction (ui/mine/autograph, from the profile editor and the task centre).
 * Saving sends {"description": text} through AutographPresenter.updateProfile (PUT
 * /api/v1/user/profile); on success the presenter toasts and calls updateSuccess, which closes
 * the screen, and the profile editor reloads the profile when it resumes.
 */
@EActivity(resName = "activity_autograph")
open class AutographActivity : CommonActivity(), IAutographActivity {

    @Inject
    lateinit var autographPresenter: IAutographPresenter

    @ViewById(resName = "et_autograph")
    lateinit var et_autograph: EditText

    @ViewById(resName = "tv_count")
    lateinit var tv_count: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before AutographActivity_ sets the layout, so et_autograph and tv_count are
        // not bound yet when the presenter's onCreate runs below.
        super.onCreate(savedInstanceState)
        // Reading autographPresenter before it is injected throws
        // UninitializedPropertyAccessException, since it is lateinit.
        autographPresenter.onCreate(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the activity's own teardown.
        autographPresenter.onDestroy(this)
    }

    @AfterViews
    fun initView() {
        createCenterTitle("自我介绍")
        // The watcher is added before the setText below, so loaded text also updates the counter.
        // With no text passed, tv_count keeps its layout text until the first edit.
        et_autograph.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // s.length counts UTF-16 chars, e.g. "你好" gives "2/60", while one emoji outside
                // the BMP counts 2.
                tv_count.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        // A caller may hand over the current text; otherwise the field starts empty.
        val current = intent.getStringExtra("description") ?: intent.getStringExtra("autograph")
        // Blank text is ignored, so the field stays empty rather than holding only spaces.
        if (!current.isNullOrBlank()) {
            et_autograph.setText(current)
            // Puts the caret after the loaded text.
            et_autograph.setSelection(et_autograph.text.length)
        }
    }

    @Click(resName = ["tv_save"])
    fun onSave() {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // Trimmed before the check and the send, so whitespace-only input counts as empty and "
        // hi " is saved as "hi".
        val text = et_autograph.text.toString().trim()
        if (text.isEmpty()) {
            showToast("请输入自我介绍")
            return
        }
        autographPresenter.updateProfile(mapOf("description" to text))
    }

    override fun updateSuccess() {
        // RESULT_OK is set only on a successful save; backing out leaves the default result.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private val logger = Logger.getLogger(AutographActivity::class.java)
        /**
         * Used here only as the counter's denominator, e.g. 15/60.
         */
        const val MAX_LENGTH = 60
    }
}
