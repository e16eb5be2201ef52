/*
 * Builds a screen for publishing a marriage-seeking post, with a title, age and height ranges,
 * education, location, residential city, an introduction, up to four photos and a duration option.
 * The picker click handlers store what the user picks in private fields, and the publish button
 * reads those fields. Publishing first checks the inputs, then uploads every chosen photo to OSS
 * under a generated key. When the number of successful uploads equals the number of generated
 * keys, all fields and the joined keys are posted as JSON to webApi.getCreateMarriageSeeking. keys
 * and ossKeys are shared between the upload loop and the upload callbacks.
 */
package com.milavia.yuanjie.view.activity.zhenghun

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.milavia.yuanjie.adapter.MomentPostAdapter
import com.milavia.yuanjie.view.activity.zhenghun.adapter.DataTimeBean
import com.milavia.yuanjie.view.activity.zhenghun.adapter.DataTimeSpeciesAdapter
import com.milavia.yuanjie.view.activity.zhenghun.picker.AgeLikeProvider
import com.milavia.yuanjie.view.activity.zhenghun.picker.AntFortuneLikeProvider
import com.milavia.yuanjie.view.popup.PayPopup
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.beltavik.base.mvp.PortalActivity
import com.beltavik.base.mvp.fragment.BaseMainFragment
import com.beltavik.base.rest.WebApi
import com.beltavik.interfaces.beans.base.PortalMenuItem
import com.beltavik.interfaces.callback.ICallback
import com.beltavik.interfaces.router.IRouterService
import com.beltavik.interfaces.service.IImService
import com.beltavik.interfaces.service.ILoginService
import com.beltavik.interfaces.service.IOssService

import imageloader.ImageLoader2

import util.ClickThrottle
import util.DensityUtils
import i8.EducationOptions
import util.FileExtensionUtil

import java.io.IOException
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject

import o4.AddressPickerDialog
import o4.LinkagePickerDialog
import o4.OptionPickerDialog

import okhttp3.MediaType
import okhttp3.RequestBody

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById
import org.apache.log4j.Logger

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import okhttp3.ResponseBody

import popup.PopupHelper

@EActivity(resName = "activity_publish_search")
open class PublishSearchActivity : PortalActivity(), View.OnLayoutChangeListener {


    /**
     * Holds the post title. Publish rejects an empty title but checks it untrimmed, while the
     * introduction is trimmed before its check.
     */
    @ViewById(resName = "et_moment")
    lateinit var et_moment: EditText

    @ViewById(resName = "linear_moment")
    lateinit var linear_moment: LinearLayout

    /**
     * Shows the picked age range as "begin~end". Publish refuses to continue while this text reads
     * 不限.
     */
    @ViewById(resName = "tv_age")
    lateinit var mTvage: TextView

    @ViewById(resName = "tv_height")
    lateinit var mTvheight: TextView

    @ViewById(resName = "tv_schooling")
    lateinit var mTvSchooling: TextView

    @ViewById(resName = "tv_location")
    lateinit var mTvLocation: TextView

    @ViewById(resName = "tv_residential_city")
    lateinit var mTvResidentialCity: TextView

    /**
     * Shows the duration options in a three-column grid. The row at index ids is the selected one.
     */
    @ViewById(resName = "recycle_data")
    lateinit var mRecycleData: RecyclerView

    @ViewById(resName = "et_brief_introduction")
    lateinit var et_brief_introduction: EditText

    //返回键
    @ViewById(resName = "ll_back")
    lateinit var ll_back: LinearLayout

    @ViewById(resName = "tv_title_content")
    lateinit var mTvTitleContent: TextView

    @ViewById(resName = "button_fabu")
    lateinit var mButtonFabu: Button

    /**
     * The range bounds are written only by onEditAge and onEditHeight and are sent unchanged in
     * the request.
     */
    private var age_begin = 15
    private var age_end = 15
    private var height_begin = 15
    private var height_end = 15
    /**
     * These three are set only by their pickers and are not checked at publish, so whatever value
     * they hold at that moment is sent.
     */
    private var education = ""
    private var location = ""
    private var residential_city = ""

