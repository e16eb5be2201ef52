/*
 * Lets the user type a new quick phrase and prepends it to the comma-separated phrase string
 * stored in shared preferences under "common_phrases". The current string arrives as the "common"
 * intent extra from CommonPhrasesActivity. Pressing the right title button splices the trimmed
 * input in front of that string, saves the result and closes the screen; the list screen then
 * reloads the key in onResume. A text watcher keeps a character counter beside the input up to
 * date.
 */
package com.milavia.yuanjie.view.freegold

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import util.DensityUtils
import io.rong.callkit.R
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_increase_phrases")
open class IncreasePhrasesActivity:PortalActivity() {
    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent:TextView

    @ViewById(resName = "tv_title_right")
    lateinit var mTvTitleRight:TextView

    @ViewById(resName = "ll_back")
    lateinit var ll_back:LinearLayout

    @ViewById(resName = "et_moment")
    lateinit var et_moment: EditText

    @ViewById(resName = "tv_edit_num")
    lateinit var tv_edit_num: TextView

    /**
     * Lazy, so it is read on the first confirm press; the intent must carry a "common" string
     * extra, or the !! throws then.
     */
    private val common: String by lazy { intent.getStringExtra("common")!! }
    @SuppressLint("SetTextI18n")
    @AfterViews
    fun initview() {
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "自定义常用语"
        mTvTitleRight.visibility = View.VISIBLE
        mTvTitleRight.text = "确定"
        mTvTitleRight.setTextColor(DensityUtils.getColor(R.color.translucent_black_50))

        mTvTitleRight.setOnClickListener {
            // Trimmed input; an empty input still goes in as an empty first entry, which the list
            // screen skips.
            val moment = et_moment.text.trim().toString()
            // Counts pieces with empty ones included, so "a," counts as 2; more than 200 pieces
            // blocks the add.
            val split = common.split(",")
            if (split.size>200){
                ToastUtils.make().show("已经达到极限，请删除再添加")
            }else{
                // The new phrase is written before the first old entry, and each old entry but the
                // last gets a trailing comma: common "a,b" with input x yields "x,a,b". An empty
                // common splits to [""] and yields "x,,", whose empty pieces the list screen
                // drops.
                var commonphrases=""
                for (i in split.indices){
                    val content= split[i].toString()
                    if (i==0){
                        commonphrases=commonphrases+moment+","+content+","
                    }else if(i>0&&i<split.size-1){
                        commonphrases=commonphrases+content+","
                    }else if (i==split.size-1){
                        commonphrases=commonphrases+content
                    }
                }
                SPStaticUtils.put("common_phrases",commonphrases)
                ToastUtils.make().show("添加成功")
                finish()
            }
        }

        et_moment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The counter shows the current length against 50, so 12 characters gives "12/50", and
            // it switches color when the field becomes empty.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString()!!.isNotEmpty()) {
                    tv_edit_num.setTextColor(ContextCompat.getColor(this@IncreasePhrasesActivity, R.color.translucent_black_70))
                    tv_edit_num.text = s?.length.toString() + "/50"
                }else{
                    tv_edit_num.setTextColor(ContextCompat.getColor(this@IncreasePhrasesActivity, R.color.dynamic_text_color_f))
                    tv_edit_num.text = "0/50"
                }

            }
        })
    }

    override fun onPortletMenuItemClick(menuItem: MenuItem, portlet: String, portletMenuItem: PortalMenuItem) {

    }

    override fun showTitle(name: String) {
    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {
    }

    override fun createPortalMenu() {
    }

    override fun isShowNetWorkAppMsg(show: Boolean) {
    }

    companion object{private val logger = Logger.getLogger(IncreasePhrasesActivity::class.java)}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
}
