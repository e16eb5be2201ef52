/*
 * Shows a live front-camera preview through CameraRenderer in a GLSurfaceView and lets the user
 * switch beauty on or off and set three levels, each written to SPStaticUtils under the
 * companion's keys as soon as it changes. onCreate loads the stored values into the switch and the
 * three seek bars. It then starts the preview at once or asks for the camera permission, and the
 * permission result starts it later. The renderer is built only once, in startPreview. After that
 * it follows the activity's resume, pause and destroy calls, which do nothing while it is still
 * null.
 */
package com.milavia.yuanjie.view.activity

import android.Manifest
import android.content.pm.PackageManager
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.beltavik.base.mvp.CommonActivity
import com.blankj.utilcode.util.SPStaticUtils
import com.faceunity.core.entity.FUCameraConfig
import com.faceunity.core.entity.FURenderFrameData
import com.faceunity.core.entity.FURenderInputData
import com.faceunity.core.entity.FURenderOutputData
import com.faceunity.core.listener.OnGlRendererListener
import com.faceunity.core.renderer.CameraRenderer
import com.milavia.yuanjie.R
import com.suke.widget.SwitchButton
import faceunity.FaceunityManager
import org.apache.log4j.Logger
import w3.FaceKitProvider

/**
 * Beauty-camera settings (ui/skin_care/set, registered as this class itself): the front camera
 * preview drawn by the FaceUnity CameraRenderer into a GLSurfaceView, the beauty switch and the
 * smoothing, whitening and rosiness levels. The values are kept in SPStaticUtils
 * ("is_enable_beauty", "beauty_blur", "beauty_white", "beauty_red") for the call screens.
 * AppComponent has an empty inject method for this screen.
 */
open class GLSurfaceViewCameraActivity : CommonActivity() {

    /**
     * Set together with cameraRenderer in startPreview; both stay null until the camera permission
     * is granted.
     */
    private var surfaceView: GLSurfaceView? = null
    private var cameraRenderer: CameraRenderer? = null

