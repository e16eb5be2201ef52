/*
 * Shows a task-center screen with one list entry whose callbacks load the user's weekly sign-in
 * state, show it in a dialog and post today's sign-in. On start it asks the server for settings to
 * learn an invitation URL, and reports through StatHelper whether the server calls the user new or
 * old. Tapping the entry's sign action calls getDataSignIn, whose reply feeds getdata. That
 * dialog's button calls getSignIn, whose success opens getDoubledata, which can in turn open
 * getDoubledataBig. Every invite action opens the same web view route with the login token
 * appended, and does nothing while invitationUrl is still null.
 */
package com.milavia.yuanjie.view.freegold

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.bean.NewModelLogBean
import com.milavia.yuanjie.view.freegold.adapter.FreeGoldCoinsAdapter
import com.milavia.yuanjie.view.freegold.adapter.FreeGoldTestAdapter
import com.google.gson.Gson
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.SettingsResponse
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService

import util.ClickThrottle
import util.DensityUtils

import io.rong.callkit.R

import java.text.SimpleDateFormat

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@EActivity(R.layout.activity_free_gold_coins)
open class FreeGoldCoinsActivity : PortalActivity() {

    companion object {
        private val logger = Logger.getLogger(FreeGoldCoinsActivity::class.java)
    }

    @ViewById(R.id.tv_title_content)
    lateinit var mTvTitleContent: TextView

    @ViewById(R.id.cv_avatar)
    lateinit var cv_avatar: CardView

    @ViewById(R.id.ll_back)
    lateinit var ll_back: LinearLayout

    @ViewById(R.id.recycle_freegold)
    lateinit var mRecycleFreeGold: RecyclerView

    /**
     * Stays null until getSettings gets a successful reply carrying a URL, so invite taps made
     * before that reply arrives are ignored.
     */
    private var invitationUrl: String? = null

    @Inject
    lateinit var routerService: IRouterService


    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    /**
     * Nullable because it is only created in initview, but every later use relies on initview
     * having run first.
     */
    var freegoldcoinsadapter: FreeGoldCoinsAdapter? = null

    /**
     * Starts the settings request before building the list so the invitation URL can arrive while
     * the user is still reading. The adapter is filled before its listener is attached, and the
     * new/old user report goes out last.
     */
    @AfterViews
    fun initview() {
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.setVisibility(View.VISIBLE)
        mTvTitleContent.setText("任务中心")
        getSettings()

        // Built with no data and filled through setNewData from selectList a few lines below.
        freegoldcoinsadapter = FreeGoldCoinsAdapter(null)

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        mRecycleFreeGold.setLayoutManager(linearLayoutManager)
        mRecycleFreeGold.setAdapter(freegoldcoinsadapter)
        // The range 0..0 holds a single value, so each run adds exactly one entry to selectList.
        for (i in 0..0) {
            selectList.add("每日签到")
        }
        freegoldcoinsadapter?.setNewData(selectList)

        // All three callbacks come from the adapter's item views: the plain item opens the
        // invitation page, the sign action fetches the week list, and the big item closes the
        // screen.
        freegoldcoinsadapter!!.itemClickListener = object : FreeGoldCoinsAdapter.OnItemSSClickListener {
            override fun onItemClick() {
                // Taps that ClickThrottle reports as too quick (1000 ms window) are dropped, so a
                // double tap opens one web view, not two.
                if (ClickThrottle.isFastClick(1000)) {
                    return
                }
                if (invitationUrl != null) {
                    routerService.routeToPath(
                        this@FreeGoldCoinsActivity, "/ui/webview", mapOf(
                            "type" to 1,
                            "title" to "",
                            "url" to (invitationUrl + "?token=" + loginService.getToken())
                        )
                    )
                }
            }

            override fun onSignInClick() {
                getDataSignIn()
            }

            override fun onItemBigClick() {
                finish()
            }
        }
        getNewModelLog()
    }

