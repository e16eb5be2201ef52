/*
 * Returns a new, empty list of MomentViewInfo each time it is invoked.
 */
package com.milavia.yuanjie.view.activity

import com.beltavik.base.widget.MomentViewInfo

internal object PersonalDetailBannerListInitializer : () -> List<MomentViewInfo> {
    override fun invoke(): List<MomentViewInfo> {
        return arrayListOf<MomentViewInfo>()

    }

}
