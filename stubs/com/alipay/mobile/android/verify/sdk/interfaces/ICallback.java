// Stand-in for the Alipay identity-verify SDK (com.alipay.mobile.android.verify.sdk), not served by any registry: a plain stand-in that lets the code run. No verification can happen here: every request reports "not verified".
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

/** Gets the verification result; "resultStatus" "9001" would mean verified. */
public interface ICallback {
    void onResponse(Map<String, String> response);
}
