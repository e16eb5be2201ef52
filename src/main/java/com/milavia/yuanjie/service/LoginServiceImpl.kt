/*
 * Keeps the signed-in account for the app. It sends login requests through WebApi, keeps the
 * returned user and tokens in memory, in ClientPreference and in SPStaticUtils, and tells other
 * screens about results by posting EventBus keys. Successful logins run recordAccount, then
 * loginSuccess, then initOss; loginSuccess in turn starts the one-minute heartbeat on the main
 * Handler, refreshes the profile and starts location updates. The getters read the in-memory copy
 * first and fall back to the stored preferences, so they still answer after a process restart,
 * before any request completes. Failed logins and logout go through loginReset, which wipes the
 * same stored fields, and the request callbacks that change shared fields arrive on the main
 * thread.
 */
package com.milavia.yuanjie.service

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.utils.MobclickAgentUtils
import com.beltavik.base.mvp.ActivityCollector
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.interfaces.Enums
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.ClientBean
import com.beltavik.interfaces.beans.laixin.ClientLoginBean
import com.beltavik.interfaces.beans.laixin.Setting
import com.beltavik.interfaces.beans.laixin.User
import com.beltavik.interfaces.beans.oss.OssInfoData
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.IRiskService

import prefs.ClientPreference

import util.ClickThrottle
import i8.LocationUtils
import utils.RandomKeyUtils

import java.text.SimpleDateFormat

import javax.inject.Inject

import eventbus.EventBus

import schedulers.IoSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.EBean
import org.androidannotations.annotations.sharedpreferences.Pref
import org.apache.log4j.Logger
import org.json.JSONObject

import mainthread.MainSchedulers

import io.reactivex.disposables.Disposable

/**
 * Singleton bean built with the app Context. Every caller shares this one instance, so the fields
 * below hold the single signed-in account for the process.
 */
@EBean(scope = EBean.Scope.Singleton)
class LoginServiceImpl(val context: Context) : ILoginService {

    /**
     * In-memory user. Login responses and getUserInfo replace it, updateClient2user and
     * onClientUpdated edit it in place, and getClient loads it from the "user_info" JSON while it
     * is still null.
     */
    private var client: User? = null

    /**
     * Value returned by isLoggedIn. loginSuccess and a successful getUserInfo set it; loginReset
     * and a failed getUserInfo clear it.
     */
    private var isLogin = false

    /**
     * Guard for logoutAndReset. It is true while a logout request is in flight, so repeated
     * triggers such as several token-invalid events send only one request. It is cleared when that
     * request answers or fails.
     */
    private var isLogout = false

    private var isRefresh = false

    /**
     * Persistent account fields; the getters fall back to these when the in-memory values are
     * missing.
     */
    @Pref
    lateinit var clientPref: ClientPreference

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var riskService: IRiskService

    /**
     * Memory copy of the session token. getToken fills it from clientPref on first use, and
     * recordAccount sets it on login. An empty value means "not loaded yet", so loginReset blanks
     * it to force the next read from preferences.
     */
    private var mToken = ""

    /**
     * Same caching scheme as mToken, for the rongyun token returned by getImToken.
     */
    private var mRongyunToken = ""

    private var setting: Setting? = null

    private val sdfDate by lazy { SimpleDateFormat("yyyy-MM-dd") }


    /**
     * Identity-card status. ID_CARD_DEFAULT means it has not been fetched yet, and isIdCardAuth
     * treats only 1 as verified.
     */
    private var mIdCardStatus: Int = ID_CARD_DEFAULT


    init {
        // Injection must run first, because the listeners below and every method use the lateinit
        // webApi, ossService, routerService and riskService fields.
        ComponentUtils.inject(this, context)
        EventBus.observe("key_update_avatar", Boolean::class.java).listen {
            avatarCache = ""
        }
        // A token-invalid event anywhere in the app triggers the same teardown as logout(),
        // subject to the isLogout guard.
        EventBus.observe("key_token_invalid", Boolean::class.java).listen {
            logoutAndReset()
        }
    }

    private var avatarCache = ""

