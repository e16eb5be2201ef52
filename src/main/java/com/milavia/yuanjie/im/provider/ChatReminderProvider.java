package com.milavia.yuanjie.im.provider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.milavia.yuanjie.im.ChatReminderMessage;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * Draws ChatReminderMessage, the tip suggesting a video call after a long chat, as a grey line in
 * the middle of the chat. A tap posts "key_conversation_video_call", which the open chat answers by
 * starting a video call with the partner.
 */
public class ChatReminderProvider extends AppNoticeProvider<ChatReminderMessage> {

    public ChatReminderProvider() {
        super(ChatReminderMessage.class, true);
    }

    @Override
    protected CharSequence textOf(ChatReminderMessage content) {
        return content.getSummary();
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ChatReminderMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        LiveEventBus.get("key_conversation_video_call").post(true);
        return true;
    }
}
