// Stand-in for RongCloud CallKit (not served by any registry): the chat row of a call summary
// (CallSTerminateMessage): "通话时长 01:23", "已取消", "对方已拒绝", "未接听"...; a tap calls back
// with the same media type. Summary "[视频通话]" / "[语音通话]".
package io.rong.callkit;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import io.rong.calllib.RongCallCommon;
import io.rong.calllib.message.CallSTerminateMessage;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class CallEndMessageItemProvider extends BaseMessageItemProvider<CallSTerminateMessage> {

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // A bare TextView with an emoji prefix stands in for CallKit's inflated call-summary row
        // and its icon.
        TextView tv = new TextView(parent.getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(parent.getContext(), tv);
    }

    /** The text a summary shows. */
    public static String describe(CallSTerminateMessage m) {
        if (m.getDuration() > 0) {
            long s = m.getDuration() / 1000;
            return String.format(Locale.US, "通话时长 %02d:%02d", s / 60, s % 60);
        }
        RongCallCommon.CallDisconnectedReason r = m.getReason();
        if (r == null) return "通话结束";
        switch (r) {
            case CANCEL: return "已取消";
            case REJECT: return "已拒绝";
            case NO_RESPONSE: return "未接听";
            case BUSY_LINE: return "忙线中";
            case REMOTE_CANCEL: return "对方已取消";
            case REMOTE_REJECT: return "对方已拒绝";
            case REMOTE_NO_RESPONSE: return "对方未接听";
            case REMOTE_BUSY_LINE: return "对方忙线中";
            case NETWORK_ERROR:
            case REMOTE_NETWORK_ERROR: return "网络异常，通话结束";
            default: return "通话结束";
        }
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, CallSTerminateMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        TextView tv = (TextView) holder.getConvertView();
        tv.setTextColor(uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE ? Color.BLACK : Color.WHITE);
        String icon = content.getMediaType() == RongCallCommon.CallMediaType.VIDEO ? "📹 " : "📞 ";
        tv.setText(icon + describe(content));
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, CallSTerminateMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        RongCallKit.startSingleCall(holder.getContext(), uiMessage.getTargetId(),
                content.getMediaType() == RongCallCommon.CallMediaType.VIDEO
                        ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
        return true;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof CallSTerminateMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, CallSTerminateMessage m) {
        return new SpannableString(m != null && m.getMediaType() == RongCallCommon.CallMediaType.VIDEO ? "[视频通话]" : "[语音通话]");
    }
}
