/*
 * Shows the user's saved quick phrases in a list, sends a tapped phrase as a private text message
 * to the chat partner, and deletes a long-pressed one. The phrases live in shared preferences
 * under "common_phrases" as one comma-separated string. initview builds the list from that string,
 * and the long-press handler writes the shortened list back to it. onResume re-reads the string,
 * so phrases stored by IncreasePhrasesActivity, which prepends new entries to the same key, appear
 * when this screen returns.
 */
package com.milavia.yuanjie.view.freegold

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.milavia.yuanjie.view.freegold.adapter.CommonPhrasesAdapter
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.router.IRouterService
import util.DensityUtils
import io.rong.callkit.R
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import javax.inject.Inject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

@EActivity(resName = "activity_common_phrases")
open class CommonPhrasesActivity: PortalActivity() {
    /**
     * Lazy, so it is first read when a phrase is tapped; the launching intent must carry a
     * "targetId" string extra, or the !! throws at that moment.
     */
    private val targetId: String by lazy { intent.getStringExtra("targetId")!! }
    @Inject
    lateinit var routerService: IRouterService

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent:TextView

    @ViewById(resName = "tv_title_right")
    lateinit var mTvTitleRight:TextView

    @ViewById(resName = "ll_back")
    lateinit var ll_back:LinearLayout

    @ViewById(resName = "recycle_phrases")
    lateinit var mRecyclePhrases:RecyclerView

    /**
     * Created in initview; the click handlers and onResume reach the list through this field.
     */
    var commonPhrasesAdapter: CommonPhrasesAdapter? = null

    /**
     * Runs once the annotated views are bound, so every handler below is attached before the user
     * can interact.
     */
    @AfterViews
    fun initview() {
        val common=SPStaticUtils.getString("common_phrases").toString()
        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = "常用语"
        mTvTitleRight.visibility = View.VISIBLE
        mTvTitleRight.text = "添加"
        mTvTitleRight.setTextColor(DensityUtils.getColor(R.color.translucent_black_50))
        if (mTvTitleRight != null) {
            mTvTitleRight.setOnClickListener {
                // The add screen gets the stored string as it is now (phrases added since this
                // screen opened included) and writes the new full list under the same key.
                // onResume reloads the list when this screen returns.
                routerService.routeToPath(this, "ui/list/increase_phrases",
                    mapOf("common" to SPStaticUtils.getString("common_phrases").toString()))
            }
        }
        Log.d("常用语",common.toString())
        val commonString = ArrayList<String>()
        // Splitting on commas and dropping empty pieces turns "a,b," into [a, b]; an empty stored
        // string gives an empty list.
        val split = common.split(",")
        for (i in split.indices){
            if (split[i].toString()!=""){
                commonString.add(split[i])
            }
        }
        commonPhrasesAdapter = CommonPhrasesAdapter(null)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclePhrases.layoutManager = linearLayoutManager
        mRecyclePhrases.adapter = commonPhrasesAdapter

        commonPhrasesAdapter?.setNewData(commonString)

        //点击发送常用语
        commonPhrasesAdapter!!.setOnItemClickListener { adapter, view, position ->
            val data = commonPhrasesAdapter!!.data
            // The tapped phrase becomes a text message to targetId in a private conversation.
            var content = TextMessage.obtain(""+data[position].toString())
            var message = Message.obtain(targetId,  Conversation.ConversationType.PRIVATE, content)
            IMCenter.getInstance().sendMessage(message, null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message) {
                }

                override fun onSuccess(message: Message) {
                }

                override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                }
            })
            // The screen closes right after the send call without waiting for the callbacks, whose
            // bodies are empty, so nothing here reacts to a failed send.
            finish()
        }


        //常用语的删除
        commonPhrasesAdapter!!.setOnItemLongClickListener { adapter, view, position ->
            commonPhrasesAdapter!!.remove(position)
            commonPhrasesAdapter!!.notifyDataSetChanged()
           // Rebuild the stored string from the remaining phrases: every entry but the last is
           // followed by a comma, so [a, b, c] gives "a,b,c". A single phrase [a] takes the first
           // branch and gives "a,", and an empty list gives "". The readers' empty-piece filter
           // handles both.
           val data = commonPhrasesAdapter!!.data
            var commonphrases=""
            for (i in data.indices){
                val content= data[i].toString()
                if (i==0){
                    commonphrases=commonphrases+content+","
                }else if(i>0&&i<data.size-1){
                    commonphrases=commonphrases+content+","
                }else if (i==data.size-1){
                    commonphrases=commonphrases+content
                }
            }
            Log.d("常用语",commonphrases.toString())
            SPStaticUtils.put("common_phrases",commonphrases)
            ToastUtils.make().show("删除成功")
            // Returning true marks the long press as handled.
            true
        }
    }
    override fun onResume() {
        super.onResume()
        // Same parse as in initview, so the list also shows phrases saved on the add screen while
        // this one was in the background.
        val commonnew=SPStaticUtils.getString("common_phrases").toString()
        val commonStringnew = ArrayList<String>()
        val split = commonnew.split(",")
        for (i in split.indices){
            if (split[i].toString()!=""){
                commonStringnew.add(split[i])
            }
        }
        commonPhrasesAdapter?.setNewData(commonStringnew)
        commonPhrasesAdapter?.notifyDataSetChanged()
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

    companion object {
        private val logger = Logger.getLogger(CommonPhrasesActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
