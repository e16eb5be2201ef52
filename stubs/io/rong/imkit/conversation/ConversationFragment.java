// Stand-in for RongCloud IMKit (not served by any registry): ConversationFragment, the chat page
// the app hosts (its FixCustomConversationFragment extends it inside ConversationActivity). Built
// in code: a pull-to-refresh message list (older pages on pull) drawn by the message item
// providers, and the RongExtension input bar whose send button sends a TextMessage. The chat is
// taken from the arguments "targetId" and "ConversationType" (lowercase type name), else from the
// activity intent's "targetId"/"clientId" and "ConversationType". While resumed the chat counts as
// open: arriving messages are marked read at once. A failed message's "!" resends it.
package io.rong.imkit.conversation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.refresh.SmartRefreshLayout;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;

public class ConversationFragment extends Fragment implements IViewProviderListener<UiMessage> {
    protected String mTargetId;
    protected Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    protected Bundle mBundle;
    protected MessageViewModel mMessageViewModel;
    protected MessageListAdapter mAdapter;
    protected RecyclerView mList;
    protected LinearLayoutManager mLinearLayoutManager;
    protected SmartRefreshLayout mRefreshLayout;
    protected RongExtension mRongExtension;
    private int lastCount;

    public ConversationFragment() {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context c = inflater.getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F2F2F2"));
        mRefreshLayout = new SmartRefreshLayout(c);
        mRefreshLayout.setEnableLoadMore(false);
        mList = new RecyclerView(c);
        mRefreshLayout.addView(mList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mRefreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mRongExtension = new RongExtension(c);
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setStackFromEnd(true);
        mList.setLayoutManager(mLinearLayoutManager);
        mAdapter = onResolveAdapter();
        mList.setAdapter(mAdapter);
        mMessageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        mMessageViewModel.getUiMessageLiveData().observe(getViewLifecycleOwner(), this::onMessagesChanged);
        mRefreshLayout.setOnRefreshListener(layout -> {
            mMessageViewModel.loadMore();
            layout.finishRefresh();
        });

        Bundle args = getArguments();
        String targetId = args == null ? null : args.getString(RouteUtils.TARGET_ID);
        String type = args == null ? null : args.getString(RouteUtils.CONVERSATION_TYPE);
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        if (targetId == null && intent != null) {
            targetId = intent.getStringExtra(RouteUtils.TARGET_ID);
            if (targetId == null) targetId = intent.getStringExtra(RouteUtils.CLIENT_ID);
        }
        if (type == null && intent != null) type = intent.getStringExtra(RouteUtils.CONVERSATION_TYPE);
        if (targetId != null && !targetId.isEmpty()) {
            initConversation(targetId, Conversation.ConversationType.fromName(type), args);
        }
    }

    /** The adapter of the message list; override to supply another. */
    protected MessageListAdapter onResolveAdapter() {
        return new MessageListAdapter(this);
    }

    /** Shows the given chat (also callable later to switch chats). */
    public void initConversation(String targetId, Conversation.ConversationType conversationType, Bundle bundle) {
        mTargetId = targetId;
        mConversationType = conversationType == null ? Conversation.ConversationType.PRIVATE : conversationType;
        mBundle = bundle;
        lastCount = 0;
        mRongExtension.bindToConversation(this, mConversationType, targetId);
        mMessageViewModel.bindConversation(mConversationType, targetId);
        if (isResumed()) mMessageViewModel.onResume();
    }

    protected void onMessagesChanged(List<UiMessage> messages) {
        boolean grew = messages != null && messages.size() > lastCount;
        boolean atBottom = !mList.canScrollVertically(1);
        mAdapter.setDataCollection(messages);
        if (messages != null && !messages.isEmpty() && (lastCount == 0 || (grew && (atBottom || isLastSentByMe(messages))))) {
            mList.scrollToPosition(messages.size() - 1);
        }
        lastCount = messages == null ? 0 : messages.size();
    }

    private static boolean isLastSentByMe(List<UiMessage> list) {
        return list.get(list.size() - 1).getMessageDirection() == Message.MessageDirection.SEND;
    }

    public String getTargetId() { return mTargetId; }

    public Conversation.ConversationType getConversationType() { return mConversationType; }

    public RongExtension getRongExtension() { return mRongExtension; }

    @Override
    public void onResume() {
        super.onResume();
        if (mMessageViewModel != null && mTargetId != null) mMessageViewModel.onResume();
    }

    @Override
    public void onPause() {
        if (mMessageViewModel != null) mMessageViewModel.onPause();
        super.onPause();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (mRongExtension != null && mRongExtension.onActivityPluginResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ---- row clicks (IViewProviderListener)

    @Override
    public void onViewClick(int clickType, UiMessage data) {
        Message m = data.getMessage();
        RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
        switch (clickType) {
            case MessageListAdapter.CLICK_WARNING:
                resend(m);
                break;
            case MessageListAdapter.CLICK_PORTRAIT:
                if (l != null) l.onUserPortraitClick(getContext(), m.getConversationType(), data.getUserInfo(), m.getSenderUserId());
                break;
            case MessageListAdapter.CLICK_CONTENT:
                if (l != null) l.onMessageClick(getContext(), mList, m);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onViewLongClick(int clickType, UiMessage data) {
        RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
        return l != null && l.onMessageLongClick(getContext(), mList, data.getMessage());
    }

    /** Sends a failed message again (as a new message; the failed one is removed). */
    protected void resend(Message failed) {
        if (failed == null || failed.getContent() == null) return;
        IMCenter.getInstance().deleteMessages(failed.getConversationType(), failed.getTargetId(),
                new int[]{failed.getMessageId()}, null);
        Message again = Message.obtain(failed.getTargetId(), failed.getConversationType(), failed.getContent());
        if (failed.getContent() instanceof MediaMessageContent || failed.getContent() instanceof ImageMessage) {
            IMCenter.getInstance().sendMediaMessage(again, null, null, null);
        } else {
            IMCenter.getInstance().sendMessage(again, null, null, null);
        }
    }
}
