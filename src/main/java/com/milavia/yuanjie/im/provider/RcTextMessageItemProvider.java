/*
 * Renders plain text chat messages in the message list and supplies their one-line conversation
 * summary. When a row is bound, the text colour follows the message direction and the styled text
 * is cached on the UiMessage. If that text must still be built, the asynchronous result is written
 * back to the same UiMessage. Click and long-click on the text are passed up to the parent view.
 * Whether read state is shown is fixed once, in the constructor.
 */
package com.milavia.yuanjie.im.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import io.rong.imkit.R;
import io.rong.imkit.conversation.extension.component.emoticon.AndroidEmoji;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.utils.TextViewUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

public class RcTextMessageItemProvider extends BaseMessageItemProvider<TextMessage> {
    public RcTextMessageItemProvider(int language) {
        // Only a language value of exactly 2 turns on read-state display for every message this
        // provider draws; any other value turns it off.
        if (language == 2){
            mConfig.showReadState = true;
        }else {
            mConfig.showReadState = false;
        }
    }

    @Override
    public boolean isMessageViewType(io.rong.imlib.model.MessageContent messageContent) {
        // Text messages whose isDestruct() is true are not matched, so this provider never draws
        // them.
        return messageContent instanceof TextMessage && !messageContent.isDestruct();
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_text_message_item, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, TextMessage content, final UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        final TextView view = holder.getView(R.id.rc_text);
        if (view == null) {
            return;
        }
        // Received messages get black text and sent ones white, so text stays readable on the two
        // bubble styles.
        if (uiMessage.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
            view.setTextColor(Color.parseColor("#000000"));
        } else {
            view.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // Under a right-to-left default locale the text is aligned to the view's end edge.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==   ViewCompat.LAYOUT_DIRECTION_RTL){
            view.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }

        // The message id is stored as the tag so the async callback can check that this view still
        // shows the same message.
        view.setTag(Integer.valueOf(uiMessage.getMessageId()));

        // The built text is cached on the UiMessage, so later binds of the same message skip
        // building it again. getSpannable's return value is cached at once and shown below. The
        // callback then swaps in the finished result.
        if (uiMessage.getContentSpannable() == null) {
            uiMessage.setContentSpannable(TextViewUtils.getSpannable(content.getContent(), new TextViewUtils.RegularCallBack() {
                @Override
                public void finish(SpannableStringBuilder result) {
                    uiMessage.setContentSpannable(result);
                    //防止viewholder复用导致内容错误
                    if (view.getTag().equals(uiMessage.getMessageId())) {
                        // post queues the setText on the view's thread, so the update runs on the
                        // UI thread whichever thread calls finish.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setText(uiMessage.getContentSpannable());
                            }
                        });
                    }
                }
            }));
        }
        view.setText(uiMessage.getContentSpannable());

        // The TextView would otherwise take the touch itself, so the click is forwarded to the
        // parent to trigger the row's own handler.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    ((View) viewParent).performClick();
                }
            }
        });
        // Returns the parent's long-click result, or false when the parent is not a View, so the
        // event can fall through.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ViewParent viewParent = view.getParent();
                if (viewParent instanceof View) {
                    return ((View) viewParent).performLongClick();
                }
                return false;
            }
        });
    }

    @Override
    public Spannable getSummarySpannable(final Context context, final TextMessage content) {
        // Null content or empty text gives an empty summary. Otherwise newlines become spaces and
        // the text is cut to 100 characters before emoji handling, so a 150-character message
        // keeps only its first 100.
        if (content != null && !TextUtils.isEmpty(content.getContent())) {
            String msg = content.getContent().replace("\n", " ");
            if (msg.length() > 100) {
                msg = msg.substring(0, 100);
            }
            SpannableString spannableString = new SpannableString(AndroidEmoji.ensure(msg));

            return spannableString;
        }
        return new SpannableString("");
    }

    @Override
    public boolean onItemClick(ViewHolder holder, TextMessage content, final UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves the click unhandled by this provider.
        return false;
    }

}
