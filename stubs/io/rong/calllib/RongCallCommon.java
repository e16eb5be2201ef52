// Stand-in for RongCloud CallLib (not served by any registry): RongCallCommon, the call enums:
// media type, why a call ended (local reasons, and REMOTE_* when the other side ended it), errors.
package io.rong.calllib;

public class RongCallCommon {

    public enum CallMediaType {
        AUDIO(0), VIDEO(1);
        private final int value;
        CallMediaType(int v) { value = v; }
        public int getValue() { return value; }
        public static CallMediaType valueOf(int v) { return v == 1 ? VIDEO : AUDIO; }
    }

    public enum CallDisconnectedReason {
        CANCEL(0), REJECT(1), HANGUP(2), BUSY_LINE(3), NO_RESPONSE(4), ENGINE_UNSUPPORTED(5), NETWORK_ERROR(6),
        INIT_VIDEO_ERROR(7), OTHER_DEVICE_HAD_ACCEPTED(8), SERVICE_NOT_OPENED(9), SERVICE_DISABLED(10),
        REMOTE_CANCEL(11), REMOTE_REJECT(12), REMOTE_HANGUP(13), REMOTE_BUSY_LINE(14), REMOTE_NO_RESPONSE(15),
        REMOTE_ENGINE_UNSUPPORTED(16), REMOTE_NETWORK_ERROR(17), REMOTE_INIT_VIDEO_ERROR(18);

        private final int value;

        CallDisconnectedReason(int v) { value = v; }

        public int getValue() { return value; }

        public static CallDisconnectedReason valueOf(int v) {
            for (CallDisconnectedReason r : values()) if (r.value == v) return r;
            return HANGUP;
        }

        /** The reason the other side sees for this local one (HANGUP -> REMOTE_HANGUP...). */
        public CallDisconnectedReason toRemote() {
            switch (this) {
                case CANCEL: return REMOTE_CANCEL;
                case REJECT: return REMOTE_REJECT;
                case HANGUP: return REMOTE_HANGUP;
                case BUSY_LINE: return REMOTE_BUSY_LINE;
                case NO_RESPONSE: return REMOTE_NO_RESPONSE;
                case ENGINE_UNSUPPORTED: return REMOTE_ENGINE_UNSUPPORTED;
                case NETWORK_ERROR: return REMOTE_NETWORK_ERROR;
                case INIT_VIDEO_ERROR: return REMOTE_INIT_VIDEO_ERROR;
                default: return this;
            }
        }
    }

    public enum CallErrorCode {
        ENGINE_NOT_FOUND(1), NETWORK_UNAVAILABLE(2), ONE_CALL_EXISTED(3), STATE_ERROR(4), RESOLVENAVIFAIL(5),
        INVALID_PARAM(6), ENGINE_NOT_SUPPORTED(7), SIGNAL_ERROR(8);

        private final int value;

        CallErrorCode(int v) { value = v; }

        public int getValue() { return value; }
    }
}
