// Stand-in for RongCloud IMKit (not served by any registry): BaseMessageItemProvider, the base of
// every message item provider (the app's im/provider classes extend it). It builds the row frame
// in code (time line, portraits, sender name, bubble, sending spinner, failed mark, read state)
// following mConfig, puts the subclass's content view (onCreateMessageContentViewHolder) in the
// bubble, binds it (bindMessageContentViewHolder) and routes clicks (onItemClick, else the list).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.MessageListAdapter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> implements IMessageProvider<T> {
    /** Rows further apart than this show a time line above them. */
    private static final long TIME_GAP_MS = 3 * 60 * 1000L;

    protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

    public BaseMessageItemProvider() {}

    /** The frame's views, held by the frame's ViewHolder. */
    public static class FrameHolder extends ViewHolder {
        public final TextView time;
        public final LinearLayout row;
        public final ImageView leftPortrait;
        public final ImageView rightPortrait;
        public final LinearLayout column;
        public final TextView name;
        public final LinearLayout contentRow;
        public final ProgressBar progress;
        public final TextView warning;
        public final FrameLayout content;
        public final TextView readState;
        public ViewHolder contentHolder;

        FrameHolder(Context context, LinearLayout root, TextView time, LinearLayout row, ImageView leftPortrait,
                    ImageView rightPortrait, LinearLayout column, TextView name, LinearLayout contentRow,
                    ProgressBar progress, TextView warning, FrameLayout content, TextView readState) {
            super(context, root);
            this.time = time;
            this.row = row;
            this.leftPortrait = leftPortrait;
            this.rightPortrait = rightPortrait;
            this.column = column;
            this.name = name;
            this.contentRow = contentRow;
            this.progress = progress;
            this.warning = warning;
            this.content = content;
            this.readState = readState;
        }
    }

    // ---- what subclasses provide

    protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t,
                                                         UiMessage uiMessage, int position, List<UiMessage> list,
                                                         IViewProviderListener<UiMessage> listener);

    protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
                                           List<UiMessage> list, IViewProviderListener<UiMessage> listener);

    protected boolean onItemLongClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
                                      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return false;
    }

    protected abstract boolean isMessageViewType(MessageContent messageContent);

    @Override
    public abstract android.text.Spannable getSummarySpannable(Context context, T t);

    // ---- IMessageProvider

    @Override
    public boolean isItemViewType(UiMessage item) {
        return item != null && item.getMessage() != null && isMessageViewType(item.getMessage().getContent());
    }

    @Override
    public boolean isSummaryType(MessageContent messageContent) {
        return isMessageViewType(messageContent);
    }

    @Override
    public boolean showSummaryWithName() {
        return mConfig.showSummaryWithName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(dp(ctx, 10), dp(ctx, 6), dp(ctx, 10), dp(ctx, 6));

        TextView time = new TextView(ctx);
        time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        time.setTextColor(Color.parseColor("#999999"));
        time.setGravity(Gravity.CENTER);
        time.setPadding(0, dp(ctx, 4), 0, dp(ctx, 6));
        root.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView left = portrait(ctx);
        row.addView(left, portraitParams(ctx, true));

        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams colLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(column, colLp);

        TextView name = new TextView(ctx);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        name.setTextColor(Color.parseColor("#999999"));
        column.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout contentRow = new LinearLayout(ctx);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setGravity(Gravity.CENTER_VERTICAL);
        column.addView(contentRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ProgressBar progress = new ProgressBar(ctx);
        progress.setIndeterminate(true);
        contentRow.addView(progress, new LinearLayout.LayoutParams(dp(ctx, 16), dp(ctx, 16)));

        TextView warning = new TextView(ctx);
        warning.setText("!");
        warning.setGravity(Gravity.CENTER);
        warning.setTextColor(Color.WHITE);
        GradientDrawable red = new GradientDrawable();
        red.setShape(GradientDrawable.OVAL);
        red.setColor(Color.parseColor("#F5475B"));
        warning.setBackground(red);
        LinearLayout.LayoutParams wLp = new LinearLayout.LayoutParams(dp(ctx, 18), dp(ctx, 18));
        wLp.rightMargin = dp(ctx, 4);
        contentRow.addView(warning, wLp);

        FrameLayout content = new FrameLayout(ctx);
        contentRow.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView readState = new TextView(ctx);
        readState.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        readState.setTextColor(Color.parseColor("#999999"));
        column.addView(readState, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView right = portrait(ctx);
        row.addView(right, portraitParams(ctx, false));

        FrameHolder holder = new FrameHolder(ctx, root, time, row, left, right, column, name, contentRow,
                progress, warning, content, readState);
        ViewHolder inner = onCreateMessageContentViewHolder(content, viewType);
        holder.contentHolder = inner;
        if (inner != null) {
            View v = inner.itemView;
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            // A match_parent content view would stretch the bubble across the row, so the bubble
            // wraps its content unless the content asks for a fixed size.
            int w = lp == null || lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width;
            int h = lp == null || lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            content.addView(v, new FrameLayout.LayoutParams(w, h));
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void bindViewHolder(final ViewHolder holder, final UiMessage uiMessage, final int position,
                               final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        if (!(holder instanceof FrameHolder)) {
            bindMessageContentViewHolder(holder, holder, (T) uiMessage.getContent(), uiMessage, position, list, listener);
            return;
        }
        final FrameHolder f = (FrameHolder) holder;
        Context ctx = f.getContext();
        Message msg = uiMessage.getMessage();
        boolean send = msg.getMessageDirection() == Message.MessageDirection.SEND;

        // time line
        boolean showTime = position == 0 || list == null || position > list.size() - 1
                || msg.getSentTime() - list.get(position - 1).getSentTime() > TIME_GAP_MS;
        f.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        if (showTime) f.time.setText(formatTime(msg.getSentTime()));

        // placement
        if (mConfig.centerInHorizontal) {
            f.leftPortrait.setVisibility(View.GONE);
            f.rightPortrait.setVisibility(View.GONE);
            f.column.setGravity(Gravity.CENTER_HORIZONTAL);
            f.contentRow.setGravity(Gravity.CENTER);
        } else {
            f.leftPortrait.setVisibility(!send && mConfig.showPortrait ? View.VISIBLE : send ? View.GONE : View.INVISIBLE);
            f.rightPortrait.setVisibility(send && mConfig.showPortrait ? View.VISIBLE : !send ? View.GONE : View.INVISIBLE);
            int g = send ? Gravity.END : Gravity.START;
            f.column.setGravity(g);
            f.contentRow.setGravity(g | Gravity.CENTER_VERTICAL);
        }
        ImageView portrait = send ? f.rightPortrait : f.leftPortrait;
        if (portrait.getVisibility() == View.VISIBLE) {
            portrait.setImageDrawable(new ColorDrawable(send ? Color.parseColor("#FFB3C1") : Color.parseColor("#B3D4FF")));
            String url = uiMessage.getUserInfo() == null || uiMessage.getUserInfo().getPortraitUri() == null
                    ? null : uiMessage.getUserInfo().getPortraitUri().toString();
            if (!TextUtils.isEmpty(url)) {
                try {
                    RongConfigCenter.featureConfig().getKitImageEngine().loadConversationPortrait(ctx, url, portrait, msg);
                } catch (RuntimeException ignored) {
                }
            }
            portrait.setOnClickListener(v -> {
                if (listener != null) listener.onViewClick(MessageListAdapter.CLICK_PORTRAIT, uiMessage);
            });
        }

        // sender name: only for received messages outside one-to-one chats
        boolean showName = !send && !mConfig.centerInHorizontal
                && msg.getConversationType() != Conversation.ConversationType.PRIVATE
                && msg.getConversationType() != Conversation.ConversationType.SYSTEM;
        f.name.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (showName) f.name.setText(uiMessage.getDisplayName());

        // bubble
        if (mConfig.showContentBubble && !mConfig.centerInHorizontal) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(dp(ctx, 8));
            if (send) {
                bubble.setColor(Color.parseColor("#FF5E7E"));
            } else {
                bubble.setColor(Color.WHITE);
                bubble.setStroke(1, Color.parseColor("#E5E5E5"));
            }
            f.content.setBackground(bubble);
            f.content.setPadding(dp(ctx, 10), dp(ctx, 8), dp(ctx, 10), dp(ctx, 8));
        } else {
            f.content.setBackground(null);
            f.content.setPadding(0, 0, 0, 0);
        }

        // status
        Message.SentStatus st = msg.getSentStatus();
        f.progress.setVisibility(send && mConfig.showProgress && st == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        f.warning.setVisibility(send && mConfig.showWarning && st == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        f.warning.setOnClickListener(v -> {
            if (listener != null) listener.onViewClick(MessageListAdapter.CLICK_WARNING, uiMessage);
        });
        boolean showRead = send && mConfig.showReadState && !mConfig.centerInHorizontal
                && (st == Message.SentStatus.SENT || st == Message.SentStatus.READ || st == Message.SentStatus.RECEIVED);
        f.readState.setVisibility(showRead ? View.VISIBLE : View.GONE);
        if (showRead) f.readState.setText(st == Message.SentStatus.READ ? "已读" : "未读");

        // content
        final T content = (T) uiMessage.getContent();
        final ViewHolder inner = f.contentHolder == null ? f : f.contentHolder;
        bindMessageContentViewHolder(inner, f, content, uiMessage, position, list, listener);
        f.content.setOnClickListener(v -> {
            if (!onItemClick(inner, content, uiMessage, position, list, listener) && listener != null) {
                listener.onViewClick(MessageListAdapter.CLICK_CONTENT, uiMessage);
            }
        });
        f.content.setOnLongClickListener(v -> onItemLongClick(inner, content, uiMessage, position, list, listener)
                || (listener != null && listener.onViewLongClick(MessageListAdapter.LONG_CLICK_CONTENT, uiMessage)));
    }

    // ---- helpers

    protected static int dp(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static ImageView portrait(Context ctx) {
        ImageView iv = new ImageView(ctx);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    private static LinearLayout.LayoutParams portraitParams(Context ctx, boolean left) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(ctx, 40), dp(ctx, 40));
        if (left) lp.rightMargin = dp(ctx, 8);
        else lp.leftMargin = dp(ctx, 8);
        return lp;
    }

    static String formatTime(long t) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        String pattern = now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == c.get(Calendar.DAY_OF_YEAR) ? "HH:mm"
                : now.get(Calendar.YEAR) == c.get(Calendar.YEAR) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(t));
    }
}
