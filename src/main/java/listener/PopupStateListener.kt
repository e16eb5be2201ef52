package listener

import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * Told when a popup shows and when it is dismissed: XPopup's [XPopupCallback], under the name the
 * popup builders' `listener(...)` callers use.
 */
interface PopupStateListener : XPopupCallback
