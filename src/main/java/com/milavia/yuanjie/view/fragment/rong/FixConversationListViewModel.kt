package com.milavia.yuanjie.view.fragment.rong

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

/**
 * The conversation list behind FixConversationListFragment. It shows the kit's rows minus the
 * empty ones (a conversation created only by pinning, or whose messages were all deleted, with no
 * draft), pinned chats first and then the most recent. Every LiveData read of the list
 * (conversationListLiveData) gets the filtered rows.
 */
class FixConversationListViewModel(application: Application) : ConversationListViewModel(application) {

    private val shownRows = MediatorLiveData<List<BaseUiConversation>>()

    init {
        // Every list the kit posts is filtered and sorted again. As with any MediatorLiveData, the
        // source is only observed while shownRows has an active observer.
        shownRows.addSource(mConversationListLiveData) { rows -> shownRows.value = arrange(rows) }
    }

    /**
     * This override means code that reads the list through the getter sees only the arranged rows.
     */
    override fun getConversationListLiveData(): MediatorLiveData<List<BaseUiConversation>> = shownRows

    private fun arrange(rows: List<BaseUiConversation>?): List<BaseUiConversation> {
        // A null or empty list still posts a value, so observers clear their rows.
        if (rows.isNullOrEmpty()) return emptyList()
        return rows
            .filter { row ->
                val c = row.mCore ?: return@filter false
                // A row is kept if it has a last message or a non-empty draft.
                c.latestMessage != null || !c.draft.isNullOrEmpty()
            }
            .sortedWith(
                compareByDescending<BaseUiConversation> { it.mCore.isTop }
                    .thenByDescending { maxOf(it.mCore.sentTime, it.mCore.receivedTime) }
            )
    }
}
