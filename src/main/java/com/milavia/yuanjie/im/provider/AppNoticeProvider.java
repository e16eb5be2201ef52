package com.milavia.yuanjie.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * Shared row for the app's text-like message types: one TextView built in code showing
 * {@link #textOf}. A notice ({@code centered}) is a grey rounded line in the middle of the chat
 * with no portrait, bubble, spinner or read state; otherwise the text sits in the sender's bubble
 * next to the portrait, white on the sent side and black on the received side, like plain text
 * messages. The summary in the conversation list is {@link #summaryOf}, without the sender's name.
 */
public abstract class AppNoticeProvider<T extends MessageContent> extends BaseMessageItemProvider<T> {
    private final Class<T> type;
    private final boolean centered;

    protected AppNoticeProvider(Class<T> type, boolean centered) {
        this.type = type;
        this.centered = centered;
        // Set here, before any row is drawn; subclasses may change mConfig again after calling
        // super.
        mConfig.showSummaryWithName = false;
        mConfig.showReadState = false;
        // A notice drops every per-message decoration, leaving just the grey text centred in the
        // list.
        if (centered) {
            mConfig.showPortrait = false;
            mConfig.centerInHorizontal = true;
            mConfig.showContentBubble = false;
            mConfig.showProgress = false;
            mConfig.showWarning = false;
        } else {
            // Bubble rows follow the normal text-message layout with portrait and bubble.
            mConfig.showPortrait = true;
            mConfig.centerInHorizontal = false;
            mConfig.showContentBubble = true;
        }
    }

    /** The text the row shows. */
    protected abstract CharSequence textOf(T content);

    /** The conversation-list line; the row's text unless a subclass says otherwise. */
    protected CharSequence summaryOf(T content) {
        return textOf(content);
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        // isInstance also matches subclasses of type and is false for null content.
        return type.isInstance(messageContent);
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        TextView tv = new TextView(ctx);
        // Colour and background are fixed at creation for notices, because they do not depend on
        // message direction.
        if (centered) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(Color.parseColor("#999999"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(dp(ctx, 10), dp(ctx, 4), dp(ctx, 10), dp(ctx, 4));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(ctx, 4));
            bg.setColor(Color.parseColor("#E8E8E8"));
            tv.setBackground(bg);
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Caps the bubble width so long text wraps instead of stretching the row.
            tv.setMaxWidth(dp(ctx, 240));
        }
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(ctx, tv);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        View v = holder.getConvertView();
        // The holder's view is the TextView built in onCreateMessageContentViewHolder; any other
        // view is left untouched instead of being cast.
        if (!(v instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) v;
        // Null content shows as empty text, which for a notice hides the row.
        CharSequence text = content == null ? "" : textOf(content);
        tv.setText(text);
        // An empty notice (EmptyLayoutNotify without text) takes no room.
        tv.setVisibility(centered && TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        if (!centered) {
            boolean received = uiMessage.getMessageDirection() == Message.MessageDirection.RECEIVE;
            // Colour is set on every bind, not at creation, because a recycled row can move
            // between sent and received messages.
            tv.setTextColor(received ? Color.BLACK : Color.WHITE);
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, T content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Taps are not consumed by default; subclasses return true when they handle one.
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, T content) {
        CharSequence s = content == null ? null : summaryOf(content);
        // A null content or null summary becomes an empty line, since SpannableString needs a
        // non-null source.
        return new SpannableString(s == null ? "" : s);
    }
}
