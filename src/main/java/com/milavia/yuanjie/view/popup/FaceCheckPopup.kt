/*
 * Shows a centered popup with a live camera preview and lets the user continue only while a face
 * is found in the frame. onCreate binds the views, then initData builds a CameraRenderer on the GL
 * surface and starts faceTask. faceTask runs trackFace on the latest camera bytes every 300 ms on
 * the popup's handler and sets faceCheckPass and the button's look. The faceCheckPass flag is
 * shared by faceTask, onTrackStatusChanged and the continue button. release stops the renderer and
 * the polling, then dismisses the popup after one second.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.opengl.GLSurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.faceunity.core.camera.FUCamera
import com.faceunity.core.entity.FUCameraConfig
import com.faceunity.core.entity.FURenderFrameData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.faceunity.FUAIKit
import com.faceunity.core.listener.OnGlRendererListener
import com.faceunity.core.renderer.CameraRenderer
import com.milavia.yuanjie.R
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.mvp.BaseApplication
import com.beltavik.interfaces.router.IRouterService
import callback.BoolCallback
import util.ClickThrottle
import app.digest.FaceQualityConfig
import faceunity.FaceunityManager
import com.lxj.xpopup.animator.PopupAnimator
import w3.FaceKitProvider
import javax.inject.Inject
import org.apache.log4j.Logger

/**
 * callback gets true only from the continue button while faceCheckPass is set; the close icon
 * releases the popup without calling it.
 */
open class FaceCheckPopup(context: Context, val callback : BoolCallback<Boolean>) : CenterPopupView(context) {

    private lateinit var mSurfaceView: GLSurfaceView

    private lateinit var mCameraRenderer: CameraRenderer
    private lateinit var fuCamera: FUCamera
    private var mFUAIKit: FUAIKit = FUAIKit.getInstance()

    /**
     * Written by faceTask and onTrackStatusChanged, and read by the continue button's click
     * handler.
     */
    private var faceCheckPass = false
    private lateinit var tv_btn: TextView
    private lateinit var iv_close: ImageView

    @Inject
    lateinit var routerService: IRouterService

    private lateinit var mFURenderer: FaceunityManager


    override fun getImplLayoutId(): Int {
        return R.layout.popupwindow_face_check
    }

    override fun getMaxWidth(): Int {
        // Width is capped at 80% of XPopupUtils.getScreenWidth(context); a value of 1080 gives 864.
        return (XPopupUtils.getScreenWidth(context) * 0.8f).toInt()
    }

    override fun getPopupAnimator(): PopupAnimator {
        return super.getPopupAnimator()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initData()

    }

    /**
     * Applies its settings to the FUAIKit singleton: landmark quality from FaceQualityConfig, at
     * most one face, and a minimum face ratio of 0.8.
     */
    private fun configureFURenderKit() {
        mFUAIKit.faceProcessorSetFaceLandmarkQuality(FaceQualityConfig.quality)
        mFUAIKit.setMaxFaces(1)
        mFUAIKit.faceProcessorSetMinFaceRatio(0.8f)
    }

    /**
     * Makes the first trackStatus call report even when its count matches mTrackStatus's starting
     * value of 1.
     */
    private var isFirstCheck = true
    private val mOnGlRendererListener: OnGlRendererListener =
        object : OnGlRendererListener {
            private var mTrackStatus = 1
            private var width = 0
            private var height = 0
            override fun onSurfaceCreated() {

            }

            override fun onSurfaceChanged(width: Int, height: Int) {
            }


            override fun onDrawFrameAfter() {
                //回调trackStatus状态和对应的FUAIProcessorEnum枚举
                trackStatus()
            }

            // With type fixed to FACE_PROCESSOR, the count comes from mFUAIKit.isTracking().
            private fun trackStatus() {
                val type: FUAIProcessorEnum = FUAIProcessorEnum.FACE_PROCESSOR
                val trackCount: Int
                if (type === FUAIProcessorEnum.HAND_GESTURE_PROCESSOR) {
                    trackCount = mFUAIKit.handProcessorGetNumResults()
                } else if (type === FUAIProcessorEnum.HUMAN_PROCESSOR) {
                    trackCount = mFUAIKit.humanProcessorGetNumResults()
                } else {
                    trackCount = mFUAIKit.isTracking()
                }
                // Reports only when the count changes. For example, a change from 1 to 0 posts
                // once, and later zeros post nothing. The post hands the update to handler, so
                // onTrackStatusChanged runs on that handler's thread.
                if (mTrackStatus != trackCount || isFirstCheck) {
                    isFirstCheck = false
                    mTrackStatus = trackCount
                    handler.post {
                        onTrackStatusChanged(
                            type,
                            trackCount
                        )
                    }
                }
            }

            override fun onRenderBefore(inputData: FURenderInputData?) {

            }

            override fun onRenderAfter(
                outputData: FURenderOutputData, frameData: FURenderFrameData
            ) {


            }

            override fun onSurfaceDestroy() {
            }


        }