    /**
     * Same throttle and null check as the list item's onItemClick, bound here to the avatar card.
     */
    @Click(R.id.cv_avatar)
    fun onInvite() {
        if (ClickThrottle.isFastClick(1000)) {
            return
        }
        if (invitationUrl != null) {
            routerService.routeToPath(
                this@FreeGoldCoinsActivity, "/ui/webview", mapOf(
                    "type" to 1,
                    "title" to "",
                    "url" to (invitationUrl + "?token=" + loginService.getToken())
                )
            )
        }
    }


    /**
     * Asynchronous: the request runs on the io scheduler and the reply is handled on the main
     * thread, so invitationUrl is written on the UI thread.
     */
    private fun getSettings() {
        webApi.getSettings(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<SettingsResponse>> {
                override fun onNext(response: ResponseBean<SettingsResponse>) {
                    super.onNext(response)
                    if (!response.isSuccess) {
                        return
                    }
                    val settingsResponse = response.getData() ?: return
                    // A reply without a URL keeps whatever value was stored before instead of
                    // clearing it.
                    if (settingsResponse.invitationUrl != null) {
                        invitationUrl = settingsResponse.invitationUrl
                    }
                }
            })
    }

    /**
     * The portal hooks that follow have empty bodies because this screen has no portal menu, title
     * or unread count of its own.
     */
    override fun createPortalMenu() {}

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {
    }

    override fun isShowNetWorkAppMsg(isShowNetWorkAppMsg: Boolean) {}

    override fun showTitle(name: String) {}

    override fun showUnreadMsgCount(fragment: BaseMainFragment, unreadMsgCount: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    @Inject
    lateinit var imService: IImService

    private val datalist = mutableListOf<String>()

    /**
     * The pattern is fixed and the formatter is only created on first use inside getdata.
     */
    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }

