/*
 * Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify.UnifyPayListener), which is
 * not served. Receives the result code ("0000" = paid) and a text.
 */
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
