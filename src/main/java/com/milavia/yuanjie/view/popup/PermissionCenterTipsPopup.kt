package com.milavia.yuanjie.view.popup

import android.content.Context

/**
 * Says what a permission is for while the system asks for it: a title and a text, no buttons;
 * the caller dismisses it once the system dialog is answered.
 */
class PermissionCenterTipsPopup(context: Context, title: String, content: String) :
    TwoButtonPopup(context, title, content, "", "")
