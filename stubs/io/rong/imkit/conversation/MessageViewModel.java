// Stand-in for RongCloud IMKit (not served by any registry): MessageViewModel, the messages of the
// open chat as UiMessages, oldest first (uiMessageLiveData). It shows the newest page, grows by a
// page on loadMore(), and reloads whenever the IM client's store changes for this chat (sent,
// received, status, deleted), clearing the chat's unread count while the chat is on screen.
package io.rong.imkit.conversation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.IMCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MessageViewModel extends AndroidViewModel {
    public static final int PAGE_SIZE = 20;

    protected final MutableLiveData<List<UiMessage>> mUiMessageLiveData = new MutableLiveData<>();
    protected Conversation.ConversationType mConversationType;
    protected String mTargetId;
    protected int mWindow = PAGE_SIZE;
    protected boolean mForeground;
    private final Map<Integer, UiMessage> uiCache = new HashMap<>();
    private int lastSize;

    private final RongIMClient.StoreObserver storeObserver = (type, targetId) -> {
        if (mTargetId == null) return;
        if (targetId == null || (targetId.equals(mTargetId) && type == mConversationType)) refreshAllMessage();
    };
    private final RongUserInfoManager.UserDataObserver userObserver = info -> refreshAllMessage();

    public MessageViewModel(@NonNull Application application) {
        super(application);
        RongIMClient.addStoreObserver(storeObserver);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
    }

    public void bindConversation(Conversation.ConversationType type, String targetId) {
        mConversationType = type == null ? Conversation.ConversationType.PRIVATE : type;
        mTargetId = targetId;
        mWindow = PAGE_SIZE;
        uiCache.clear();
        lastSize = 0;
        refreshAllMessage();
    }

    public Conversation.ConversationType getCurrentConversationType() { return mConversationType; }

    public String getCurrentConversationTargetId() { return mTargetId; }

    public LiveData<List<UiMessage>> getUiMessageLiveData() { return mUiMessageLiveData; }

    /** Shows one page more of older messages; false when there were no more. */
    public boolean loadMore() {
        int total = RongIMClient.getInstance().getMessagesNow(mConversationType, mTargetId).size();
        if (mWindow >= total) return false;
        mWindow += PAGE_SIZE;
        refreshAllMessage();
        return true;
    }

    /** Re-reads the shown window from the store. */
    public void refreshAllMessage() {
        if (mTargetId == null) return;
        List<Message> all = RongIMClient.getInstance().getMessagesNow(mConversationType, mTargetId);
        if (all.size() > lastSize && lastSize > 0) mWindow += all.size() - lastSize;
        lastSize = all.size();
        int from = Math.max(0, all.size() - mWindow);
        List<UiMessage> out = new ArrayList<>();
        Map<Integer, UiMessage> keep = new HashMap<>();
        for (int i = from; i < all.size(); i++) {
            Message m = all.get(i);
            UiMessage ui = uiCache.get(m.getMessageId());
            if (ui == null) ui = new UiMessage(m);
            else ui.setMessage(m);
            keep.put(m.getMessageId(), ui);
            out.add(ui);
        }
        uiCache.clear();
        uiCache.putAll(keep);
        mUiMessageLiveData.setValue(out);
        if (mForeground) clearUnread();
    }

    public void onResume() {
        mForeground = true;
        IMCenter.getInstance().setOpenConversation(mConversationType, mTargetId);
        clearUnread();
    }

    public void onPause() {
        mForeground = false;
        if (IMCenter.getInstance().isOpen(mConversationType, mTargetId)) IMCenter.getInstance().setOpenConversation(null, null);
    }

    private void clearUnread() {
        if (mTargetId != null && RongIMClient.getInstance().getUnreadCountNow(mConversationType, mTargetId) > 0) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        RongIMClient.removeStoreObserver(storeObserver);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
    }
}
