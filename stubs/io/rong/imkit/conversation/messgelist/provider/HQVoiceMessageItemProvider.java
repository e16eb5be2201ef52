// Stand-in for RongCloud IMKit (not served by any registry): the kit's voice row for
// HQVoiceMessage: "▶ 12″", a tap plays or stops it. Summary "[语音]".
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;

public class HQVoiceMessageItemProvider extends BaseMessageItemProvider<HQVoiceMessage> {

    static ViewHolder voiceHolder(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setMinWidth(dp(parent.getContext(), 60));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(parent.getContext(), tv);
    }

    static void bindVoice(ViewHolder holder, UiMessage ui, Uri uri, int duration) {
        TextView tv = (TextView) holder.getConvertView();
        tv.setTextColor(ui.getMessageDirection() == Message.MessageDirection.RECEIVE ? Color.BLACK : Color.WHITE);
        tv.setText((AudioPlayer.isPlaying(uri) ? "■ " : "▶ ") + duration + "″");
    }

    static boolean play(ViewHolder holder, UiMessage ui, Uri uri, int duration) {
        TextView tv = (TextView) holder.getConvertView();
        boolean on = AudioPlayer.toggle(holder.getContext(), uri, () -> tv.post(() -> bindVoice(holder, ui, uri, duration)));
        ui.setPlaying(on);
        if (ui.getMessage().getReceivedStatus() != null) ui.getMessage().getReceivedStatus().setListened();
        bindVoice(holder, ui, uri, duration);
        return true;
    }

    static Uri uriOf(HQVoiceMessage m) {
        return m.getMediaUrl() != null ? m.getMediaUrl() : m.getLocalPath();
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return voiceHolder(parent);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, HQVoiceMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        bindVoice(holder, uiMessage, uriOf(content), content.getDuration());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, HQVoiceMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return play(holder, uiMessage, uriOf(content), content.getDuration());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof HQVoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, HQVoiceMessage m) {
        return new SpannableString("[语音]");
    }
}