    @ViewById(resName = "linear_effective_time")
    lateinit var linear_effective_time: LinearLayout

    @ViewById(resName = "rv_moment")
    lateinit var rv_moment: RecyclerView

    /**
     * Index of the selected duration row in the adapter data. It starts at 0, so initview marks
     * the first option as selected, and only the row at this index has its ids flag set to 1.
     */
    private var ids = 0
    var mDtaTimeAdapter: DataTimeSpeciesAdapter? = null
    private val provinceBeanList = ArrayList<String>()

    /**
     * webApi posts the publish request. loginService supplies the user id and both tokens, and
     * ossService performs the photo uploads.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginService

    @Inject
    lateinit var routerService: IRouterService

    @Inject
    lateinit var ossService: IOssService

    @Inject
    lateinit var imService: IImService

    /**
     * Object keys generated for the current publish, in photo order. They are joined with commas
     * into the images field.
     */
    private val keys: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * Keys whose uploads reported success. Publishing counts as complete when its size equals
     * keys.size.
     */
    private val ossKeys: MutableList<String> by lazy { ArrayList<String>() }

    /**
     * Guards additions to ossKeys in onOssSuccess, which also signals this lock's condition.
     */
    private val ossLock: ReentrantLock = ReentrantLock()

    private val condition: Condition = ossLock.newCondition()

    /**
     * The selected photos, shared by the grid adapter for display, the picker for preselection and
     * results, and publish for validation and upload of each compressPath.
     */
    internal val mediaList: MutableList<LocalMedia> by lazy {
        ArrayList<LocalMedia>()
    }


    /**
     * 九宫格适配器
     */
    private val momentAdapter: MomentPostAdapter by lazy {
        val adapter = MomentPostAdapter(this, mediaList)
        val itemClickListener =
            object : MomentPostAdapter.OnItemClickListener {
                // Opens the gallery for images only, allowing at most 4 images and no videos,
                // compressed at quality 80, with the current mediaList preselected.
                override fun onPlusMedia() {
                    PictureSelector.create(this@PublishSearchActivity)
                        .openGallery(PictureMimeType.ofAll())
                        .imageEngine(ImageLoader2.createEngine())//图片加载引擎
                        .isWeChatStyle(true)
                        .maxSelectNum(4)
                        .selectionMode(2)
                        .isMultipleSkipCrop(true)
                        .freeStyleCropEnabled(true)
                        .isPreviewImage(true)//是否预览图片
                        .rotateEnabled(false)
                        .selectionData(mediaList)
                        .compressQuality(80)
                        .isCompress(true)
                        .renameCropFileName("${System.currentTimeMillis()}" + ".jpg")
                        .maxVideoSelectNum(0)//不可选择视频
                        .videoMaxSecond(15)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            // Clearing before adding makes the picker result the whole new
                            // selection, so photos deselected in the picker are dropped rather
                            // than kept.
                            override fun onResult(result: MutableList<LocalMedia>) {
                                logger.info(result)
                                mediaList.clear()
                                mediaList.addAll(result)
                                adapter.notifyDataSetChanged()
                            }

                            override fun onCancel() {

                            }

                        })

                }

                override fun onItemClick(i: Int, media: LocalMedia) {

                }

