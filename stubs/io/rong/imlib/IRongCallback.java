// Stand-in for RongCloud IMLib (not served by any registry): IRongCallback, the send callbacks
// (onAttached when the message is stored as SENDING, then onSuccess or onError), called on the
// main thread.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }
}
