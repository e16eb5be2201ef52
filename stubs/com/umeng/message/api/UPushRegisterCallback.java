// Stand-in for Umeng push (com.umeng.umsdk:push 6.4+), not served by any registry (only 6.0.1 is, without UPushRegisterCallback): a plain stand-in that lets the code run. Registration always reports failure.
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
