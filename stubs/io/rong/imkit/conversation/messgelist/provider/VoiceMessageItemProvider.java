// Stand-in for RongCloud IMKit (not served by any registry): the kit's voice row for
// VoiceMessage, drawn and played like HQVoiceMessage. Summary "[语音]".
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.VoiceMessage;

public class VoiceMessageItemProvider extends BaseMessageItemProvider<VoiceMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return HQVoiceMessageItemProvider.voiceHolder(parent);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, VoiceMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        HQVoiceMessageItemProvider.bindVoice(holder, uiMessage, content.getUri(), content.getDuration());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, VoiceMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return HQVoiceMessageItemProvider.play(holder, uiMessage, content.getUri(), content.getDuration());
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VoiceMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, VoiceMessage m) {
        return new SpannableString("[语音]");
    }
}
