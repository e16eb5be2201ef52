/*
 * Shows a bottom sheet with the other party's avatar, nickname and the time value, and lets the
 * user pick one of two options. The choice goes back through callback on every dismissal: 1 for
 * the left button, 2 for the right. From the sheet the user can also open an UploadPopup to file a
 * report. Each report image is uploaded through ossService, and one report request carrying every
 * key is sent when the upload counts match. The user can also send a greeting with
 * webApi.strangerHi; if it is accepted and the consumption check passes, a conversation opens and
 * the sheet closes. The injected services are filled in onCreate, so nothing may read them
 * earlier.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.ext.getShowCustomMsg
import com.beltavik.base.mvp.ComponentUtils
import com.beltavik.base.rest.BaseObserver
import com.beltavik.base.rest.WebApi
import com.beltavik.base.utils.JsonUtils
import com.beltavik.base.widget.transform.GlideCircleTransform
import com.beltavik.interfaces.beans.base.ResponseBean
import com.beltavik.interfaces.beans.laixin.StrangerHiBean
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.service.ICheckService
import com.beltavik.interfaces.service.IContactService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService
import com.beltavik.interfaces.service.ISuggestService
import com.beltavik.interfaces.service.OnGetConsumptionListener

import imageloader.ImageLoader2

import callback.BoolCallback
import callback.UploadCallback

import util.FileExtensionUtil

import io.rong.callkit.R

import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import schedulers.IoSchedulers

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger

import mainthread.MainSchedulers

import popup.PopupHelper

import io.reactivex.disposables.Disposable

import com.lxj.xpopup.animator.PopupAnimator

class IsEvaluatePopup(
    context: Context, val title: String ,val avatar:String,val nickname :String ,val time: Int,val targetId :String,  val callback: BoolCallback<Int>
) :  BottomPopupView(context) {

    /**
     * Starts true, so closing the sheet without touching either button still reports 1 from
     * onDismiss.
     */
    private var IsEvaluate = true//是否评论
    private lateinit var iv_image_gray: ImageView
    private lateinit var iv_avatar: ImageView
    private lateinit var tv_nick_name : TextView
    private lateinit var tv_time : TextView
    private lateinit var tv_is_evaluate_report : TextView
    private lateinit var linear_left_btn : LinearLayout
    private lateinit var linear_right_btn : LinearLayout
    private lateinit var tv_zhaohu : TextView
    /**
     * Held around each append to ossKeys and the signal on condition, so that add and signal
     * happen as one step.
     */
    private val ossLock = ReentrantLock()
    private val condition = ossLock.newCondition()
    @Inject
    lateinit var checkService: ICheckService
    @Inject
    lateinit var contactService: IContactService
    @Inject
    lateinit var imService: IImService
    @Inject
    lateinit var loginService: ILoginService
    @Inject
    lateinit var ossService: IOssService

    /**
     * Every object key that submitReport has requested, in the order the images appear in the
     * media list.
     */
    private val keys: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    /**
     * Keys whose upload reported success, in completion order rather than request order.
     */
    private val ossKeys: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    @Inject
    lateinit var webApi: WebApi
    @Inject
    lateinit var suggestService: ISuggestService

    /**
     * Compares counts only. With three images queued, the report fires on the third success,
     * whichever order the uploads finish in. Both lists keep growing if submitReport is called
     * again.
     */
    private fun checkOssComplete() = keys.size == ossKeys.size

    /**
     * Runs from an upload callback, which may be on a background thread.
     */
    private fun onOssSuccess(key: String) {
        ossLock.lock()
        try {
            ossKeys.add(key)
            condition.signalAll()
        } finally {
            ossLock.unlock()
        }
    }

    override fun getImplLayoutId(): Int {
        return 2131558926
    }

    /**
     * Caps the sheet at 417 dp, converted to pixels for the current screen density.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.dp2px(context, 417f)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before any click handler runs, because the service fields are lateinit and
        // throw if read while unset.
        ComponentUtils.inject(this, context)
        linear_left_btn = findViewById(R.id.linear_left_btn)
        linear_right_btn = findViewById(R.id.linear_right_btn)
        iv_image_gray= findViewById(R.id.iv_image_gray)
        iv_avatar = findViewById(R.id.iv_avatar)
        tv_nick_name = findViewById(R.id.tv_nick_name)
        tv_time = findViewById(R.id.tv_time)
        tv_is_evaluate_report = findViewById(R.id.tv_is_evaluate_report)
        tv_zhaohu = findViewById(R.id.tv_zhaohu)


        // A blank avatar skips the loader, leaving iv_avatar as the layout defines it.
        if (avatar.isNotBlank()) {
            ImageLoader2.getInstance()
                .displayImage(context, avatar, GlideCircleTransform(), iv_avatar)
        }
        tv_nick_name.text= nickname
        tv_time.text= "通话时长${time}秒"

        // The two buttons form a toggle. The tapped one gets the yes background, the other gets
        // the no background, and IsEvaluate records which was picked for onDismiss.
        linear_left_btn.setOnClickListener {
            IsEvaluate = true
            linear_left_btn.setBackgroundResource(R.drawable.is_evaluate_yes_bg)
            linear_right_btn.setBackgroundResource(R.drawable.is_evaluate_no_bg)
        }

        linear_right_btn.setOnClickListener {
            IsEvaluate = false
            linear_left_btn.setBackgroundResource(R.drawable.is_evaluate_no_bg)
            linear_right_btn.setBackgroundResource(R.drawable.is_evaluate_yes_bg)
        }

        // Closing the report popup by touching outside is turned off, so the UploadCallback is the
        // only way a result comes back.
        tv_is_evaluate_report.setOnClickListener {
            PopupHelper
                .PopupBuilder(context).dismissOnTouchOutside(false)
                .asCustom(
                    UploadPopup(context,"举报内容",UploadCallback<List<LocalMedia>> { bCommit, content, images ->
                        if (bCommit) {
                            Toast.makeText(context, "正在提交..", Toast.LENGTH_SHORT).show()
                            submitReport(targetId,content!!, images!!)
                        } else {
                            content?.let {
                                if (it.isNotBlank()) {
                                    Toast.makeText(context, content, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    })).show()
        }


        // Dismissing here still runs onDismiss, so callback receives the current choice.
        iv_image_gray.setOnClickListener {
            dismiss()
        }

        tv_zhaohu.setOnClickListener {
            strangerHi(targetId)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun initView() {

    }

    /**
     * Fires on every dismissal, including the one after a successful greeting. Each dismissal
     * passes exactly one value: 1 when IsEvaluate is true, otherwise 2.
     */
    override fun onDismiss() {
        super.onDismiss()
        if(IsEvaluate) {
            callback.onCallback(1)
        }else{
            callback.onCallback(2)
        }
    }

    companion object {
        private val logger = Logger.getLogger(IsEvaluatePopup::class.java)
        /**
         * Starts the target at half scale, shifted 300 px left and 500 px down. Show shrinks it to
         * 0.1 scale, fades it out and moves it up over 1000 ms on an anticipate curve. Dismiss
         * returns it to full scale and alpha over 2000 ms.
         */
        class RotateAnimator : PopupAnimator() {
            override fun initAnimator() {
                targetView.scaleX = 0.5f
                targetView.scaleY = 0.5f
                targetView.alpha = 1f
                targetView.rotation = 0f
                targetView.translationX = -300f
                targetView.translationY = 500f
            }

            override fun animateShow() {
                targetView.animate().rotation(0f).scaleX(0.1f).scaleY(0.1f).alpha(0f)
                    .translationX(0f).translationY(-500f).setInterpolator(AnticipateInterpolator())
                    .setDuration(1000).start()
            }

            override fun animateDismiss() {
                targetView.animate().rotation(0f).scaleX(1f).scaleY(1f).alpha(1f)
                    .setInterpolator(AccelerateInterpolator()).setDuration(2000).start()
            }
        }
    }

    /**
     * Posts {"targetUid": id} as JSON with the login token, which is force-unwrapped. The request
     * runs on the IO scheduler and results are handled on the main thread.
     */
    fun strangerHi( id: String){
        val data: MutableMap<String, String> = mutableMapOf()
        data["targetUid"] = id
        val token = loginService.getToken()
        webApi.strangerHi(token!!,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(data))).observeOn(MainSchedulers.mainThread())
            .subscribeOn(IoSchedulers.io())
            .subscribe(object : BaseObserver<ResponseBean<StrangerHiBean>> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(t: ResponseBean<StrangerHiBean>) {
                    if(t.isSuccess){
                        var recieved = t.data
                        // A successful response with null data stops here: no toast and no
                        // consumption check.
                        if(recieved==null) return
                        Toast.makeText(
                            context,
                            recieved!!.msg,
                            Toast.LENGTH_SHORT
                        ).show()
                        // Uses the targetId property rather than the id parameter. Only a true
                        // result opens the conversation and closes the sheet; false shows a retry
                        // toast.
                        checkService.getConsumptionFirst(targetId, "text", object : OnGetConsumptionListener {
                            override fun onResult(consumption: Boolean) {
                                if (consumption) {
                                    imService.startConversation(context,targetId)
                                    dismiss()
                                } else {
                                    ToastUtils.showShort("请重试")
                                }
                            }
                        })

                    }  else {
                        // A failed response shows the server's message and leaves the sheet open.
                        Toast.makeText(
                            context,
                            t.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
    }

    /**
     * Every image starts its own upload at once, so they may finish in any order. The report is
     * built in whichever success callback makes the two key counts equal.
     */
    fun submitReport(targetId: String, content: String, mediaList: List<LocalMedia>) {
        // With an empty media list no upload starts and no success callback runs, so no report
        // request is sent.
        for ((index, media) in mediaList.withIndex()) {
            val imagePath = media.compressPath
            val imageExt = FileExtensionUtil.getExtension(imagePath)
            // The key is built from the user id, the current millisecond and the image's
            // position in the list.
            val key = "${loginService.getUserId()}/report/${System.currentTimeMillis()}_$index$imageExt"
            // Added before the upload starts, so checkOssComplete counts this key as still pending
            // until its success arrives.
            keys.add(key)
            ossService.asyncPutImage(loginService.getUserId(), loginService.getToken(),
                key,
                imagePath, object : ICallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        onOssSuccess(key)
                        // Submit the report once every image upload has finished
                        if (checkOssComplete()) {
                            // Joining with commas and splitting again gives the same keys in the
                            // same order. For example, ["a","b"] becomes "a,b" and then ["a","b"]
                            // again.
                            val key_s = keys.joinToString(",", "", "")
                            val list = arrayListOf<String>()
                            key_s.split(",").forEach {
                                list.add(it)
                            }
                            // The request body is {"informants_id": targetId, "reason": content,
                            // "imgs": [keys]}, serialized with Gson.
                            val report = HashMap<String, Any>()
                            report["informants_id"] = targetId
                            report["reason"] = content
                            report["imgs"] = list
                            val json = Gson().toJson(report)
                            val body =
                                RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json)

                            webApi.report(loginService.getToken(), body)
                                .subscribeOn(IoSchedulers.io())
                                .observeOn(MainSchedulers.mainThread())
                                .subscribe(object : BaseObserver<ResponseBean<Any>> {
                                    override fun onComplete() {
                                        super.onComplete()

                                    }

                                    // Network or server errors are shown as a toast, using the
                                    // message getShowCustomMsg derives from the exception.
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        Toast.makeText(
                                            context,
                                            e.getShowCustomMsg(),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                    override fun onSubscribe(d: Disposable) {
                                        super.onSubscribe(d)
                                    }

                                    override fun onNext(t: ResponseBean<Any>) {
                                        super.onNext(t)
                                        // A success flag shows a confirmation toast; otherwise the
                                        // server's message is shown.
                                        if (t?.isSuccess!!) {
                                            Toast.makeText(
                                                context, "提交成功",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        } else {
                                            Toast.makeText(context, t?.message, Toast.LENGTH_SHORT)
                                                .show()
                                        }
                                    }
                                })

                        }

                    }

                    // A failed upload shows a retry toast. Its key stays in keys but never reaches
                    // ossKeys, so this batch's counts stop matching and no report is sent for it.
                    override fun onError(e: Exception) {
                        ToastUtils.showShort("请重试")
                    }
                })

        }

    }

}
