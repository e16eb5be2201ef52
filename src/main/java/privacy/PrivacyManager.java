package privacy;

import android.widget.CheckBox;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

/**
 * The agreement check box of the ShanYan one-key login page, handed on to the SDK's
 * OneKeyLoginManager (its stand-in in stubs/): {@code getCheckBox} = getPrivacyCheckBox,
 * {@code setAgreed} = setCheckBoxValue, {@code fastLogin} = performLoginClick.
 */
public final class PrivacyManager {

    /**
     * Eager single instance holding no state; each call goes to the SDK manager's current
     * instance.
     */
    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public CheckBox getCheckBox() {
        return OneKeyLoginManager.getInstance().getPrivacyCheckBox();
    }

    public void setAgreed(boolean agreed) {
        OneKeyLoginManager.getInstance().setCheckBoxValue(agreed);
    }

    /**
     * Triggers the login page's login button as if the user had tapped it.
     */
    public void fastLogin() {
        OneKeyLoginManager.getInstance().performLoginClick();
    }
}