    /**
     * Fetches the object-storage settings for this account and hands them to ossService. A failed
     * or unsuccessful response is ignored, so image URLs keep being signed with whatever
     * ossService already had.
     */
    private fun initOss(userId: String, token: String) {
        webApi.requestOssSetting(userId, token)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<OssInfoData>> {

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: ResponseBean<OssInfoData>) {
                    if (response.isSuccess()) {
                        val data = response.data
                        ossService.initService(data)
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Returns the account to the signed-out state in both stores, the SPStaticUtils keys and the
     * ClientPreference fields, and clears the token caches. Every failed login and every answered
     * logout calls it.
     */
    private fun loginReset() {
        mIdCardStatus = ID_CARD_DEFAULT
        avatarCache = ""
        isLogin = false
        SPStaticUtils.put("is_login", false)
        SPStaticUtils.put("sex", 0)
        SPStaticUtils.put("nickname", "")
        SPStaticUtils.put("avatar", "")
        SPStaticUtils.put("user_info", "")
        SPStaticUtils.put("rongyun_token", "")

        clientPref.userId().put("")
        clientPref.loginOpenId().put("")
        clientPref.phone().put("")
        clientPref.pwd().put("")
        clientPref.smsCode().put("")
        clientPref.nickname().put("")
        clientPref.token().put("")
        clientPref.rongyunToken().put("")
        clientPref.isAutoLogin().put(false)
        // -1 is the value getSex treats as unset when it reads the in-memory client, so the
        // preference uses the same marker.
        clientPref.sex().put(-1)
        clientPref.isRealPeople().put(false)
        clientPref.isWhiteFemale().put(false)

        // Emptying the caches makes getToken and getImToken reread the now-blank preferences
        // instead of returning the old tokens.
        mToken = ""
        mRongyunToken = ""
    }

    /**
     * Common follow-up to a successful login; the argument is stored as the auto-login flag.
     * Callers run recordAccount first, because refreshClient and the location updates read userId
     * and token from what it stored.
     */
    private fun loginSuccess(isRefresh: Boolean) {
        // Starts the heartbeat loop at once. timeTask then reposts itself every minute until
        // logoutAndReset removes it.
        handler.post(timeTask)
        isLogin = true
        clientPref.isAutoLogin().put(isRefresh)

        refreshClient()
        // A successful login clears the failure counter that loginWithWx increments.
        SPStaticUtils.remove("wechat_error_number")
        getCertifyStatus()
        // The numeric arguments are 60 * 60 * 1000 = 3,600,000 ms (one hour) and 0. Both callbacks
        // that carry a location skip null and send the coordinates through updateLocation.
        LocationUtils.requestUpdates(
            context,
            60 * 60 * 1000L,
            0L, object : LocationUtils.LocationListener {
                override fun getLastKnownLocation(location: Location?) {
                    logger.info(location)
                    logger.info("location getLastKnownLocation")
                    if (location == null) return
                    val latitude = location.latitude
                    val longitude = location.longitude
                    updateLocation(latitude, longitude)
                }

                override fun onLocationChanged(location: Location?) {
                    logger.info(location)
                    logger.info("location onLocationChanged")
                    if (location == null) return
                    val latitude = location.latitude
                    val longitude = location.longitude
                    updateLocation(latitude, longitude)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                    logger.info(provider)
                }

            })

    }

    /**
     * Logs in with phone and SMS code (request type 2) and stores the result through the shared
     * recordAccount and loginSuccess path.
     */
    private fun loginWithCode(phone: String, smsCode: String) {
        // subscribeOn is written after observeOn here, yet RxJava still runs the request on the IO
        // scheduler and delivers the callbacks below on the main thread.
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject().put("type", 2).put("phone", phone).put("smsCode", smsCode).toString()
            )
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventBus.poster<Throwable>("key_login_failed").post(e)
                    loginReset()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess()) {
                        val loginBean = response.data
                        client = loginBean.user
                        // A returned open_id turns on auto-login, and reLogin tries the open id
                        // before anything else.
                        if (client!!.open_id != null) {
                            clientPref.isAutoLogin().put(true)
                        }
                        val phone = client!!.phone ?: ""
                        val userId = client!!.id ?: ""
                        val openId = client!!.open_id ?: ""
                        val sex = client!!.sex
                        val realPeople = client!!.real_people
                        recordAccount(
                            user = client!!,
                            phone = phone,
                            pwd = "",
                            userId = userId,
                            openId = openId,
                            smsCode = smsCode,
                            sex = sex,
                            isRealPeople = realPeople,
                            isWhiteFemale = client!!.is_white_female,
                            token = loginBean.token,
                            rongyunToken = loginBean.rongyunToken
                        )
                        loginSuccess(true)
                        initOss()
                        EventBus.poster<String?>("key_login_success").post(loginBean.rongyunToken)
                    } else {
                        loginReset()
                        // An unsuccessful response posts the success key with an empty token, so
                        // listeners must check for "" to tell failure from success.
                        EventBus.poster<String?>("key_login_success").post("")
                    }
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * Logs in again with the stored open id (request type 4); reLogin uses it first.
     */
    private fun loginWithOpenId(openId: String) {
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"type\":4,\"openId\":\"${openId}\"}"
            )
        ).observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventBus.poster<Throwable>("key_login_failed").post(e)
                    loginReset()
                }

                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess()) {
                        val loginBean = response.data
                        // A success response without a user ends here with no event and no reset,
                        // so the previous state stays.
                        client = loginBean.user ?: return
                        val phone = client!!.phone ?: ""
                        val userId = client!!.id ?: ""
                        val openId = client!!.open_id ?: ""
                        val sex = client!!.sex
                        val realPeople = client!!.real_people

                        recordAccount(
                            user = client!!,
                            phone = phone,
                            pwd = "",
                            userId = userId,
                            openId = openId,
                            smsCode = "",
                            sex = sex,
                            isRealPeople = realPeople,
                            isWhiteFemale = client!!.is_white_female,
                            token = loginBean.token,
                            rongyunToken = loginBean.rongyunToken
                        )
                        loginSuccess(true)
                        initOss()
                        EventBus.poster<String?>("key_login_success").post(loginBean.rongyunToken)
                    } else {
                        // Unlike loginWithCode, an unsuccessful response posts no event; only the
                        // stored account is wiped.
                        loginReset()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onComplete() {
                    super.onComplete()
                }

            })
    }

    /**
     * Main-looper Handler shared by the heartbeat and the delayed success event in loginWithWx. It
     * is created lazily on first use.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Logs out on the server and tears down the local session once the server answers. When no
     * user id is known it returns at once and leaves isLogout false.
     */
    private fun logoutAndReset() {
        if (!isLogout) {
            if (userId.isBlank()) return
            isLogout = true
            webApi.logout(token, userId).subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isLogout = false
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    // Runs on any response, successful or not; only a transport error skips the
                    // teardown.
                    override fun onNext(response: ResponseBean<Any?>) {
                        super.onNext(response)
                        isLogout = false
                        // Stops the heartbeat before the token is wiped.
                        handler?.removeCallbacks(timeTask)
                        loginReset()
                        EventBus.poster<Boolean>("key_login_out").post(true)
                        // The last activity is taken before finishAll, because routeToPath needs
                        // it to open the main screen once every activity is finished.
                        val lastActivity = ActivityCollector.getLastActivity()
                        ActivityCollector.finishAll()
                        routerService.routeToPath(lastActivity, "/ui/laixin/main")
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        }
    }

    /**
     * Heartbeat. It reposts itself first, so the 60 * 1000 = 60,000 ms cycle keeps going even
     * while the token is blank and no request is sent. Only logoutAndReset removes it.
     */
    private var timeTask = object : Runnable {
        override fun run() {
            handler.postDelayed(this, 60 * 1000)
            // Snapshot of getToken for this tick.
            val token = token
            if (token.isBlank()) return
            // The reply is not inspected; the call only reports the live session to the server.
            webApi.heartBeat(token).subscribeOn(IoSchedulers.io())
                .observeOn(MainSchedulers.mainThread())
                .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                    override fun onNext(response: ResponseBean<Boolean>) {
                        super.onNext(response)
                    }

                    override fun onComplete() {
                        super.onComplete()
                    }
                })
        }
    }

    /**
     * Applies a partial profile change to the in-memory client only, and nothing is persisted.
     * "sex" must map to an Int and "avatar" and "nickname" to Strings, or the casts throw
     * ClassCastException. With no client loaded the map is ignored.
     */
    private fun onClientUpdated(map: Map<String, Any>) {
        if (client != null) {
            if (map.containsKey("sex")) {
                client!!.sex = map["sex"] as Int
            }

            if (map.containsKey("avatar")) {
                client!!.avatar = map["avatar"] as String
            }

            if (map.containsKey("nickname")) {
                client!!.nickname = map["nickname"] as String
            }
        }


    }

    /**
     * Persists a login result. user_info and the ClientPreference fields are replaced on every
     * call. The two tokens are written only when non-empty, so a response without a token keeps
     * the previous one in memory and in preferences.
     */
    private fun recordAccount(
        user: User?,
        phone: String,
        pwd: String,
        userId: String,
        openId: String,
        smsCode: String,
        sex: Int,
        isRealPeople: Boolean,
        isWhiteFemale: Boolean,
        token: String?,
        rongyunToken: String?
    ) {

        if (user != null) {
            // Stored as JSON so that getClient can rebuild the user after a restart.
            SPStaticUtils.put("user_info", GsonUtils.toJson(user))
        }
        if (!rongyunToken.isNullOrEmpty()) {
            SPStaticUtils.put("rongyun_token", rongyunToken)
        }

        clientPref.userId().put(userId)
        clientPref.loginOpenId().put(openId)
        clientPref.phone().put(phone)
        clientPref.pwd().put(pwd)
        clientPref.smsCode().put(smsCode)
        clientPref.sex().put(sex)
        clientPref.isRealPeople().put(isRealPeople)
        clientPref.isWhiteFemale().put(isWhiteFemale)
        if (!token.isNullOrEmpty()) {
            this.mToken = token
            clientPref.token().put(token)
        }
        if (!rongyunToken.isNullOrEmpty()) {
            this.mRongyunToken = rongyunToken
            clientPref.rongyunToken().put(rongyunToken)
        }
    }

    /**
     * Copies the server profile onto the in-memory client field by field, keeping the same object
     * so existing holders see the changes. The JSON written to "user_info" is the ClientBean
     * itself and is written even when client is null; getClient later parses it as a User.
     */
    private fun updateClient2user(bean: ClientBean) {
        if (client != null) {
            client!!.id = bean.id
            client!!.open_id = bean.open_id
            client!!.wx_id = bean.wx_id
            client!!.age = bean.age
            client!!.avatar = bean.avatar
            client!!.nickname = bean.nickname
            client!!.name = bean.name
            client!!.sex = bean.sex
            client!!.appcode = bean.appcode
            client!!.phone = bean.phone
            client!!.height = bean.height
            client!!.income = bean.income
            client!!.marital_status = bean.marital_status
            client!!.description = bean.description
            client!!.status = bean.status
            client!!.online_status = bean.online_status
            client!!.is_new = bean.is_new
            client!!.channel_id = bean.channel_id
            client!!.hometown = bean.hometown
            client!!.longitude = bean.longitude
            client!!.latitude = bean.latitude
            client!!.wallet = bean.wallet
            client!!.id_card_verify_status = bean.id_card_verify_status
            client!!.real_photo_verify_status = bean.real_photo_verify_status
            client!!.video_verify_status = bean.video_verify_status
            client!!.like_amount = bean.like_amount
            client!!.beLiked_amount = bean.beLiked_amount
            client!!.beLooked_amount = bean.beLooked_amount
            client!!.bothLike_amount = bean.bothLike_amount
            client!!.is_my_like = bean.is_my_like
            client!!.current_city = bean.current_city
            client!!.voice = bean.voice
            client!!.voice_duration = bean.voice_duration
            client!!.real_people = bean.real_people
            client!!.real_name = bean.real_name
            client!!.occupation = bean.occupation
            client!!.isNearby = bean.isNearby
            client!!.is_high_quality = bean.is_high_quality
            client!!.hasChat = bean.hasChat
            client!!.is_white_female = bean.is_white_female
            client!!.isPromotion = bean.isPromotion
        }
        SPStaticUtils.put("user_info", GsonUtils.toJson(bean))
    }

    /**
     * Called from the location listener set up in loginSuccess. The coordinates go into
     * SPStaticUtils as strings before the token check, so they are cached even with no one signed
     * in. The server update is sent only with a non-blank token.
     */
    private fun updateLocation(latitude: Double, longitude: Double) {
        SPStaticUtils.put("latitude", latitude.toString())
        SPStaticUtils.put("longitude", longitude.toString())
        val map = mapOf(
            "longitude" to longitude,
            "latitude" to latitude
        )
        // The log shows "***" instead of the token, or an empty string when there is none.
        logger.info("token:" + if (token.isBlank()) "" else "***")
        val paramsMap2Json = JsonUtils.paramsMap2Json(map)
        // The token is read a second time; the earlier check only chose the log text.
        val token = token
        if (token.isBlank()) return
        webApi.updateClient(
            token,
            userId,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), paramsMap2Json
            )
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<Any?>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Any?>) {
                    logger.info(response)
                    if (response.isSuccess()) {
                        logger.info("更新定位信息")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

            })

    }

    /**
     * Returns a signed URL for the current avatar. With no client or no avatar, the empty string
     * is passed to signImageUrl.
     */
    override fun getAvatar(): String {
        return ossService.signImageUrl(client?.avatar ?: "")
    }

    /**
     * Rebuilds the user from the "user_info" JSON when none is in memory. Parse failures are
     * swallowed, and if client is still null afterwards the !! throws NullPointerException, so
     * callers assume a stored or logged-in user.
     */
    override fun getClient(): User {
        try {
            if (client == null) {
                val json = SPStaticUtils.getString("user_info")
                client = GsonUtils.fromJson<User>(json, User::class.java)
            }
        } catch (e: java.lang.Exception) {

        }
        return client!!
    }

    /**
     * Asks the server for the user's own record only to publish its is_on_video_call value on
     * "key_get_is_on_video_call"; local state is left unchanged.
     */
    override fun getConversationState() {
        val userId = userId
        if (userId.isNullOrEmpty()) return
        webApi.requestClientInfo(token, userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        val bean = response.data
                        EventBus.poster<Boolean>("key_get_is_on_video_call")
                            .post(bean.is_on_video_call)
                    } else {
                        logger.info("")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })


    }

    /**
     * Memory first, then ClientPreference. Example: after loginReset both are "", so every call
     * rereads the preference until recordAccount stores a token.
     */
    override fun getImToken(): String {
        if (mRongyunToken.isNotEmpty()) {
            return mRongyunToken
        }
        mRongyunToken = clientPref.rongyunToken().get()

        return mRongyunToken
    }

    override fun getOpenId(): String {
        return clientPref.loginOpenId().get()
    }

    override fun getSetting(): Setting? {
        return setting
    }

    /**
     * Uses the preference when no client is loaded or the client's sex is -1; otherwise the
     * in-memory value wins.
     */
    override fun getSex(): Int {
        if (client == null || client?.sex == -1)
            return clientPref.sex().get()
        return client!!.sex
    }

    /**
     * Token source for every request in this class.
     */
    override fun getToken(): String {
        if (mToken.isNotEmpty()) {
            return mToken
        }
        mToken = clientPref.token().get()
        return mToken
    }

    override fun getToken2(): String {
        return token
    }

    /**
     * Prefers the loaded client's non-empty id; otherwise returns the stored id, which is "" after
     * loginReset.
     */
    override fun getUserId(): String {

        if (client?.id?.isNotEmpty() == true) {
            return client?.id ?: ""
        }
        return clientPref.userId().get()
    }

    /**
     * Restores the session from the stored token. On success it replaces client, persists sex, the
     * real-people flag and the user id, runs loginSuccess(false) and initOss, and reports true on
     * "key_get_user_info". An error or unsuccessful response clears isLogin and reports false.
     */
    override fun getUserInfo() {
        val userId = userId
        if (userId.isNullOrBlank()) return
        logger.error("getUserInfo:" + mIdCardStatus)
        webApi.requestUserInfo(token, this.userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<User>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    isLogin = false
                    EventBus.poster<Boolean>("key_get_user_info").post(false)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<User>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        isLogin = true
                        // A success without data returns here, leaving isLogin true but posting no
                        // event.
                        client = response.data ?: return
                        clientPref.sex().put(client!!.sex)
                        clientPref.isRealPeople().put(client!!.real_people)
                        clientPref.userId().put(client!!.id)
                        loginSuccess(false)
                        initOss()
                        EventBus.poster<Boolean>("key_get_user_info").post(true)
                    } else {
                        isLogin = false
                        EventBus.poster<Boolean>("key_get_user_info").post(false)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * Posts the server's boolean on "free_video" only for a successful response, and failures
     * produce no event. targetUserId is sent as given, even when empty.
     */
    override fun getVideoStatus(targetUserId: String) {
        webApi.getVideoStatus(token, targetUserId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<Boolean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<Boolean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        EventBus.poster<Boolean?>("free_video")
                            .post(response.data)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    override fun isAutoLogin(): Boolean {
        return clientPref.isAutoLogin().get()
    }

    /**
     * Until a status has been fetched, it requests one through getCertifyStatus and answers false.
     * After that, only status 1 counts as verified.
     */
    override fun isIdCardAuth(): Boolean {
        if (mIdCardStatus == ID_CARD_DEFAULT) {
            getCertifyStatus()
            return false
        }
        return mIdCardStatus == 1
    }

    override fun isLoggedIn(): Boolean {
        return isLogin
    }

    override fun isPromotion(): Boolean {
        return client?.isPromotion ?: false
    }

    /**
     * True only when isRealPeople holds and getSex returns 2.
     */
    override fun isRealFemalePeople(): Boolean {
        return isRealPeople()
                && getSex() == 2
    }

    /**
     * Prefers the in-memory client; the preference covers the time before one is loaded.
     */
    override fun isRealPeople(): Boolean {
        return if (client != null)
            client!!.real_people
        else
            clientPref.isRealPeople().get()
    }

    override fun isWhiteFemale(): Boolean {
        if (client != null)
            return client!!.is_white_female
        return clientPref.isWhiteFemale().get()
    }

    /**
     * Password login (request type 1). On success the phone and password go into ClientPreference
     * so reLogin can repeat this call, and loginSuccess(false) stores false as the auto-login
     * flag.
     */
    override fun loginWithPwd(phone: String, pwd: String) {
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject().put("type", 1).put("phone", phone).put("password", pwd).toString()
            )
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe((object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventBus.poster<Throwable>("key_login_failed").post(e)
                    loginReset()
                }

                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess()) {
                        val loginBean = response.data
                        client = loginBean.user
                        val userId = client!!.id ?: ""
                        val openId = client!!.open_id ?: ""
                        val sex = client!!.sex
                        val realPeople = client!!.real_people
                        recordAccount(
                            user = client!!,
                            phone = phone,
                            pwd = pwd,
                            userId = userId,
                            openId = openId,
                            smsCode = "",
                            sex = sex,
                            isRealPeople = realPeople,
                            isWhiteFemale = client!!.is_white_female,
                            token = loginBean.token,
                            rongyunToken = response.data.rongyunToken
                        )
                        loginSuccess(false)
                        initOss()
                        EventBus.poster<String?>("key_login_success")
                            .post(response.data.rongyunToken)
                    } else {
                        loginReset()
                    }
                }

                override fun onComplete() {

                }
            }))
    }

    /**
     * Login with the code passed as wechatCode (request type 3). It also sends channel, device and
     * app details read from SPStaticUtils and the device helpers.
     */
    @SuppressLint("MissingPermission")
    override fun loginWithWx(code: String) {
        val cleanWater = Enums.CleanWater.CLEANWATER
        // clearWaterBag is sent as 1 when Enums.CleanWater.CLEANWATER is true, otherwise 0.
        val cleanWaterBag = if (cleanWater) 1 else 0
        // channelId is taken from "sharetrace_invite_channel_id" when that value is non-blank,
        // otherwise from "toufang_channel_id".
        val sharetrace_invite_channel_id = SPStaticUtils.getString("sharetrace_invite_channel_id")
        val map = mapOf(
            "type" to 3,
            "wechatCode" to code,
            "invitationCode" to SPStaticUtils.getString("sharetrace_invite_code"),
            "channelId" to (if (!sharetrace_invite_channel_id.isNullOrBlank()) {
                SPStaticUtils.getString("sharetrace_invite_channel_id")
            } else {
                SPStaticUtils.getString("toufang_channel_id")
            }),
            "deviceId" to SPStaticUtils.getString("deviceChannelRelativeId"),
            "imei" to SPStaticUtils.getString("phone_imei"),
            "androidId" to DeviceUtils.getAndroidID(),
            "oaid" to SPStaticUtils.getString("oaid"),
            "mac" to SPStaticUtils.getString("phone_mac"),
            "ip" to SPStaticUtils.getString("out_net_ip"),
            "os" to 0,
            "model" to DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "system_version" to DeviceUtils.getSDKVersionName(),
            "channelType" to SPStaticUtils.getString("toufang_channel_type"),
            "randomKey" to RandomKeyUtils.generate(),
            "clearWaterBag" to cleanWaterBag,
            "brand" to (ClickThrottle.getBrand() ?: "")
        )

        Log.i(
            "channel_init-->",
            "渠道：${map["channelType"]}   channelId: ${map["channelId"]}   version: ${map["app_version"]}   clearWaterBag: ${map["clearWaterBag"]}"
        )
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=UTF-8"),
                JsonUtils.paramsMap2Json(map)
            )
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventBus.poster<Throwable>("key_login_failed").post(e)
                    loginReset()
                }

                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess()) {
                        // "key_login_out" is posted before the new account is recorded.
                        EventBus.poster<Boolean>("key_login_out").post(true)
                        val loginBean = response.data
                        client = loginBean.user
                        val phone = client!!.phone ?: ""
                        val userId = client!!.id ?: ""
                        val openId = client!!.open_id ?: ""
                        val sex = client!!.sex
                        val realPeople = client!!.real_people
                        recordAccount(
                            user = client!!,
                            phone = phone,
                            pwd = "",
                            userId = userId,
                            openId = openId,
                            smsCode = "",
                            sex = sex,
                            isRealPeople = realPeople,
                            isWhiteFemale = client!!.is_white_female,
                            token = loginBean.token,
                            rongyunToken = loginBean.rongyunToken
                        )

                        //友盟统计数据
                        val currentActivity = ActivityCollector.getLastActivity()!!
                        // currentActivity comes from getLastActivity with !!, so an activity must
                        // exist when this response arrives.
                        MobclickAgentUtils(currentActivity).handleOneClickWechatLoginSuccessful()

                        loginSuccess(true)
                        initOss()

                        // The success event is delayed 500 ms on the main handler, after
                        // loginSuccess and initOss have started.
                        handler.postDelayed({
                            EventBus.poster<String?>("key_login_success")
                                .post(loginBean.rongyunToken)
                        }, 500)

                    } else {
                        // getInt yields -1 when the key is missing, so the first failure stores 1
                        // and each later one adds one; for example, a stored 2 becomes 3.
                        // loginSuccess removes the key.
                        val errorCount = SPStaticUtils.getInt("wechat_error_number")
                        if (errorCount == -1) {
                            SPStaticUtils.put("wechat_error_number", 1)
                        } else {
                            SPStaticUtils.put("wechat_error_number", errorCount + 1)
                        }
                        loginReset()
                        ToastUtils.showShort(response.message)
                    }
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * Clearing the guard first makes an explicit logout send its request even when an earlier one
     * is still marked in flight.
     */
    override fun logout() {
        isLogout = false
        logoutAndReset()
    }

    /**
     * 登录成功之后处理
     */
    override fun onLoginSuccess(loginBean: ClientLoginBean, code: String) {
        // Records a login finished elsewhere the same way the internal login methods do, storing
        // code as the SMS code. A non-blank open id turns auto-login on, and loginSuccess(true)
        // then stores true as well.
        client = loginBean.user
        val openId = client!!.open_id
        if (!openId.isNullOrBlank()) {
            clientPref.isAutoLogin().put(true)
        }
        val phone = client!!.phone ?: ""
        val userId = client!!.id ?: ""
        val sex = client!!.sex
        val realPeople = client!!.real_people
        recordAccount(
            user = client!!,
            phone = phone,
            pwd = "",
            userId = userId,
            openId = openId ?: "",
            smsCode = code,
            sex = sex,
            isRealPeople = realPeople,
            isWhiteFemale = client!!.is_white_female,
            token = loginBean.token,
            rongyunToken = loginBean.rongyunToken
        )
        loginSuccess(true)
        initOss()
        EventBus.poster<String?>("key_login_success").post(loginBean.rongyunToken)
    }

    /**
     * Restores a session from stored credentials. The open id is tried first; failing that, a
     * stored phone with a non-blank password leads to loginWithPwd. With neither, nothing is sent
     * and no event is posted.
     */
    override fun reLogin() {
        val openId = openId
        if (!openId.isNullOrBlank()) {
            loginWithOpenId(openId)
            return
        }
        val phone = clientPref.phone().get()
        val pwd = clientPref.pwd().get()
        val smsCode = clientPref.smsCode().get()
        if (phone.isNullOrBlank()) return
        if (!pwd.isNullOrBlank()) {
            loginWithPwd(phone, pwd)
        }
    }

    /**
     * Downloads the user's own profile and merges it into client and the stored JSON.
     */
    override fun refreshClient() {
        val userId = userId
        if (userId.isNullOrEmpty()) return
        webApi.requestClientInfo(token, userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        val bean = response.data
                        updateClient2user(bean)
                        EventBus.poster<Boolean>("key_info_updated").post(true)
                        // The avatar is signed only after updateClient2user, so the in-memory
                        // client and the stored JSON keep the unsigned value while the IM update
                        // event carries the signed URL.
                        bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                        EventBus.poster<ClientBean?>("key_update_im_user_info")
                            .post(bean)
                        // The preferences are updated only after both events have been posted.
                        clientPref.sex().put(bean.sex)
                        clientPref.userId().put(bean.id)
                        clientPref.isWhiteFemale().put(bean.is_white_female)
                        clientPref.isRealPeople().put(bean.real_people)
                    } else {
                        logger.info("")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }


    /**
     * Same steps as refreshClient, plus an extra "key_info_updated_forregister" event.
     */
    override fun refreshClientForRegister() {
        val userId = userId
        if (userId.isNullOrEmpty()) return
        webApi.requestClientInfo(token, userId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        val bean = response.data
                        updateClient2user(bean)
                        EventBus.poster<Boolean>("key_info_updated").post(true)
                        EventBus.poster<Boolean>("key_info_updated_forregister").post(true)
                        bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                        EventBus.poster<ClientBean?>("key_update_im_user_info")
                            .post(bean)
                        clientPref.sex().put(bean.sex)
                        clientPref.userId().put(bean.id)
                        clientPref.isWhiteFemale().put(bean.is_white_female)
                        clientPref.isRealPeople().put(bean.real_people)
                    } else {
                        logger.info("")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }


    /**
     * Fetches another user's profile for the chat layer. It only posts that profile with a signed
     * avatar and changes no local state.
     */
    override fun refreshIMClient(clientId: String) {
        if (clientId.isEmpty()) return
        webApi.requestClientInfo(token, clientId)
            .subscribeOn(IoSchedulers.io())
            .observeOn(MainSchedulers.mainThread())
            .subscribe(object : BaseObserver<ResponseBean<ClientBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(response: ResponseBean<ClientBean>) {
                    super.onNext(response)
                    if (response.isSuccess()) {
                        val bean = response.data
                        bean.avatar = ossService.signImageUrl(bean.avatar ?: "")
                        EventBus.poster<ClientBean?>("key_update_im_user_info")
                            .post(bean)
                    } else {
                        logger.info("")
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /**
     * Links the code passed as wechatCode to the current account (request type 4, with userId).
     */
    override fun registerWx(code: String) {
        val map = mapOf(
            "type" to 4,
            "wechatCode" to code,
            "userId" to getClient()?.id.toString()
        )

        // The body is built by string template, and a null id produces the text "null" for userId.
        webApi.login(
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                "{\"type\":4,\"wechatCode\":\"$code\",\"userId\":\"${getClient()?.id}\"}"
            )
        )
            .observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<ClientLoginBean>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    EventBus.poster<String?>("key_register_wx").post(e.toString())
                }

                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: ResponseBean<ClientLoginBean>) {
                    if (response.isSuccess()) {
                        val loginBean = response.data
                        // On success only the open id changes, in memory and in ClientPreference.
                        // Auto-login is also turned on, so reLogin will use the open id.
                        client?.open_id = loginBean.user.open_id
                        clientPref.loginOpenId().put(loginBean.user.open_id)
                        clientPref.isAutoLogin().put(true)
                        EventBus.poster<Boolean>("key_info_updated").post(true)
                    } else {
                        EventBus.poster<String?>("key_register_wx")
                            .post(response.message)
                    }
                }

                override fun onComplete() {}
            })
    }


    /**
     * Public entry point that needs a known user id; the storage settings are requested with the
     * current token.
     */
    override fun initOss() {
        val userId = userId
        if (userId.isNullOrBlank()) return
        initOss(userId, token)


    }


    companion object {
        /**
         * Marker for an identity-card status that has not been fetched, distinct from 1, the only
         * value isIdCardAuth accepts.
         */
        private const val ID_CARD_DEFAULT = -10;

        /**
         * A single logger shared by the instance and all its callbacks.
         */
        @JvmField
        val logger = Logger.getLogger(LoginServiceImpl::class.java)
    }

    /**
     * Called by loginSuccess, and by isIdCardAuth while the status is still ID_CARD_DEFAULT.
     */
    override fun getCertifyStatus() {
    }
}
