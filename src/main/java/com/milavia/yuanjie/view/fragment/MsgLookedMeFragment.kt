package com.milavia.yuanjie.view.fragment

import org.androidannotations.annotations.EFragment

/**
 * The "who looked at me" page inside the message tab; it refreshes each time it is shown, since
 * new visits arrive while the user is elsewhere.
 */
@EFragment
open class MsgLookedMeFragment : LookedMeFragment() {

    /**
     * Reloads the list on every resume with this page's own listType and isActive.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        likePresenter.getLikeList(listType, isActive)
    }
}
