// Stand-in for RongCloud IMKit (not served by any registry): the kit's own text row (the app may
// replace it with its RcTextMessageItemProvider): a TextView with links, black on the received
// bubble, white on the sent one; summary is the text.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setMaxWidth(dp(parent.getContext(), 240));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(parent.getContext(), tv);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage content,
                                                final UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        final TextView tv = (TextView) holder.getConvertView();
        tv.setTextColor(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE ? Color.BLACK : Color.WHITE);
        tv.setTag(uiMessage.getMessageId());
        if (uiMessage.getContentSpannable() == null) {
            uiMessage.setContentSpannable(TextViewUtils.getSpannable(content.getContent(), result -> {
                uiMessage.setContentSpannable(result);
                if (Integer.valueOf(uiMessage.getMessageId()).equals(tv.getTag())) {
                    tv.post(() -> tv.setText(uiMessage.getContentSpannable()));
                }
            }));
        }
        tv.setText(uiMessage.getContentSpannable());
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, TextMessage textMessage, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof TextMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, TextMessage textMessage) {
        String s = textMessage == null || textMessage.getContent() == null ? "" : textMessage.getContent().replace("\n", " ");
        if (s.length() > 100) s = s.substring(0, 100);
        return new SpannableString(AndroidEmoji.ensure(s));
    }
}
