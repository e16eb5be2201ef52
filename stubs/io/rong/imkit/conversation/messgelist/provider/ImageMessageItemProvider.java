// Stand-in for RongCloud IMKit (not served by any registry): the kit's image row: the picture
// (remote URL, else the local file) through the kit image engine; a tap opens it in a viewer app.
// Summary "[图片]".
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

public class ImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {

    public ImageMessageItemProvider() {
        mConfig.showContentBubble = false;
    }

    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        ImageView iv = new ImageView(parent.getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = dp(parent.getContext(), 120);
        iv.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new ViewHolder(parent.getContext(), iv);
    }

    static Uri pictureOf(ImageMessage m) {
        if (m.getRemoteUri() != null) return m.getRemoteUri();
        if (m.getLocalUri() != null) return m.getLocalUri();
        return m.getThumUri();
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ImageMessage content,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        ImageView iv = (ImageView) holder.getConvertView();
        iv.setImageDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        Uri u = pictureOf(content);
        if (u != null) {
            try {
                RongConfigCenter.featureConfig().getKitImageEngine().loadImage(holder.getContext(), u.toString(), iv);
            } catch (RuntimeException ignored) {
            }
        }
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ImageMessage content, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        Uri u = pictureOf(content);
        if (u == null) return false;
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(u, "image/*");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            holder.getContext().startActivity(i);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    protected boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof ImageMessage && !messageContent.isDestruct();
    }

    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage imageMessage) {
        return new SpannableString("[图片]");
    }
}
