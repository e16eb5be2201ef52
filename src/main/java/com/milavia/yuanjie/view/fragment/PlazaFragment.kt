package com.milavia.yuanjie.view.fragment

import org.androidannotations.annotations.EFragment

/**
 * The plaza tab: everyone's moments, the page TargetPlazaFragment shows for one user, opened with
 * no target. Coming back to the tab reloads the newest moments.
 */
@EFragment
open class PlazaFragment : TargetPlazaFragment() {

    override fun onSwitchTab() {
        // Runs only while attached with a view; otherwise a tab switch does nothing.
        if (isAdded && view != null) {
            plazaPresenter.refreshMoment("")
        }
    }
}
