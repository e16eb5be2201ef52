package com.milavia.yuanjie.view.fragment

import org.androidannotations.annotations.EFragment

/**
 * The "excellent" page of the home tabs: the suggested users list of RecommendFragment, shown
 * under its own tab.
 */
@EFragment
open class ExcellentFragment : RecommendFragment()
