/*
 * Routes taps on suggested-user grid items to actions, reading and updating state kept on the
 * owning FindUserFragment: its suggestList, greet target fields and voice-playback fields. A plain
 * tap opens the personal detail route with the item's id, greet and chat go through
 * recommendPresenter, and the audio handler toggles voice playback. Greet, audio and chat are
 * throttled and stop early on an empty list. Greet and chat also go on only when checkRealCertify
 * returns true.
 */
package com.milavia.yuanjie.view.fragment

import android.net.Uri
import android.view.View
import com.milavia.yuanjie.adapter.FindUserGridAdapter
import util.ClickThrottle
import audio.AudioPlayer

class SuggestItemClickListener(
    private val fragment: FindUserFragment,
) : FindUserGridAdapter.ItemClickListener {
    override fun onItemClick(
        position: Int,
        view: View,
    ) {
        if (fragment.suggestList.isEmpty()) return
        fragment.routerService.routeToPath(
            fragment.activity,
            "ui/personal/detail",
            mapOf("targetId" to fragment.suggestList[position].id),
        )
    }

    override fun onItemLongClick(
        position: Int,
        view: View,
    ) {
    }

    override fun onItemGreet(
        position: Int,
        holder: View,
    ) {
        // Greet passes an explicit 1000 ms window to the throttle, while audio and chat call
        // isFastClick with no argument.
        if (ClickThrottle.isFastClickWithin(1000)) return
        if (!fragment.checkService.checkRealCertify()) return
        if (fragment.suggestList.isEmpty()) return
        fragment.greetPosition = position
        fragment.greetTargetId = fragment.suggestList[position].id
        fragment.recommendPresenter.strangerHi(fragment.suggestList[position].id)
    }

    override fun onItemAudio(
        position: Int,
        view: View,
    ) {
        if (ClickThrottle.isFastClick()) return
        if (fragment.suggestList.isEmpty()) return
        val voiceUrl = fragment.suggestList[position]?.voice
        if (voiceUrl.isNullOrBlank()) {
            return
        }
        // Tapping the item that is already playing only stops it
        if (fragment.isPlaying) {
            fragment.clearPlay()
            if (fragment.mPosition == position) {
                return
            }
        }
        // Playback state is set before the delayed start, so a second tap within the next second
        // finds isPlaying true and calls clearPlay first.
        fragment.isPlaying = true
        fragment.mPosition = position
        fragment.mDuration = fragment.suggestList[position]?.voice_duration
        // timeTask is posted at once, but the player only starts after a 1000 ms delay.
        fragment.handler.post(fragment.timeTask)
        fragment.handler.postDelayed(
            {
                AudioPlayer
                    .getInstance()
                    .play(fragment.requireContext(), Uri.parse(fragment.suggestList[position]?.voice), null)
            },
            1000,
        )
    }

    override fun onItemChat(
        position: Int,
        holder: View,
        type: Int,
    ) {
        if (ClickThrottle.isFastClick()) return
        if (!fragment.checkService.checkRealCertify()) return
        if (fragment.suggestList.isEmpty()) return
        fragment.recommendPresenter.smsContact(fragment.requireContext(), fragment.suggestList[position].id, fragment.type)
    }
}
