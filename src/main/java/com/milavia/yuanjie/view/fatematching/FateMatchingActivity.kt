/*
 * Runs a matchmaking screen that animates four orbiting images, runs a short busy loop, checks the
 * user's wallet, then asks the server for a match and waits a few seconds for an incoming call.
 * Control flows from initview, through the permission check, into timeTask. timeTask then calls
 * getcheckWallet, which either calls getSoulMatching or opens a payment popup. A recharge
 * notification re-posts timeTask to restart the loop. Shared state is constellation_progressnumber
 * (the loop counter) and randomMatchDispose (the running countdown), and mHandler carries every
 * timeTask run.
 */
package com.milavia.yuanjie.view.fatematching

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import com.milavia.yuanjie.helper.StatHelper
import com.milavia.yuanjie.bean.NewModelLogBean
import com.milavia.yuanjie.view.popup.PayPopup
import com.milavia.yuanjie.view.widget.CircleAnimation
import com.google.gson.Gson
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.CommonObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService

import com.gyf.immersionbar.ImmersionBar
import util.DensityUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import schedulers.IoSchedulers
import mainthread.MainSchedulers
import io.reactivex.disposables.Disposable
import popup.PopupHelper
import io.reactivex.Observable

import io.rong.callkit.R

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@EActivity(resName = "activity_fate_matching")
open class FateMatchingActivity : PortalActivity() {

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so only the
     * callback for this request starts the loop.
     */
    private val PERMISSIONS_REQUEST_CODE = 1001
    val permissions = mutableListOf<String>()

    @Inject
    lateinit var imService: IImService

    @Inject
    lateinit var checkService: ICheckService

    @ViewById(resName = "iv_lv_xing")
    lateinit var iv_lv_xing: ImageView

    @ViewById(resName = "iv_lan_xing")
    lateinit var iv_lan_xing: ImageView

    @ViewById(resName = "iv_da_xing")
    lateinit var iv_da_xing: ImageView

    @ViewById(resName = "iv_ren_xing")
    lateinit var iv_ren_xing: ImageView

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var ossService: IOssService

    private var immersionBar: ImmersionBar? = null
    /**
     * Counts timeTask runs from 0 up to 101 and is reset to 0 just before the wallet check, so a
     * later re-post starts a fresh loop.
     */
    var constellation_progressnumber: Int = 0
    /**
     * Holds the current countdown subscription so a new matchVideoCountDown call can cancel the
     * one before it.
     */
    private var randomMatchDispose: Disposable? = null
    /**
     * Registered with observeForever in initview and removed in onDestroy. Any value on the
     * recharge channel re-posts timeTask, which repeats the loop and the wallet check after the
     * user pays.
     */
    private val rechargeObserver = Observer<Int> { mHandler.post(timeTask) }

    companion object {
        /**
         * Prefix used as the log tag for the countdown ticks.
         */
        val TAG = FateMatchingActivity::class.java.simpleName + "_"
    }

