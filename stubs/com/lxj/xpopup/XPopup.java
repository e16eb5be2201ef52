// Stand-in for XPopup (com.lxj:xpopup), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

/** Entry point: {@code new XPopup.Builder(context)...asCustom(popup).show()}. */
public class XPopup {
    private XPopup() {
    }

    /** Collects options, then hands them to the popup made by one of the {@code as...} methods. */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean isDismissOnBackPressed) {
            popupInfo.isDismissOnBackPressed = isDismissOnBackPressed;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean isDismissOnTouchOutside) {
            popupInfo.isDismissOnTouchOutside = isDismissOnTouchOutside;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            popupInfo.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            popupInfo.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder enableDrag(boolean enableDrag) {
            popupInfo.enableDrag = enableDrag;
            return this;
        }

        /** Places the popup just below {@code atView}. */
        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder setPopupCallback(XPopupCallback callback) {
            popupInfo.xPopupCallback = callback;
            return this;
        }

        /** Gives the options to {@code popup} and returns it; call {@code show()} on it. */
        public <T extends BasePopupView> T asCustom(T popup) {
            popup.popupInfo = popupInfo;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context)
                    .setTitleContent(title, content)
                    .setCancelText(cancelBtnText)
                    .setConfirmText(confirmBtnText)
                    .setListener(confirmListener, cancelListener)
                    .setHideCancel(isHideCancel);
            return asCustom(popup);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    CharSequence inputContent, CharSequence hint,
                                                    OnInputConfirmListener confirmListener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context)
                    .setTitleContent(title, content, hint)
                    .setInputContent(inputContent)
                    .setListener(confirmListener, null);
            return asCustom(popup);
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content,
                                                    CharSequence inputContent, OnInputConfirmListener confirmListener) {
            return asInputConfirm(title, content, inputContent, null, confirmListener);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return asCustom(new CenterListPopupView(context).setStringData(title, data).setOnSelectListener(selectListener));
        }

        /** A list shown below the view given to {@link #atView(View)}. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            return asCustom(new AttachListPopupView(context).setStringData(data, iconIds).setOnSelectListener(selectListener));
        }

        /** With custom list and item layouts; 0 keeps the built-in ones, which is all this stand-in has. */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener,
                                                int bindLayoutId, int bindItemLayoutId) {
            // The bindLayoutId and bindItemLayoutId arguments are ignored here, whereas XPopup
            // uses nonzero ids as the layouts of the list and its items.
            return asAttachList(data, iconIds, selectListener);
        }

        public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
            return asCustom(new ImageViewerPopupView(context).setSingleSrcView(srcView, url).setXPopupImageLoader(imageLoader));
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return asCustom(new LoadingPopupView(context).setTitle(title));
        }
    }
}
