// Stand-in for RongCloud IMKit (not served by any registry): IMessageProvider, one kind of chat
// row: whether it draws a message, its view holder and binding, and the message's summary text
// for the conversation list.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

public interface IMessageProvider<T extends MessageContent> {
    boolean isItemViewType(UiMessage item);

    ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
                        IViewProviderListener<UiMessage> listener);

    boolean isSummaryType(MessageContent messageContent);

    Spannable getSummarySpannable(Context context, T t);

    boolean showSummaryWithName();
}
