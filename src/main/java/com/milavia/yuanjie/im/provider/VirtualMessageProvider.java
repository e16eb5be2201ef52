/*
 * Draws VirtualMessageNotify messages in the message list as a bubble beside the sender's
 * portrait. It gives them a fixed summary label. Display options are set once in the constructor.
 * The bind step is empty, so each row shows the inflated layout unchanged.
 */
package com.milavia.yuanjie.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.milavia.yuanjie.im.VirtualMessageNotify;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class VirtualMessageProvider extends BaseMessageItemProvider<VirtualMessageNotify> {

    public VirtualMessageProvider() {
        super();
        // Portrait and content bubble are shown, the row is not centred, and read state, progress
        // and sender name in the summary are all off.
        mConfig.showPortrait = true;
        mConfig.centerInHorizontal = false;
        mConfig.showReadState = false;
        mConfig.showContentBubble = true;
        mConfig.showProgress = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof VirtualMessageNotify;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131559071, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, VirtualMessageNotify content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {

    }

    @Override
    public Spannable getSummarySpannable(Context context, VirtualMessageNotify content) {
        // Every message of this type gets the same summary whatever its content, and content is
        // never read, so null is accepted.
        Spannable summary = new SpannableString("[视频通话]");
        return summary;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, VirtualMessageNotify content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves clicks on this message unhandled here.
        return false;
    }
}
