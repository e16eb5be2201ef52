/*
 * Builds a full-screen invite poster. It encodes the qrcode string into a 300×300 QR bitmap,
 * reveals one of three poster layouts chosen by type, and loads the bitmap into that layout's
 * image view with rounded corners via Glide. About one second after setup, the rl_view container
 * is rendered to a bitmap, saved to the album as JPEG, and a toast confirms the save. Tapping any
 * poster variant reports false to the callback and dismisses the popup.
 */
package com.milavia.yuanjie.view.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.beltavik.base.widget.transform.GlideRoundTransform

import callback.BoolCallback

import io.rong.callkit.R

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException

import com.google.zxing.qrcode.QRCodeWriter

class InvitePopup(
    context: Context,
    val title: String,
    val qrcode: String,
    val type: Int,
    val callback: BoolCallback<Boolean>
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_invite
    }

    /**
     * Width and height both use the full screen size, since the factor 1.0 leaves the value
     * unchanged.
     */
    override fun getMaxWidth(): Int {
        return (XPopupUtils.getScreenWidth(context) * 1.0f).toInt()
    }

    override fun getPopupHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * 1.0f).toInt()
    }

    /**
     * Encodes content as a QR bit matrix of the requested size with a UTF-8 character-set hint,
     * then copies it into a pixel array. Returns null when ZXing throws WriterException.
     */
    private fun generateBitmap(content: String, width: Int, height: Int): Bitmap? {
        val codeWriter = QRCodeWriter()
        val hst: MutableMap<EncodeHintType, String> = HashMap()
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8")
        try {
            val encode = codeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hst)
            val pixels = IntArray(width * height)
            // Row-major indexing maps matrix cell (x=j, y=i) to pixels[i*width+j]. With width 300,
            // the cell at x=5, y=2 lands at index 605.
            for (i in 0 until height) {
                for (j in 0 until width) {
                    if (encode.get(j, i)) {
                        // Set modules get 0x00000000 and unset ones 0xffffffff. RGB_565 stores no
                        // alpha, so they render as black and white.
                        pixels[i * width + j] = 0x00000000
                    } else {
                        pixels[i * width + j] = 0xffffffff.toInt()
                    }
                }
            }
            return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * rl_view is the container captured for the saved image. The three numbered layouts are the
     * poster variants, each with its own QR image view.
     */
    private lateinit var rl_view: RelativeLayout
    private lateinit var rl_view1: RelativeLayout
    private lateinit var rl_view2: RelativeLayout
    private lateinit var rl_view3: RelativeLayout
    private lateinit var iv_invite1_qrcode: ImageView
    private lateinit var iv_invite2_qrcode: ImageView
    private lateinit var iv_invite3_qrcode: ImageView

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        rl_view = findViewById(R.id.rl_view)
        rl_view1 = findViewById(R.id.rl_view_1)
        rl_view2 = findViewById(R.id.rl_view_2)
        rl_view3 = findViewById(R.id.rl_view_3)
        iv_invite1_qrcode = findViewById(R.id.iv_invite1_qrcode)
        iv_invite2_qrcode = findViewById(R.id.iv_invite2_qrcode)
        iv_invite3_qrcode = findViewById(R.id.iv_invite3_qrcode)

        rl_view1.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        rl_view2.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }
        rl_view3.setOnClickListener {
            callback.onCallback(false)
            dismiss()
        }

        // The QR bitmap is generated once, at 300×300 pixels, and is shared by whichever variant
        // is shown.
        val qrcodes = generateBitmap(qrcode, 300, 300)
        // Type 1 and type 2 select the first and second variants. Any other value, including 0 or
        // negatives, falls through to the third.
        when (type) {
            1 -> {
                rl_view1.visibility = View.VISIBLE
                Glide.with(context).load(qrcodes)
                    .transform(GlideRoundTransform(context, 10)).into(iv_invite1_qrcode)
            }
            2 -> {
                rl_view2.visibility = View.VISIBLE
                Glide.with(context).load(qrcodes)
                    .transform(GlideRoundTransform(context, 10)).into(iv_invite2_qrcode)
            }
            else -> {
                rl_view3.visibility = View.VISIBLE
                Glide.with(context).load(qrcodes)
                    .transform(GlideRoundTransform(context, 10)).into(iv_invite3_qrcode)
            }
        }

        // Once the poster has been laid out, save it to the album
        handler.postDelayed({
            // The one-second delay gives layout and the Glide load time to finish before
            // view2Bitmap captures rl_view. The true flag tells ImageUtils to recycle the captured
            // bitmap after saving it.
            val bitmap = ImageUtils.view2Bitmap(rl_view)
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG, true)
            ToastUtils.showShort("海报保存成功")
                    }, 1000)
        }

        override fun onDestroy() {
            super.onDestroy()


        }
    }