    /**
     * Signs the avatar and voice URLs through the OSS service, with null replaced by an empty
     * string, before handing the client to the IM service. It then starts a single video call to
     * that client id and closes this screen. A failed response only shows its message.
     */
    private fun getClient(uid: String) {
        webApi.requestClientInfo(loginService.token, uid).subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread()).subscribe(object :
                BaseObserver<ResponseBean<ClientBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<ClientBean>) {
                    super.onNext(t)
                    if (t.isSuccess) {
                        val clientBean = t.data
                        val avatar = clientBean.avatar
                        clientBean.avatar = ossService.signImageUrl(avatar?:""
                        )
                        val voice = clientBean.voice
                        clientBean.voice = ossService.signImageUrl(
                            voice?:"")
                        imService.updateUserInfo(clientBean)
                        imService.startSingleVideoCall(
                            this@FateMatchingActivity,
                            clientBean.id,
                            false,
                            true
                        )
                        finish()
                    } else {
                        ToastUtils.make().show(t.message)
                    }
                }

            })


    }

    /**
     * Sends {"type":"5"} as a JSON body and turns the reply into a statistics event tagged with
     * the current user's nickname.
     */
    private fun getNewModelLog() {
        val map = HashMap<String, String?>()
        map["type"] = "5"
        val toJson = Gson().toJson(map)
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            toJson
        )
        webApi.getNewModelLog(loginService.token2, requestBody)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBody> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBody) {
                    super.onNext(t)
                    val newModelLogBean =
                        JSON.parseObject(t.string(), NewModelLogBean::class.java)
                    if (newModelLogBean.code == 0) {
                        val map = HashMap<String, String>()
                        map["activation"] = loginService.client.nickname.toString()
                        // A data value of "1" logs a new-user event and "2" logs an old-user
                        // event. Any other value, or a non-zero code, logs nothing.
                        if (newModelLogBean.data.equals("1")) {
                            StatHelper.onEvent(
                                this@FateMatchingActivity,
                                "fate_matching_new",
                                map
                            )
                        } else if (newModelLogBean.data.equals("2")) {
                            StatHelper.onEvent(
                                this@FateMatchingActivity,
                                "fate_matching_old",
                                map
                            )
                        }
                    }
                }
            })

    }

    /**
     * Asks the server to start a match for the logged-in user, then waits for someone to connect.
     */
    private fun getSoulMatching() {

        webApi.getSoulMatching1V5(loginService.token2, loginService.userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Any>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Stops any pending loop run so a failed request does not lead to another
                    // wallet check.
                    mHandler.removeCallbacks(timeTask)

                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<Any>) {
                    super.onNext(t)
                    // Any pending timeTask run is dropped before the result is handled, so a
                    // recharge re-post cannot trigger a second match while this one is waiting.
                    mHandler.removeCallbacks(timeTask)
                    if (t.isSuccess) {
                        // On success the screen stays open for the countdown, and the activity is
                        // finished when the countdown ends. With 6, the action fires about five
                        // seconds after subscribing (see matchVideoCountDown).
                        matchVideoCountDown(6) {
                            showToast("未有人接通")
                            this@FateMatchingActivity.finish()
                        }
                        return
                    } else {
                        ToastUtils.make().show(t.message)
                        finish()
                    }
                }

            })
    }

    /**
     * Uses a Retrofit Call with enqueue instead of the Rx chain used elsewhere. The result picks
     * the next step: code 0 goes on to matching, -1 opens the payment popup, and anything else
     * shows the server message.
     */
    private fun getcheckWallet() {
        webApi.getcheckWallet(
            loginService.token2, loginService.userId
        ).enqueue(object : Callback<ResponseBody> {
            // A network failure does nothing, and timeTask has already stopped reposting, so the
            // screen stays idle until a recharge notification posts timeTask again.
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable) {
            }

            override fun onResponse(
                call: Call<ResponseBody>?,
                response: Response<ResponseBody>
            ) {
                try {
                    val checkWalletBean = JSON.parseObject(
                        response.body()!!.string(), CheckWalletBean::class.java
                    )

                    if (checkWalletBean.code == 0) {
                        getSoulMatching()
                    } else if (checkWalletBean.code == -1) {
                        // The "1" argument is passed through to PayPopup unchanged.
                        PopupHelper.PopupBuilder(this@FateMatchingActivity).asCustom(
                            PayPopup("1", this@FateMatchingActivity)
                        ).show()
                        // Clears any queued timeTask so the loop waits for the recharge
                        // notification instead of running again.
                        mHandler.removeCallbacks(timeTask)
                    } else {
                        ToastUtils.make().show(checkWalletBean.message)
                    }
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        })
    }

    /**
     * Returns true only when all five permissions are already granted. Otherwise it requests all
     * five at once and returns false, and the loop is then started from
     * onRequestPermissionsResult.
     */
    open fun checkPermissions(context: Context): Boolean {
        // 是否开启 麦克风 权限
        val r = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        val p =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        val e =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        val w =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        // 是否开启 相机 权限
        val c = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        // The inner return true exits the function directly, so only the else branch's false is
        // used as the expression value.
        return if (r && p && e && w && c) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ),
                PERMISSIONS_REQUEST_CODE
            )
            false
        }
    }

    @AfterViews
    fun initview() {
        setImmBar(false)

        // observeForever ignores the lifecycle, so this registration stays active until the
        // removeObserver call in onDestroy.
        LiveEventBus.get(
            "key_recharge_notify",
            Int::class.java
        ).observeForever(rechargeObserver)

        ll_back.setOnClickListener { finish() }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.setTextColor(DensityUtils.getColor(R.color.white))
        mTvTitleContent.setText("缘分匹配")

        // 设置动画
        val animation = CircleAnimation(
            DensityUtils.dp2px(750f),
            DensityUtils.dp2px(451f),
            32,
            30,
            (iv_lv_xing.width / 2).toFloat(),
            (iv_lv_xing.height / 2).toFloat()
        )

        // This one uses 6000 ms per cycle and the other three use 5000 ms.
        animation.duration = 6000
        // -1 is Animation.INFINITE, so the orbit repeats until the view or activity goes away.
        // LinearInterpolator keeps the speed constant across the loop.
        animation.repeatCount = -1
        animation.interpolator = LinearInterpolator()

        iv_lv_xing.startAnimation(animation)

        val animation2 = CircleAnimation(
            DensityUtils.dp2px(400f),
            DensityUtils.dp2px(265f),
            32,
            60,
            (iv_lan_xing.width / 2).toFloat(),
            (iv_lan_xing.height / 2).toFloat()
        )

        animation2.duration = 5000
        animation2.repeatCount = -1
        animation2.interpolator = LinearInterpolator()

        iv_lan_xing.startAnimation(animation2)

        val animation3 = CircleAnimation(
            DensityUtils.dp2px(110f),
            DensityUtils.dp2px(60f),
            32,
            180,
            (iv_da_xing.width / 2).toFloat(),
            (iv_da_xing.height / 2).toFloat()
        )
        animation3.duration = 5000
        animation3.repeatCount = -1
        animation3.interpolator = LinearInterpolator()
        iv_da_xing.startAnimation(animation3)

        val animation4 = CircleAnimation(
            DensityUtils.dp2px(400f),
            DensityUtils.dp2px(265f),
            32,
            240,
            (iv_ren_xing.width / 2).toFloat(),
            (iv_ren_xing.height / 2).toFloat()
        )

        animation4.duration = 5000
        animation4.repeatCount = -1
        animation4.interpolator = LinearInterpolator()

        iv_ren_xing.startAnimation(animation4)
        // Logged once per screen opening, separate from the matching loop.
        getNewModelLog()

        // If permissions are missing, nothing starts here. The loop is started later by the
        // permission callback.
        if (checkPermissions(this)) {
            // 第一次执行任务
            mHandler.post(timeTask)
        }


    }


    /**
     * Each run increments the counter and re-posts itself with no delay while the counter is at
     * most 100. The 101st run resets the counter to 0 and calls getcheckWallet without re-posting,
     * which ends the loop. From 0 that is runs 1 to 100 re-posting, then run 101 checks the
     * wallet.
     */
    private var timeTask: Runnable = object : Runnable {//定时器
        // 定时任务的逻辑
        override fun run() {
            // 第一阶段的进度条增长逻辑，每次增长1
            constellation_progressnumber++
            if (constellation_progressnumber <= 100) {
                // 循环执行任务
                mHandler.postDelayed(this, 0)
            } else {
                constellation_progressnumber = 0
                getcheckWallet()
            }
        }
    }


    /**
     * Cancels any running countdown, then counts whole seconds and calls action when the remaining
     * count reaches zero.
     */
    fun matchVideoCountDown(delaySeconds: Long, action: () -> Unit) {
        randomMatchDispose?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        if (delaySeconds <= 0) {
            action()
        }
        // intervalRange(1, n, 0, 1s) emits 1..n with the first value at once and then one per
        // second. For n = 6 it emits 1 to 6 at 0 to 5 seconds, so count = 6 - time goes 5, 4, 3,
        // 2, 1, 0, and action runs with the last value after about five seconds.
        Observable.intervalRange(
            1,
            delaySeconds,
            0,
            1,
            TimeUnit.SECONDS
        ).observeOn(MainSchedulers.mainThread()).subscribe(object : CommonObserver<Long>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                // The subscription is kept so the next call can dispose it before starting a new
                // countdown.
                randomMatchDispose = d
            }

            override fun onSuccess(time: Long) {
                val count = delaySeconds - time
                LogUtils.dTag(TAG, "TIME:$count")
                if (count == 0L) {
                    action()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
        // ImmersionBar 3.x releases itself when the activity is destroyed (no destroy call).
        // Removes a pending timeTask so it cannot run getSoulMatching after the screen is
        // destroyed. The countdown in randomMatchDispose is not disposed here.
        mHandler.removeCallbacks(timeTask)
        // Without this removal, the forever observer would keep the activity reachable and could
        // post timeTask on a destroyed screen.
        LiveEventBus.get(
            "key_recharge_notify",
            Int::class.java
        ).removeObserver(rechargeObserver)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 权限申请回调
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only the first entry of grantResults is checked. That entry is RECORD_AUDIO, the
            // first permission in the request array, and it alone decides whether the loop starts.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户授予了权限
                // 第一次执行任务
                mHandler.post(timeTask)
            } else {
                // 用户拒绝了权限
                Toast.makeText(this, "需要授权才能使用该功能", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * flag controls dark status-bar icons, and initview passes false. The bars are made
     * transparent and then given colours and full alpha, and the result is applied by init() on
     * API 21 and above.
     */
    open fun setImmBar(flag: Boolean) {
        if (Build.VERSION.SDK_INT >= 21) {
            immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .transparentBar()
                .statusBarColor(R.color.main_color)
                .statusBarAlpha(1.0f)
                .navigationBarAlpha(1.0f)
                .barAlpha(1.0f)
                .statusBarDarkFont(flag)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.text_9)
                .keyboardMode(3)
                .keyboardEnable(true)
            immersionBar?.init()
        }
    }


    /**
     * This and the following portal callbacks are empty overrides, so menus, titles, unread counts
     * and network messages from the base class have no effect on this screen.
     */
    override fun showTitle(name: String) {

    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        portlet: String,
        portletMenuItem: PortalMenuItem
    ) {

    }

    override fun createPortalMenu() {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {

    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {
    }
}
