/*
 * Wraps one XPopup.Builder per PopupBuilder instance and gives it the method names callers use.
 * Option methods set a flag on that builder and return the same PopupBuilder, so calls can be
 * chained. They take effect only if they are made before an as... method builds the popup from the
 * builder. Every alias forwards to one canonical method, so a change to asConfirm, asCustom or
 * another canonical method changes all of its aliases too. No method here shows anything: each one
 * returns the popup view, and the caller must call show() on it.
 */
package popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.InputConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * The app's front to XPopup: `PopupHelper.PopupBuilder(context)` is an `XPopup.Builder`. The option
 * methods return the builder; the `as...` methods (and the other names callers use for them) make
 * the popup, which is shown with `show()`.
 */
object PopupHelper {

    open class PopupBuilder(context: Context) {
        /**
         * Option calls collect their settings on this builder, and each as... method reads them
         * when it builds a popup. For that reason, create a new PopupBuilder for each popup rather
         * than reusing one with leftover settings.
         */
        private val builder = XPopup.Builder(context)

        // Options.

        fun dismissOnBackPressed(dismiss: Boolean): PopupBuilder = apply { builder.dismissOnBackPressed(dismiss) }

        /**
         * This alias and setCancelable both forward to dismissOnBackPressed, so both settings end
         * up in the same place.
         */
        fun setDismissOnBackPressed(dismiss: Boolean): PopupBuilder = dismissOnBackPressed(dismiss)

        /**
         * Despite its name, this only controls the back button. Whether a touch outside dismisses
         * the popup is a separate setting, made through dismissOnTouchOutside or its aliases.
         */
        fun setCancelable(cancelable: Boolean): PopupBuilder = dismissOnBackPressed(cancelable)

        fun dismissOnTouchOutside(dismiss: Boolean): PopupBuilder = apply { builder.dismissOnTouchOutside(dismiss) }

        fun setDismissOnTouchOutside(dismiss: Boolean): PopupBuilder = dismissOnTouchOutside(dismiss)

        /**
         * This is the same setting as dismissOnTouchOutside. If it is passed false, a tap outside
         * leaves the popup open.
         */
        fun setCanceledOnTouchOutside(cancel: Boolean): PopupBuilder = dismissOnTouchOutside(cancel)

        fun isDestroyOnDismiss(destroy: Boolean): PopupBuilder = apply { builder.isDestroyOnDismiss(destroy) }

        fun hasShadowBg(hasShadowBg: Boolean): PopupBuilder = apply { builder.hasShadowBg(hasShadowBg) }

        fun enableDrag(enableDrag: Boolean): PopupBuilder = apply { builder.enableDrag(enableDrag) }

        /**
         * Sets the view that attach-style popups are placed against. Call it before asAttachList,
         * because that method takes no anchor of its own.
         */
        fun atView(view: View): PopupBuilder = apply { builder.atView(view) }

        fun setPopupCallback(callback: XPopupCallback?): PopupBuilder = apply { builder.setPopupCallback(callback) }

        /**
         * Same as setPopupCallback. Passing null is forwarded to XPopup unchanged.
         */
        fun listener(callback: XPopupCallback?): PopupBuilder = setPopupCallback(callback)

        // A popup of the caller's own.

        fun <T : BasePopupView> asCustom(popup: T): T = builder.asCustom(popup)

        /**
         * Each alias returns exactly what asCustom returns, typed as the caller's own subclass T.
         * Callers therefore keep access to their popup's own methods without a cast.
         */
        fun <T : BasePopupView> setPopup(popup: T): T = asCustom(popup)

        fun <T : BasePopupView> withPopup(popup: T): T = asCustom(popup)

        fun <T : BasePopupView> setCustomPopup(popup: T): T = asCustom(popup)

        fun <T : BasePopupView> custom(popup: T): T = asCustom(popup)

        fun <T : BasePopupView> withContent(popup: T): T = asCustom(popup)

        // Confirm dialog: title, content, button texts, listeners, whether the cancel button is hidden.

