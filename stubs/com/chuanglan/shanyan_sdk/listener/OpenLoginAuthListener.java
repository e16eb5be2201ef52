// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: a plain stand-in that lets the code run. One-key login is never available here: every step reports code 1023, so the app falls back to SMS login.
package com.chuanglan.shanyan_sdk.listener;

/** Whether the authorisation page opened (code 1000). */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