    /**
     * Holds the titles shown by freegoldcoinsadapter; initview adds to it before handing it to
     * setNewData.
     */
    var selectList = mutableListOf<String>()
    /**
     * Expects at least seven entries, because the dialog splits the list into indices 0 to 3 and 4
     * to 6. It rewrites the mark flags in place before binding them, so the same bean objects
     * carry the new state into both adapters.
     */
    private fun getdata(get_sign_list: List<SignInBean.DataBean.ListBean>) {

        val mRobUpdataDialog = Dialog(this, R.style.MyDialog)
        val layoutInflater = LayoutInflater.from(this)
        val root = layoutInflater.inflate(R.layout.pop_attendance, null)
        mRobUpdataDialog.setContentView(root)

        var tv_sign_totalday: TextView = root.findViewById(R.id.tv_sign_totalday)
        var tv_sign_num3: TextView = root.findViewById(R.id.tv_sign_num3)
        var mRecyclerSign7: RecyclerView = root.findViewById(R.id.recycle_grid_view_week)
        var mRecyclerSign4: RecyclerView = root.findViewById(R.id.recycle_grid_view_week2)

        // Count the signed days and find the day that can be signed now,
        // then mark the first days as signed and the following one as signable
        var shuaxin:Int=0
        // Stays -1 when no entry is signable today and is used only as a yes/no flag; the signable
        // index is taken from the count shuaxin instead.
        var shuaxin2:Int=-1
        // Example: marks T,T,F,F,F,F,F with index 2 enabled give shuaxin 2 and shuaxin2 2, and
        // every flag is cleared on the way through.
        for (i in 0 until get_sign_list.size) {
            if (get_sign_list.get(i).getisIsMark()) {
                shuaxin++
            }
            if (get_sign_list.get(i).getisMarkEnable()){
                shuaxin2=i
                get_sign_list.get(i).setisMarkEnable(false)

            }
            get_sign_list.get(i).setisIsMark(false)

        }


        // Rebuilds the marks as a prefix, so the first shuaxin days show as signed no matter which
        // entries the server marked.
        for ( i in 0 until shuaxin){
            get_sign_list.get(i).setisIsMark(true)
        }
        // The day right after the signed prefix becomes the signable one. With all seven days
        // signed and one still enabled, index 7 would be outside a seven-entry list.
        if (shuaxin2>-1){
            get_sign_list.get(shuaxin).setisMarkEnable(true)
        }
        // The total field shows the bare count, while the other field pads it with spaces.
        tv_sign_totalday.setText(shuaxin.toString())
        tv_sign_num3.setText(" " + shuaxin + " ")

        // Four columns for the first four days, then three columns below for the last three.
        mRecyclerSign7.layoutManager = GridLayoutManager(this, 4)
        // toMutableList copies the list but not its beans, so flag changes made through
        // testadapter7.data also change get_sign_list.
        var testadapter7 =
            FreeGoldTestAdapter.TestAdapter(
                R.layout.item_dialogsignin_grid,
                get_sign_list.subList(0, 4).toMutableList()
            )
        mRecyclerSign7.adapter = testadapter7

        mRecyclerSign4.layoutManager = GridLayoutManager(this, 3)
        var testadapter4 =
            FreeGoldTestAdapter.TestAdapter2(
                R.layout.item_dialogsignin_grid,
                get_sign_list.subList(4, 7).toMutableList()
            )
        mRecyclerSign4.adapter = testadapter4

        //获取当前系统时间(文字样式：yyyy-MM-dd)
        val curDate = System.currentTimeMillis()
        val date = sdfDate.format(curDate)

        val tv_sign = root.findViewById(R.id.tv_sign) as Button

        // Records whether the button may still sign today; the click handler reads and clears it.
        var isBoolean = false

        // Carries the count of days already signed into getSignIn, where it chooses the reward
        // text.
        var tvdata = 0;
        // When no day is signable, the button starts in the grey signed state.
        if (shuaxin2 > -1) {
            if (get_sign_list.get(shuaxin).getisMarkEnable() == true) {
                isBoolean = true
                tvdata = shuaxin
                tv_sign.setBackgroundResource(R.drawable.fabu_red_shape8)
                tv_sign.setText("签到")
                tv_sign.setTextColor(DensityUtils.color(R.color.white))
            } else {
                isBoolean = false
                tv_sign.setBackgroundResource(R.drawable.fabu_hui_shape8)
                tv_sign.setText("已签到")
                tv_sign.setTextColor(DensityUtils.color(R.color.white))
            }
        } else {
            isBoolean = false
            tv_sign.setBackgroundResource(R.drawable.fabu_hui_shape8)
            tv_sign.setText("已签到")
            tv_sign.setTextColor(DensityUtils.color(R.color.white))
        }


        // Updates the dialog at once, before the request in getSignIn is answered: grey button,
        // count plus one, and the enabled day turned into a signed one. With shuaxin 2 the fields
        // show 3.
        tv_sign.setOnClickListener {
            if (isBoolean == true) {
                tv_sign.setBackgroundResource(R.drawable.fabu_hui_shape8)
                tv_sign.setText("已签到")
                tv_sign.setTextColor(DensityUtils.color(R.color.white))

                tv_sign_totalday.setText((shuaxin + 1).toString())
                tv_sign_num3.setText((shuaxin + 1).toString())
                isBoolean = false

                // Only the entry still flagged signable changes, so at most one cell flips across
                // the two grids.
                for (i in 0 until testadapter7.data.size) {

                    if ((shuaxin2 > -1) && (testadapter7.data.get(i).getisMarkEnable() == true)) {
                        testadapter7.data.get(i).setisIsMark(true)
                        testadapter7.data.get(i).setisMarkEnable(false)
                        testadapter7.notifyDataSetChanged()
                    }
                }

                for (j in 0 until testadapter4.data.size) {

                    if ((shuaxin2 > -1) && (testadapter4.data.get(j).getisMarkEnable() == true)) {
                        testadapter4.data.get(j).setisIsMark(true)
                        testadapter4.data.get(j).setisMarkEnable(false)
                        testadapter4.notifyDataSetChanged()
                    }
                }

                // Sends the sign-in with the count taken before this tap, so the first sign of the
                // week passes 0.
                getSignIn(tvdata)
            } else {
                // Shown for every tap after the first, and when no day was signable at all.
                ToastUtils.make().show("今日已签到")
            }
        }

        val iv_close = root.findViewById(R.id.iv_close) as ImageView
        iv_close.setOnClickListener {
            mRobUpdataDialog.dismiss()
        }

        // Translucent status and navigation flags first appear in API 19, so older devices fall
        // back to full screen.
        if (Build.VERSION.SDK_INT < 19) {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        // Sized from 324 by 408 through DensityUtils.dp and centred, with the decor padding
        // removed so the layout fills that box.
        mRobUpdataDialog.setCancelable(true)
        val window = mRobUpdataDialog.window!!
        window.setGravity(Gravity.CENTER)
        val contentView = window.decorView
        contentView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = DensityUtils.dp(this, 324F)
        lp.height = DensityUtils.dp(this, 408F)
        window.attributes = lp
        mRobUpdataDialog.show()
    }

    /**
     * Posts a JSON body holding only user_id, authorised with getToken2. shuaxin is passed
     * straight on to getDoubledata.
     */
    private fun getSignIn(shuaxin: Int) {
        val map = HashMap<String, String?>()
        map["user_id"] = loginService.getUserId()
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.getSignIn(loginService.getToken2(), requestBody).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                try {
                    // This runs on Retrofit's callback thread. The reward dialog is shown only
                    // when code is 0. A null body ends the callback without a message, and only
                    // IOException is caught.
                    val signInResponse = JSON.parseObject(response.body()?.string() ?: return, SignInBean::class.java)
                    val signInResponseData = signInResponse.data
                    val mark_list = signInResponseData?.list
                    if (signInResponse.code == 0) {
                        // Example: a count of 2 opens the reward dialog with the third day's text.
                        getDoubledata(shuaxin)
                    } else {
                        ToastUtils.make().show("签到失败，请重新签到")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            // Network failures are ignored, and the button stays grey from the optimistic update.
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {}
        })
    }

    /**
     * Sends type "2" and, on code 0, logs sign_in_new for data "1" or sign_in_old for data "2",
     * tagging the event with the client's nickname under activation. Any other data logs nothing.
     */
    private fun getNewModelLog() {
        val map = HashMap<String, String>()
        map["type"] = "2"
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)
        webApi.getNewModelLog(loginService.getToken2(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody> {
                override fun onNext(response: ResponseBody) {
                    super.onNext(response)
                    val signInResponse = JSON.parseObject(response.string(), NewModelLogBean::class.java)
                    if (signInResponse.code == 0) {
                        var map: HashMap<String, String> = HashMap()
                        map.put("activation", "${loginService.getClient().nickname}")
                        if (signInResponse.data.equals("1")) {
                            StatHelper.onEvent(this@FreeGoldCoinsActivity, "sign_in_new", map)
                        } else if (signInResponse.data.equals("2")) {
                            StatHelper.onEvent(this@FreeGoldCoinsActivity, "sign_in_old", map)
                        }
                    }
                }
            })
    }

    /**
     * Follow-up to the seventh-day reward: one button opens the invitation page, the other closes
     * the whole screen.
     */
    private fun getDoubledataBig() {
        val mRobUpdataDialog = Dialog(this, R.style.MyDialog)
        val layoutInflater = LayoutInflater.from(this)
        val root = layoutInflater.inflate(R.layout.pop_attendance_double_big, null)
        mRobUpdataDialog.setContentView(root)

        val tv_invite = root.findViewById(R.id.tv_sign) as Button
        tv_invite.setOnClickListener {
            if (invitationUrl != null) {
                routerService.routeToPath(
                    this@FreeGoldCoinsActivity, "/ui/webview", mapOf(
                        "type" to 1,
                        "title" to "",
                        "url" to (invitationUrl + "?token=" + loginService.getToken())
                    )
                )
            }
        }
        // finish ends the activity and not just this dialog.
        val tv_close = root.findViewById(R.id.tv_close) as Button
        tv_close.setOnClickListener {
            finish()
        }

        if (Build.VERSION.SDK_INT < 19) {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        mRobUpdataDialog.setCancelable(true)
        // Here the window is handled with safe calls, so a null window skips the sizing, although
        // the flag calls above still use !!.
        val window = mRobUpdataDialog.window
        window?.setGravity(Gravity.CENTER)
        val contentView = window?.decorView
        contentView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = DensityUtils.dp(this, 324F)
        lp?.height = DensityUtils.dp(this, 272F)
        window?.attributes = lp
        mRobUpdataDialog.show()
    }

    /**
     * Reads the week's sign-in list for the current user with getToken2. A null body ends the
     * callback silently.
     */
    private fun getDataSignIn() {

        webApi.getSign(loginService.getToken2(), loginService.getUserId())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>) {
                    try {
                        val string = response.body()?.string() ?: return
                        Log.d("获取签到列表",string)
                        val signInResponse = JSON.parseObject(string, SignInBean::class.java)
                        val signInResponseData = signInResponse.data
                        val get_sign_list = signInResponseData?.list

                        // A code of 0 is expected to come with a list. Any other code shows the
                        // server's message as a toast.
                        if (signInResponse.code == 0) {
                            getdata(get_sign_list!!)
                        }else {
                            ToastUtils.make().show(signInResponse.message)
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }

                // A failed request gives no feedback and no dialog opens.
                override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {}
            })
    }

    /**
     * shuaxin is the number of days signed before today, 0 to 6. Below 6 the button opens the
     * invitation page; at 6 or above it opens getDoubledataBig.
     */
    private fun getDoubledata(shuaxin: Int) {
        val mRobUpdataDialog = Dialog(this, R.style.MyDialog)
        val layoutInflater = LayoutInflater.from(this)
        val root = layoutInflater.inflate(R.layout.pop_attendance_double, null)
        mRobUpdataDialog.setContentView(root)

        val tv_quedign = root.findViewById(R.id.tv_sign) as Button
        val iv_close = root.findViewById(R.id.iv_signdouble_close) as ImageView


        iv_close.setOnClickListener { mRobUpdataDialog.dismiss() }
        if (shuaxin < 6) {
            tv_quedign.setOnClickListener {
                if (invitationUrl != null) {
                    routerService.routeToPath(
                        this@FreeGoldCoinsActivity, "/ui/webview", mapOf(
                            "type" to 1,
                            "title" to "",
                            "url" to (invitationUrl + "?token=" + loginService.getToken())
                        )
                    )
                }
            }
        } else {
            tv_quedign.setOnClickListener {
                getDoubledataBig()
            }
        }


        val tv_num2 = root.findViewById(R.id.tv_num2) as TextView
        val iv_signdouble = root.findViewById(R.id.iv_signdouble) as ImageView
        // Picks the reward line by day, so a count of 3 shows the X8 text. Values outside 0 to 6
        // keep the layout's own text.
        when (shuaxin) {
            0 -> {
                tv_num2.setText("恭喜获得金币 X2")
            }
            1 -> {
                tv_num2.setText("恭喜获得金币 X3")
            }
            2 -> {
                tv_num2.setText("恭喜获得金币 X30")
            }
            3 -> {
                tv_num2.setText("恭喜获得金币 X8")
            }
            4 -> {
                tv_num2.setText("恭喜获得金币 X50")
            }
            5 -> {
                tv_num2.setText("恭喜获得金币 X8")
            }
            // The last day swaps in the chest image and relabels the button, matching the shuaxin
            // >= 6 branch that opens getDoubledataBig.
            6 -> {
                tv_num2.setText("恭喜获得神秘宝箱")
                iv_signdouble.setImageResource(R.mipmap.icon_species_treasure_chest_big)
                tv_quedign.setText("点击开启")
            }
        }

        if (Build.VERSION.SDK_INT < 19) {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            mRobUpdataDialog.window!!.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
        }
        mRobUpdataDialog.setCancelable(true)
        val window = mRobUpdataDialog.window
        window?.setGravity(Gravity.CENTER)
        val contentView = window?.decorView
        contentView?.setPadding(0, 0, 0, 0)
        val lp = window?.attributes
        lp?.width = DensityUtils.dp(this, 324F)
        lp?.height = DensityUtils.dp(this, 272F)
        window?.attributes = lp
        mRobUpdataDialog.show()
    }
}