    // Polls the camera frame for a face every 300 ms and updates the button
    private val faceTask: Runnable by lazy {
        Runnable {


            // cameraByte can be null before a frame arrives. Then trackStatus stays null and the
            // button is left unchanged, but the task still reschedules itself.
            var trackStatus = fuCamera.cameraByte?.let {
                 mFUAIKit.trackFace(
                    it.buffer,
                    FUInputBufferEnum.FU_FORMAT_YUV_BUFFER,
                    fuCamera.cameraWidth,
                    fuCamera.cameraHeight
                )
            }

            if (trackStatus != null) {
                // Only a result of exactly 1 passes; any other value, such as 0 or 2, marks the
                // check as failed.
                if (
                    trackStatus ==1
                ){
                    faceCheckPass = true
                    tv_btn?.text = ("通过，继续发起" )
                    tv_btn?.background = ContextCompat.getDrawable(context,io.rong.callkit.R.drawable.bg_red_round_big)
                }else{
                    faceCheckPass = false
                    tv_btn?.text = ("正在露脸检测" )
                    tv_btn?.background = ContextCompat.getDrawable(context,io.rong.callkit.R.drawable.bg_gray_dark_round_big)
                }
            }

            // The loop never ends by itself; it stops only when release removes faceTask from
            // handler.
            handler.postDelayed(faceTask,300)

        }
    }



    /**
     * mFURenderer is assigned only when the face SDK reports it is already set up. The camera
     * renderer is built either way.
     */
    private fun initData() {
        if (BaseApplication.isAlreadyInitFace()) {
            mFURenderer = FaceunityManager.getInstance()
            mFURenderer.setKit(FaceKitProvider.getKit())
        }

                val cameraConfig = FUCameraConfig()
                mCameraRenderer = CameraRenderer(
                    mSurfaceView,
                    cameraConfig,
                    null
                )

                // Must be assigned before faceTask first runs, since faceTask reads cameraByte,
                // cameraWidth and cameraHeight from it.
                fuCamera = mCameraRenderer.fuCamera

                // Posting instead of calling directly means the first poll runs after onCreate has
                // returned.
                handler.post (faceTask)
    }

    private fun initView() {
        tv_btn = findViewById(R.id.tv_btn)
        iv_close = findViewById(R.id.iv_close)
        mSurfaceView = findViewById(R.id.gl_surface)

        // While faceCheckPass is false, a tap does nothing and the popup stays open.
        tv_btn?.setOnClickListener {
            if (ClickThrottle.isRapidClick(1000)) return@setOnClickListener
            if (faceCheckPass){
                callback.onCallback(true)
                release()
            }
        }

        // Closing skips callback entirely, so the caller gets no result for a cancel.
        iv_close?.setOnClickListener {
            if (ClickThrottle.isRapidClick(1000)) return@setOnClickListener
            release()
        }

    }

    /**
     * A status of 0 or below counts as no detection and logs which processor missed. A positive
     * status, such as 1, sets the pass state.
     */
    private fun onTrackStatusChanged(
        type: FUAIProcessorEnum, status: Int
    ) {
        if (status <= 0) {
            if (type === FUAIProcessorEnum.FACE_PROCESSOR) {
                logger.info("未检测到人脸")
            } else if (type === FUAIProcessorEnum.HUMAN_PROCESSOR) {
                logger.info("未检测到人体")
            }

            if (type === FUAIProcessorEnum.HAND_GESTURE_PROCESSOR) {
                logger.info("未检测到手势")
            }
            faceCheckPass = false
        }else{
            faceCheckPass = true
        }
        updateBtnStatus()
    }

    /**
     * Pausing and destroying the renderer, then removing faceTask, keeps the loop from reading
     * fuCamera after teardown.
     */
    private fun release(){

        mCameraRenderer.onPause()
        mCameraRenderer.onDestroy()
        handler.removeCallbacks(faceTask)

        // The surface is hidden and the popup dismissed only after a 1000 ms delay.
        handler.postDelayed(Runnable {

            mSurfaceView.setVisibility(View.INVISIBLE)
            dismiss()
        },1000)
        // The isInitialized check covers the case where initData skipped assigning mFURenderer
        // because the SDK was not set up.
        if (::mFURenderer.isInitialized) {
            mFURenderer.destroy()
        }
    }

    /**
     * Uses the same text and background pairs as faceTask, so both paths leave the button looking
     * alike for the same flag.
     */
    private fun updateBtnStatus(){
        if (
            faceCheckPass
        ){
            tv_btn?.text = ("通过，继续发起" )
            tv_btn?.background = ContextCompat.getDrawable(context,io.rong.callkit.R.drawable.bg_red_round_big)
        }else{
            tv_btn?.text = ("正在露脸检测" )
            tv_btn?.background = ContextCompat.getDrawable(context,io.rong.callkit.R.drawable.bg_gray_dark_round_big)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object{
        /**
         * One logger shared by all instances, used for the no-detection messages.
         */
        private val logger: Logger = Logger.getLogger(FaceCheckPopup::class.java)
    }

}
