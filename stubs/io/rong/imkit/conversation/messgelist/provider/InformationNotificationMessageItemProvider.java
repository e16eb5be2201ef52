// Stand-in for RongCloud IMKit (not served by any registry): the kit's grey centred notice line
// for InformationNotificationMessage; summary is the notice text.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

public class InformationNotificationMessageItemProvider extends BaseMessageItemProvider<InformationNotificationMessage> {

    public InformationNotificationMessageItemProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        mConfig.showWarning = false;
        mConfig.showSummaryWithName = false;
    }

    static ViewHolder noticeHolder(ViewGroup parent) {
        Context ctx = parent.getContext();
        TextView tv = new TextView(ctx);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setTextColor(Color.WHITE);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(ctx, 4));
        bg.setColor(Color.parseColor("#C8C8C8"));
        tv.setBackground(bg);
        tv.setPadding(dp(ctx, 8), dp(ctx, 3), dp(ctx, 8), dp(ctx, 3));
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(ctx, tv);
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        return noticeHolder(parent);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder,
                                                InformationNotificationMessage content, UiMessage uiMessage,
                                                int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ((TextView) holder.getConvertView()).setText(content.getMessage());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, InformationNotificationMessage content, UiMessage uiMessage,
                                  int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof InformationNotificationMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, InformationNotificationMessage m) {
        return new SpannableString(m == null || m.getMessage() == null ? "" : m.getMessage());
    }
}