                // The adapter position i is used directly as the mediaList index before the grid
                // is refreshed.
                override fun onItemDelete(i: Int, media: LocalMedia) {
                    mediaList.removeAt(i)
                    adapter.notifyDataSetChanged()
                }
            }

        adapter.itemClickListener = itemClickListener
        return@lazy adapter
    }

    /**
     * Example: with 3 photos keys holds 3 entries, and this returns true only after the third
     * success brings ossKeys to 3.
     */
    private fun checkOssComplete(): Boolean {
        return keys.size == ossKeys.size
    }

    /**
     * Starts one upload per photo. Only the upload callback that makes the counts match sends the
     * request. Publish calls this only with at least one photo. With none, no upload starts and no
     * request is made.
     */
    private fun getCreateMarriageSeeking(
        title: String,
        age_begin: Int,
        age_end: Int,
        height_begin: Int,
        height_end: Int,
        location: String,
        education: String,
        residential_city: String,
        introduction_marriage: String,
        picture: List<LocalMedia>,
        effective_duration:Int,
        expiration_time:String
    ) {

        // Resetting both lists makes a repeated publish compare against this attempt's keys only,
        // not the keys of an earlier attempt.
        keys.clear()
        ossKeys.clear()
        for (media in picture) {
            val path = media.compressPath
            val postfix = FileExtensionUtil.getExtension(path)
            // Key layout is userId/moment/<millis>_<random><postfix>, where the random part comes
            // from ClickThrottle.randomInt(10000, 99999). For example, user 42 gives
            // "42/moment/<millis>_<random><postfix>".
            val objKey =
                "${loginService.getUserId()}/moment/" + "${System.currentTimeMillis()}_${
                    ClickThrottle.randomInt(10000, 99999)
                }" + postfix
            // The key is recorded before its upload starts, so keys.size counts planned uploads
            // and not finished ones.
            keys.add(objKey)
            logger.info("上传中1>>>>>>>>>>>>>>>>>>>>>>>>" + path + "-------" + objKey)
            ossService.asyncPutImage(
                loginService.getUserId(),
                loginService.getToken(),
                objKey,
                path,
                object : ICallback<Boolean> {
                    // The Boolean result is ignored. Each success records its key, and the request
                    // goes out from whichever callback makes the counts equal.
                    override fun onSuccess(`object`: Boolean) {
                        onOssSuccess(objKey)
                        if (checkOssComplete()) {
                            val textcontent: RequestBody
                            val map = HashMap<String, Any>()
                            // Joined in keys order, which is photo order and not the order in
                            // which uploads finished, e.g. "k1,k2".
                            val images = keys.joinToString(",")
                            //将参数转换为RequestBody
                            map["title"] = title.toString()
                            map["age_begin"] = age_begin
                            map["age_end"] = age_end
                            map["height_begin"] = height_begin
                            map["height_end"] = height_end
                            map["location"] = location
                            map["education"] = education
                            map["residential_city"] = residential_city
                            map["introduction_marriage"] = introduction_marriage
                            map["images"] = images
                            map["effective_duration"] = effective_duration
                            map["expiration_time"] = expiration_time
                            // The map is serialized with Gson and sent as a UTF-8 JSON body, and
                            // the reply is parsed with fastjson into PubLishBean.
                            val jsonObject = Gson().toJson(map)
                            textcontent = RequestBody.create(
                                MediaType.parse("application/json; charset=UTF-8"), jsonObject
                            )
                            // The API call uses getToken2, while the OSS uploads use getToken.
                            val url = webApi.getCreateMarriageSeeking(
                                loginService.getToken2(),
                                textcontent
                            )
                            url.enqueue(object : Callback<ResponseBody?> {
                                override fun onResponse(
                                    call: Call<ResponseBody?>?,
                                    response: Response<ResponseBody?>
                                ) {
                                    try {
                                        // Loading stops on any response, before the body is
                                        // examined.
                                        stopLoading()

                                        // Retrofit returns a null body for unsuccessful responses.
                                        // In that case the HTTP message is shown and nothing else
                                        // happens.
                                        val body = response.body() ?: run {
                                            showToast(response.message())
                                            return
                                        }
                                        val contents = body.string()
                                        val jsonObject = JSON.parseObject(contents, PubLishBean::class.java)
                                        // Code 0 means published, so the screen closes and a toast
                                        // is shown. The message 余额不足 opens PayPopup. Any other
                                        // message is shown as a toast.
                                        if (jsonObject.code == 0) {
                                            finish()
                                            ToastUtils.make().show("发布成功")

                                        }else if (jsonObject.message == "余额不足"){
                                            //金额不足
                                            val popup = PopupHelper.PopupBuilder(this@PublishSearchActivity)
                                                .asCustom(PayPopup("", this@PublishSearchActivity))
                                                .show()
                                        } else if (jsonObject.message == "未找到匹配的发布天数"){
                                            ToastUtils.make().show("未找到匹配的发布天数")
                                        } else {
                                            ToastUtils.make().show(jsonObject.message)
                                        }


                                    } catch (e: IOException) {
                                        // An IOException from reading the body is only printed,
                                        // and loading has already stopped.
                                        e.printStackTrace()
                                    }
                                }

                                // Network or conversion failure: loading stops and the throwable
                                // text is shown.
                                override fun onFailure(call: Call<ResponseBody?>?, t: Throwable) {
                                    stopLoading()
                                    showToast(t.toString())
                                }

                            })
                        }
                    }

                    // A failed upload never adds its key, so the counts never match and this
                    // attempt sends no request.
                    override fun onError(e: Exception) {
                        stopLoading()
                        showToast(e.toString())
                    }
                })
        }

    }

    /**
     * Adds the key under ossLock and calls signalAll so that any thread waiting on condition wakes
     * up.
     */
    private fun onOssSuccess(objKey: String) {
        ossLock.lock()
        try {
            this.ossKeys.add(objKey)
            this.condition.signalAll()
        } finally {
            this.ossLock.unlock()
        }
    }

    companion object {
        internal val logger: Logger = Logger.getLogger(PublishSearchActivity::class.java)
    }

    /**
     * Runs after the views are bound. It sets the title bar, builds the duration options and the
     * photo grid, and installs the publish handler.
     */
    @AfterViews
    fun initview() {
        ll_back.setOnClickListener {
            finish()
        }
        mTvTitleContent.setVisibility(View.VISIBLE)
        mTvTitleContent.setText("发布征婚")

        // A fixed list of three duration options. Each option's time becomes effective_duration,
        // and ids serves as the selection flag shown by the adapter.
        val beanStr = "{\n" +
                "                            \"status_code\": 200,\n" +
                "                            \"message\": \"请求成功\",\n" +
                "                            \"data\": [{\n" +
                "                                \"id\": 0,\n" +
                "                                \"ids\": 0,\n" +
                "                                \"time\": 1,\n" +
                "                                \"title\": \"52\"\n" +
                "                            }, {\n" +
                "                                \"id\": 1,\n" +
                "                                \"ids\": 0,\n" +
                "                                \"time\": 7,\n" +
                "                                \"title\": \"99\"\n" +
                "                            }, {\n" +
                "                                \"id\": 2,\n" +
                "                                \"ids\": 0,\n" +
                "                                \"time\": 20,\n" +
                "                                \"title\": \"199\"\n" +
                "                            }]\n" +
                "                        }"

        val bean = JSON.parseObject(beanStr, DataTimeBean::class.java)
        // Marks the row at the initial index 0 as selected before the adapter shows the data.
        bean.data!![ids]!!.ids = 1
        mDtaTimeAdapter =
            DataTimeSpeciesAdapter(null)
        val layoutManager = GridLayoutManager(this, 3)
        mRecycleData.layoutManager = layoutManager
        mRecycleData.adapter = mDtaTimeAdapter
        mDtaTimeAdapter?.setNewData(bean.data)
        // Moves the selection flag, and tapping the already selected row does nothing. Example:
        // with ids=0, tapping row 2 sets data[2].ids to 1 and data[0].ids to 0, then ids becomes
        // 2.
        mDtaTimeAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (ids != position) {
                bean.data!![position]!!.ids = 1
                bean.data!![ids]!!.ids = 0
                ids = position
                mDtaTimeAdapter!!.notifyDataSetChanged()
            }
        }

        val layoutManager2 = GridLayoutManager(this, 3)
        rv_moment.layoutManager = layoutManager2
        rv_moment.adapter = momentAdapter
        rv_moment.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(8f), false
            )
        )


        mButtonFabu.setOnClickListener {
            // Returns early when ClickThrottle.isFastClick(1500) reports true.
            if (ClickThrottle.isFastClick(1500)) return@setOnClickListener
            val title = et_moment.getText().toString()

            // Checks run in this order: title, age, height, introduction, photos. The first
            // failure shows a toast and stops.
            if (title.length > 0) {
            } else {
                showToast("请填写征婚标题")
                return@setOnClickListener
            }
            if (mTvage.getText().toString().trim() == "不限") {
                showToast("请选择年龄条件")
                return@setOnClickListener
            }
            if (mTvheight.getText().toString().trim() == "不限") {
                showToast("请选择身高条件")
                return@setOnClickListener
            }
            val introduction_marriage = et_brief_introduction.getText().toString().trim()
            if (introduction_marriage.length > 0) {
            } else {
                showToast("请填写征婚简介")
                return@setOnClickListener
            }
            if (mediaList.size > 0) {
            } else {
                showToast("请上传照片")
                return@setOnClickListener
            }
            // The selected row's time, e.g. ids=1 gives 7.
            val effective_duration=(mDtaTimeAdapter!!.data.get(ids) as DataTimeBean.DataBean).time
            val expiration_time =""
            // Loading is stopped later by the response, the failure callback or an upload error.
            startLoading()
            getCreateMarriageSeeking(title,age_begin,age_end,height_begin,height_end,location,education,residential_city,introduction_marriage,mediaList,effective_duration,expiration_time)

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * The first and second picked items become the age bounds through toInt, which throws if an
     * item is not numeric. The age picker uses AntFortuneLikeProvider.
     */
    @Click(resName = ["tv_age"])
    fun onEditAge() {
        val picker = LinkagePickerDialog(this)
        picker.setOnLinkagePickedListener { firstItem, secondItem, thirdItem ->
            mTvage.setText("" + firstItem.toString() + "~" + secondItem.toString())
            age_begin = firstItem.toString().toInt()
            age_end = secondItem.toString().toInt()
        }
        picker.setLinkageProvider(AntFortuneLikeProvider())
        picker.show()
    }

    /**
     * Same as onEditAge, but uses AgeLikeProvider and writes the height bounds.
     */
    @Click(resName = ["tv_height"])
    fun onEditHeight() {
        val picker = LinkagePickerDialog(this)
        picker.setOnLinkagePickedListener { firstItem, secondItem, thirdItem ->
            mTvheight.setText("" + firstItem.toString() + "~" + secondItem.toString())
            height_begin = firstItem.toString().toInt()
            height_end = secondItem.toString().toInt()
        }
        picker.setLinkageProvider(AgeLikeProvider())
        picker.show()
    }


    /**
     * The display separates the names with two spaces, but the stored value has no separator. For
     * example, names A, B, C show as "A  B  C" and are stored as "ABC".
     */
    @Click(resName = ["tv_location"])
    fun onEditLocation() {
        val picker = AddressPickerDialog(this)
        picker.setAddressMode(0);
        picker.setOnAddressPickedListener { province, city, county ->
            mTvLocation.setText("" + province.name + "  " + city.name + "  " + county.name)
            location = province.name + city.name + county.name
        }
        picker.show()
    }


    /**
     * The display shows all three names, but only the city name is stored in residential_city.
     */
    @Click(resName = ["tv_residential_city"])
    fun onEditRsidentialCity() {
        val picker = AddressPickerDialog(this)
        picker.setAddressMode(0);
        picker.setOnAddressPickedListener { province, city, county ->
            mTvResidentialCity.setText("" + province.name + "  " + city.name + "  " + county.name)
            residential_city = city.name
        }
        picker.show()
    }


    /**
     * Starts at the first entry of EducationOptions.getEducationList(). The picked item's text is
     * both displayed and stored as education.
     */
    @Click(resName = ["tv_schooling"])
    fun onEditSalary() {
        val picker = OptionPickerDialog(this)
        picker.setOnOptionPickedListener { position, item ->
            mTvSchooling.setText(item.toString())
            education = item.toString()
        }
        picker.setOptions(EducationOptions.getEducationList())
        picker.setDefaultPosition(0);
        picker.show()
    }

    override fun showTitle(title: String) {

    }

    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {

    }

    override fun createPortalMenu() {

    }

    override fun onPortletMenuItemClick(
        menuItem: MenuItem,
        source: String,
        portalMenuItem: PortalMenuItem
    ) {

    }

    override fun isShowNetWorkAppMsg(isShow: Boolean) {

    }

    override fun showUnreadMsgCount(fragment: BaseMainFragment, count: Int) {

    }
}