        fun asConfirm(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView =
            builder.asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        /**
         * This short form passes only the title, the content and the confirm listener. Button
         * texts are left to XPopup's defaults, and there is no cancel listener.
         */
        fun asConfirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            builder.asConfirm(title, content, confirmListener)

        /**
         * Same as the seven-argument asConfirm. The arguments are forwarded in the same order, so
         * two CharSequence parameters swapped here would compile but show the wrong text.
         */
        fun confirm(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        /**
         * Same as the three-argument asConfirm.
         */
        fun confirm(title: CharSequence?, content: CharSequence?, confirmListener: OnConfirmListener?): ConfirmPopupView =
            asConfirm(title, content, confirmListener)

        /**
         * Same as the seven-argument asConfirm, under another name callers use.
         */
        fun createConfirm(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        /**
         * Same as the seven-argument asConfirm, under another name callers use.
         */
        fun confirmDialog(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        /**
         * Same as the seven-argument asConfirm, even though the name suggests a message with no
         * buttons. The cancel button is shown unless isHideCancel is true.
         */
        fun message(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        /**
         * Same as the seven-argument asConfirm, under another name callers use.
         */
        fun setDialog(
            title: CharSequence?, content: CharSequence?,
            cancelText: CharSequence?, confirmText: CharSequence?,
            confirmListener: OnConfirmListener?, cancelListener: OnCancelListener?,
            isHideCancel: Boolean
        ): ConfirmPopupView = asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isHideCancel)

        // Text input dialog.

        fun asInputConfirm(
            title: CharSequence?, content: CharSequence?, inputContent: CharSequence?,
            confirmListener: OnInputConfirmListener?
        ): InputConfirmPopupView = builder.asInputConfirm(title, content, inputContent, confirmListener)

        /**
         * Unlike asInputConfirm, this passes null as the starting input text. The caller's third
         * argument goes into the next slot of XPopup's five-argument asInputConfirm.
         */
        fun showInput(
            title: CharSequence?, content: CharSequence?, hint: CharSequence?,
            confirmListener: OnInputConfirmListener?
        ): InputConfirmPopupView = builder.asInputConfirm(title, content, null, hint, confirmListener)

        // Lists.

        fun asCenterList(title: CharSequence?, data: Array<String>, selectListener: OnSelectListener?): CenterListPopupView =
            builder.asCenterList(title, data, selectListener)

        /**
         * Same as asCenterList. The selection listener receives the index and text of the chosen
         * entry in data.
         */
        fun list(title: CharSequence?, data: Array<String>, selectListener: OnSelectListener?): CenterListPopupView =
            asCenterList(title, data, selectListener)

        /**
         * iconIds may be null, which gives a text-only list.
         */
        fun asAttachList(data: Array<String>, iconIds: IntArray?, selectListener: OnSelectListener?): AttachListPopupView =
            builder.asAttachList(data, iconIds, selectListener)

        /**
         * The two layout ids replace XPopup's default list layout and item layout for this popup
         * only.
         */
        fun asAttachList(data: Array<String>, iconIds: IntArray?, selectListener: OnSelectListener?, bindLayoutId: Int, bindItemLayoutId: Int): AttachListPopupView =
            builder.asAttachList(data, iconIds, selectListener, bindLayoutId, bindItemLayoutId)

        // Image viewer and loading.

        fun asImageViewer(srcView: ImageView, url: Any?, imageLoader: XPopupImageLoader): ImageViewerPopupView =
            builder.asImageViewer(srcView, url, imageLoader)

        /**
         * The title is forwarded unchanged and may be null.
         */
        fun asLoading(title: CharSequence?): LoadingPopupView = builder.asLoading(title)

        /**
         * Same as asLoading(null), a loading popup with no title.
         */
        fun asLoading(): LoadingPopupView = builder.asLoading(null)
    }

    /** Same builder, under the second name callers use. */
    class Builder(context: Context) : PopupBuilder(context)
}
