// Stand-in for RongCloud IMKit (not served by any registry): the last-resort row for a message no
// provider draws (an app message type registered without a provider, or an unregistered type):
// a grey centred line with its summary. Its summary is the content's "content"/"message" text
// when the JSON has one, else "[消息]".
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.UnknownMessage;

public class UnknownMessageItemProvider extends BaseMessageItemProvider<MessageContent> {

    public UnknownMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        mConfig.showWarning = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return InformationNotificationMessageItemProvider.noticeHolder(parent);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        CharSequence s = content instanceof UnknownMessage
                ? "[当前版本暂不支持查看此消息]"
                : RongConfigCenter.conversationConfig().getMessageSummary(holder.getContext(), content);
        ((TextView) holder.getConvertView()).setText(s);
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return true;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent content) {
        if (content == null) return new SpannableString("");
        try {
            byte[] data = content.encode();
            JSONObject o = new JSONObject(new String(data, StandardCharsets.UTF_8));
            for (String k : new String[]{"content", "message", "text", "title"}) {
                String v = o.optString(k, "");
                if (!v.isEmpty() && !v.startsWith("{")) return new SpannableString(v);
            }
        } catch (Exception ignored) {
        }
        return new SpannableString("[消息]");
    }
}
