// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: a plain stand-in that lets the code run. One-key login is never available here: every step reports code 1023, so the app falls back to SMS login.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * One-key login through the carrier. Without the carrier SDK nothing can be done: init, the
 * pre-check and the authorisation page all answer {@link #CODE_UNAVAILABLE} (on the main thread,
 * after the call returns), never 1022 / 1000, so callers fall back to SMS login.
 */
public class OneKeyLoginManager {
    /** The code every request gets here. */
    public static final int CODE_UNAVAILABLE = 1023;
    private static final String MESSAGE = "{\"innerCode\":-1,\"innerDesc\":\"one-key login is not available in this build\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private CheckBox privacyCheckBox;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (listener != null) {
            main.post(() -> listener.getInitStatus(CODE_UNAVAILABLE, MESSAGE));
        }
    }

    /** The pre-check: reports whether one-key login can be offered (never, here). */
    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            main.post(() -> listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MESSAGE));
        }
    }

    /** The look of the authorisation page; the page never opens here. */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** Would open the authorisation page; reports that it could not. {@code loginListener} is never called. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            main.post(() -> openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MESSAGE));
        }
    }

    /**
     * Empty because no page ever opens here; the real SDK closes its authorisation page.
     */
    public void finishAuthActivity() {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    /** Page actions never happen here, so the listener is kept but not called. */
    public void setActionListener(ActionListener listener) {
    }

    /** The agreement check box of the authorisation page (a detached one here, unchecked until set). */
    public CheckBox getPrivacyCheckBox() {
        if (privacyCheckBox == null && context != null) {
            privacyCheckBox = new CheckBox(context);
        }
        return privacyCheckBox;
    }

    public void setCheckBoxValue(boolean checked) {
        CheckBox box = getPrivacyCheckBox();
        if (box != null) {
            box.setChecked(checked);
        }
    }

    /** Presses the page's login button; there is no page here, so nothing happens. */
    public void performLoginClick() {
    }
}
