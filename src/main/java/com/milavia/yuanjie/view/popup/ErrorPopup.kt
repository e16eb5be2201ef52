package com.milavia.yuanjie.view.popup

import android.content.Context

/**
 * An error message with one "确定" button.
 */
class ErrorPopup(context: Context, content: String) : TwoButtonPopup(context, "提示", content, "", "确定")
