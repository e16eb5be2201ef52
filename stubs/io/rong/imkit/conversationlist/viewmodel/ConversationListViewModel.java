// Stand-in for RongCloud IMKit (not served by any registry): ConversationListViewModel, what the
// conversation list fragment observes: the rows (conversationListLiveData), the connection notice
// banner (noticeContentLiveData) and refresh/load-more end events (refreshEventLiveData). It
// reloads from the IM client's store whenever the store changes (a message sent or received, a
// read, a top flag...), when user infos are refreshed, and when asked (getConversationList).
// The app's FixConversationListViewModel extends it (constructor taking the Application).
package io.rong.imkit.conversationlist.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.conversationlist.model.SingleConversation;
import io.rong.imkit.event.Event;
import io.rong.imkit.model.NoticeContent;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.widget.refresh.constant.RefreshState;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationListViewModel extends AndroidViewModel {
    protected final MediatorLiveData<List<BaseUiConversation>> mConversationListLiveData = new MediatorLiveData<>();
    protected final MutableLiveData<NoticeContent> mNoticeContentLiveData = new MutableLiveData<>();
    protected final MutableLiveData<Event.RefreshEvent> mRefreshEventLiveData = new MutableLiveData<>();
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected Conversation.ConversationType[] mSupportedTypes = RongConfigCenter.conversationListConfig().getDataTypes();
    protected int mSizePerPage = RongConfigCenter.conversationListConfig().getConversationCountPerPage();
    protected int mShownCount;

    private final RongIMClient.StoreObserver storeObserver = (type, targetId) -> reload(false, false);
    private final RongUserInfoManager.UserDataObserver userObserver = info -> reload(false, false);
    private final RongIMClient.ConnectionStatusListener statusListener = this::onConnectionStatusChange;

    public ConversationListViewModel(@NonNull Application application) {
        super(application);
        RongIMClient.addStoreObserver(storeObserver);
        RongIMClient.addConnectionStatusListener(statusListener);
        RongUserInfoManager.getInstance().addUserDataObserver(userObserver);
        onConnectionStatusChange(RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    /**
     * Reloads the list after delayTime ms. loadMore asks for one page more; isEventManual (a
     * user's pull) ends the refresh or load-more spinner afterwards.
     */
    public void getConversationList(final boolean loadMore, final boolean isEventManual, long delayTime) {
        Runnable r = () -> reload(loadMore, isEventManual);
        if (delayTime > 0) mHandler.postDelayed(r, delayTime);
        else mHandler.post(r);
    }

    protected void reload(final boolean loadMore, final boolean isEventManual) {
        int count = loadMore ? mShownCount + mSizePerPage : Math.max(mShownCount, mSizePerPage);
        RongIMClient.getInstance().getConversationListByPage(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<BaseUiConversation> rows = new ArrayList<>();
                if (conversations != null) {
                    for (Conversation c : conversations) rows.add(createUiConversation(c));
                }
                mShownCount = rows.size();
                mConversationListLiveData.setValue(rows);
                if (isEventManual) {
                    mRefreshEventLiveData.setValue(new Event.RefreshEvent(
                            loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (isEventManual) {
                    mRefreshEventLiveData.setValue(new Event.RefreshEvent(
                            loadMore ? RefreshState.LoadFinish : RefreshState.RefreshFinish));
                }
            }
        }, 0, count, mSupportedTypes);
    }

    /** One list row for a conversation; override to show other row types. */
    protected BaseUiConversation createUiConversation(Conversation conversation) {
        // Every conversation becomes a SingleConversation row in this stub, whatever its type,
        // unlike IMKit, which builds a GroupConversation row for group conversations.
        return new SingleConversation(getApplication(), conversation);
    }

    protected void onConnectionStatusChange(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        NoticeContent n = new NoticeContent();
        if (status == null) return;
        switch (status) {
            case NETWORK_UNAVAILABLE:
                n.setContent("当前网络不可用");
                n.setShowNotice(true);
                n.setLevel(NoticeContent.NoticeLevel.ERROR);
                break;
            case CONNECTING:
                n.setContent("连接中...");
                n.setShowNotice(true);
                n.setLevel(NoticeContent.NoticeLevel.NORMAL);
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                n.setContent("您的帐号在其他设备登录");
                n.setShowNotice(true);
                n.setLevel(NoticeContent.NoticeLevel.ERROR);
                break;
            case TOKEN_INCORRECT:
            case CONN_USER_BLOCKED:
                n.setContent("连接已断开");
                n.setShowNotice(true);
                n.setLevel(NoticeContent.NoticeLevel.ERROR);
                break;
            default:
                n.setShowNotice(false);
                break;
        }
        mNoticeContentLiveData.setValue(n);
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) reload(false, false);
    }

    public MediatorLiveData<List<BaseUiConversation>> getConversationListLiveData() { return mConversationListLiveData; }

    public LiveData<NoticeContent> getNoticeContentLiveData() { return mNoticeContentLiveData; }

    public LiveData<Event.RefreshEvent> getRefreshEventLiveData() { return mRefreshEventLiveData; }

    @Override
    protected void onCleared() {
        super.onCleared();
        RongIMClient.removeStoreObserver(storeObserver);
        RongIMClient.removeConnectionStatusListener(statusListener);
        RongUserInfoManager.getInstance().removeUserDataObserver(userObserver);
        mHandler.removeCallbacksAndMessages(null);
    }
}
