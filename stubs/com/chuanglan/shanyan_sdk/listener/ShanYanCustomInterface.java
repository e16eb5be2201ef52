// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: a plain stand-in that lets the code run. One-key login is never available here: every step reports code 1023, so the app falls back to SMS login.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** Click handler of a custom view added to the authorisation page. */
public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
