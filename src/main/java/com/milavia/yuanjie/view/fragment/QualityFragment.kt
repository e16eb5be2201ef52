package com.milavia.yuanjie.view.fragment

import android.os.Bundle
import org.androidannotations.annotations.EFragment

/**
 * The "quality" page of the home tabs: the suggested users list of RecommendFragment, opened with
 * the quality type.
 */
@EFragment
open class QualityFragment : RecommendFragment() {

    companion object {
        /**
         * Lets Java callers write QualityFragment.newInstance() without going through Companion.
         */
        @JvmStatic
        fun newInstance(): QualityFragment = QualityFragment().apply {
            arguments = Bundle().apply { putString("type", TYPE_QUALITY) }
        }
    }
}
