package com.milavia.yuanjie.im.provider;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.milavia.yuanjie.im.CallMissedMessage;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;

/**
 * Draws CallMissedMessage in the sender's bubble: "[视频通话]" or "[语音通话]" and the message's text
 * ("未接来电" when it has none). A tap calls back: it posts "key_conversation_video_call" or
 * "key_conversation_voice_call", which the open chat answers by starting that kind of call.
 */
public class CallMissedProvider extends AppNoticeProvider<CallMissedMessage> {

    public CallMissedProvider() {
        super(CallMissedMessage.class, false);
        mConfig.showReadState = false;
        mConfig.showWarning = false;
    }

    private static boolean isAudio(CallMissedMessage content) {
        // Any mediaType other than "AUDIO" in any letter case, including null, counts as video.
        return "AUDIO".equalsIgnoreCase(content.getMediaType());
    }

    @Override
    protected CharSequence textOf(CallMissedMessage content) {
        // Example: mediaType "audio" with empty content gives "[语音通话] 未接来电".
        String what = content.getContent() == null || content.getContent().isEmpty() ? "未接来电" : content.getContent();
        return (isAudio(content) ? "[语音通话] " : "[视频通话] ") + what;
    }

    @Override
    protected CharSequence summaryOf(CallMissedMessage content) {
        return isAudio(content) ? "[未接语音通话]" : "[未接视频通话]";
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CallMissedMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // With no content the call kind is unknown, so nothing is posted and the tap is not
        // consumed.
        if (content == null) {
            return false;
        }
        LiveEventBus.get(isAudio(content) ? "key_conversation_voice_call" : "key_conversation_video_call")
                .post(true);
        // Returning true marks the tap as handled once the call request is posted.
        return true;
    }
}
