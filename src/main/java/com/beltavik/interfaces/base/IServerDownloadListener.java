/*
 * Outcome callbacks for a server download: success, failure or cancellation, each with no payload.
 */
package com.beltavik.interfaces.base;

public interface IServerDownloadListener {

    void onSuccess();

    void onFailed();

    void onCancel();
}
