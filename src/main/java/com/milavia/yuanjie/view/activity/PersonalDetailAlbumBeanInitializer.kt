/*
 * Returns a new empty list of CoverBean each time it is invoked.
 */
package com.milavia.yuanjie.view.activity

import com.beltavik.interfaces.beans.laixin.CoverBean

internal object PersonalDetailAlbumBeanInitializer : () -> List<CoverBean> {
    override fun invoke(): List<CoverBean> {
        return arrayListOf<CoverBean>()
    }

}
