// Stand-in for RongCloud IMKit (not served by any registry): MessageListAdapter, the chat's rows:
// each UiMessage is drawn by the first message item provider that takes it (the app's providers
// first, see ConversationConfig); the provider's index is the row's view type.
package io.rong.imkit.conversation;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

public class MessageListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /** Click types reported to the IViewProviderListener. */
    public static final int CLICK_CONTENT = 1;
    public static final int CLICK_PORTRAIT = 2;
    public static final int CLICK_WARNING = 3;
    public static final int LONG_CLICK_CONTENT = 4;
    public static final int LONG_CLICK_PORTRAIT = 5;

    protected final List<UiMessage> mDataList = new ArrayList<>();
    protected final IViewProviderListener<UiMessage> mListener;
    private List<IMessageProvider> providers = RongConfigCenter.conversationConfig().getMessageListProvider();

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        mListener = listener;
    }

    public void setDataCollection(List<UiMessage> data) {
        providers = RongConfigCenter.conversationConfig().getMessageListProvider();
        mDataList.clear();
        if (data != null) mDataList.addAll(data);
        notifyDataSetChanged();
    }

    public List<UiMessage> getData() { return mDataList; }

    public UiMessage getItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() { return mDataList.size(); }

    @Override
    public int getItemViewType(int position) {
        UiMessage m = mDataList.get(position);
        for (int i = 0; i < providers.size(); i++) {
            try {
                if (providers.get(i).isItemViewType(m)) return i;
            } catch (RuntimeException ignored) {
            }
        }
        return providers.size() - 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providers.get(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int type = getItemViewType(position);
        providers.get(type).bindViewHolder(holder, mDataList.get(position), position, mDataList, mListener);
    }
}