    private lateinit var sw_beauty: SwitchButton
    private lateinit var sb_blur: SeekBar
    private lateinit var sb_white: SeekBar
    private lateinit var sb_red: SeekBar
    private lateinit var tv_blur: TextView
    private lateinit var tv_white: TextView
    private lateinit var tv_red: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin_care_set)
        createCenterTitle("美颜设置")
        sw_beauty = findViewById(R.id.sw_beauty)
        sb_blur = findViewById(R.id.sb_blur)
        sb_white = findViewById(R.id.sb_white)
        sb_red = findViewById(R.id.sb_red)
        tv_blur = findViewById(R.id.tv_blur)
        tv_white = findViewById(R.id.tv_white)
        tv_red = findViewById(R.id.tv_red)

        // A missing key reads as true, so beauty starts enabled on a fresh install.
        sw_beauty.isChecked = SPStaticUtils.getBoolean(KEY_ENABLE, true)
        // Each toggle is saved at once and enables or disables the three level bars to match.
        sw_beauty.setOnCheckedChangeListener { _, isChecked ->
            SPStaticUtils.put(KEY_ENABLE, isChecked)
            setLevelsEnabled(isChecked)
        }
        bindLevel(sb_blur, tv_blur, "磨皮", KEY_BLUR, DEFAULT_BLUR)
        bindLevel(sb_white, tv_white, "美白", KEY_WHITE, DEFAULT_WHITE)
        bindLevel(sb_red, tv_red, "红润", KEY_RED, DEFAULT_RED)
        // Runs after bindLevel so the bars exist; a stored false leaves the levels greyed out from
        // the start.
        setLevelsEnabled(sw_beauty.isChecked)
        // Setting progress fires each bar's onProgressChanged when the value changes, so reset
        // stores the defaults through the same listener that the user's drags use.
        findViewById<TextView>(R.id.tv_reset).setOnClickListener {
            sb_blur.progress = DEFAULT_BLUR
            sb_white.progress = DEFAULT_WHITE
            sb_red.progress = DEFAULT_RED
            sw_beauty.isChecked = true
        }

        // The preview is started here only if the permission is already held; otherwise
        // onRequestPermissionsResult starts it once the dialog is answered.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startPreview()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    /**
     * Wires one level bar to its label and its preferences key, with values from 0 to 100.
     */
    private fun bindLevel(bar: SeekBar, label: TextView, name: String, key: String, default: Int) {
        // The max is set before the stored value, so a stored level is clamped into 0..100.
        bar.max = 100
        // The stored value is loaded before the listener is attached, so loading does not write it
        // back to preferences.
        bar.progress = SPStaticUtils.getInt(key, default)
        label.text = "$name ${bar.progress}"
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Every change is persisted, whether it comes from the user or from code such as
                // the reset button (fromUser is ignored).
                label.text = "$name $progress"
                SPStaticUtils.put(key, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun setLevelsEnabled(enabled: Boolean) {
        sb_blur.isEnabled = enabled
        sb_white.isEnabled = enabled
        sb_red.isEnabled = enabled
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // An empty result (a cancelled request) is treated the same as a denial: no preview,
            // only a toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPreview()
            } else {
                showToast("需要相机权限才能预览美颜效果")
            }
        }
    }

    /** The renderer draws the camera with the beauty kit the manager holds. */
    private fun startPreview() {
        // Guards against a second renderer and a second GLSurfaceView if the preview is started
        // twice.
        if (cameraRenderer != null) {
            return
        }
        val manager = FaceunityManager.getInstance()
        // A kit is supplied from FaceKitProvider only when the manager is initialized and has
        // none, so an existing kit is kept.
        if (manager.isInitialized && manager.kit == null) {
            manager.kit = FaceKitProvider.getKit()
        }
        val view = GLSurfaceView(this)
        // The ES 2 context version is chosen before the view is passed to CameraRenderer.
        view.setEGLContextClientVersion(2)
        findViewById<FrameLayout>(R.id.fl_preview).addView(view, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        surfaceView = view
        // Uses the default FUCameraConfig; every listener callback is empty, so the renderer's
        // output is used only for the on-screen preview.
        cameraRenderer = CameraRenderer(view, FUCameraConfig(), object : OnGlRendererListener {
            override fun onSurfaceCreated() {}
            override fun onSurfaceChanged(width: Int, height: Int) {}
            override fun onRenderBefore(inputData: FURenderInputData?) {}
            override fun onRenderAfter(outputData: FURenderOutputData?, frameData: FURenderFrameData?) {}
            override fun onDrawFrameAfter() {}
            override fun onSurfaceDestroy() {}
        })
    }

    override fun onResume() {
        super.onResume()
        // Null until startPreview has run, so resuming before the permission is granted does
        // nothing.
        cameraRenderer?.onResume()
    }

    override fun onPause() {
        super.onPause()
        cameraRenderer?.onPause()
    }

    override fun onDestroy() {
        // The renderer is released and cleared before super.onDestroy.
        cameraRenderer?.onDestroy()
        cameraRenderer = null
        super.onDestroy()
    }

    companion object {
        private val logger = Logger.getLogger(GLSurfaceViewCameraActivity::class.java)
        private const val REQUEST_CAMERA = 1001
        /**
         * Public so that other screens can read the same preference keys.
         */
        const val KEY_ENABLE = "is_enable_beauty"
        const val KEY_BLUR = "beauty_blur"
        const val KEY_WHITE = "beauty_white"
        const val KEY_RED = "beauty_red"
        /**
         * Defaults used both on first read and by the reset button, on the 0..100 scale that
         * bindLevel sets.
         */
        private const val DEFAULT_BLUR = 60
        private const val DEFAULT_WHITE = 30
        private const val DEFAULT_RED = 30
    }
}
