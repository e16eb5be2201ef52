// Stand-in for RongCloud CallLib (not served by any registry): CallUserProfile, one participant
// of a call session.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the user id and media type are kept; the SDK's profile carries more per participant.
 */
public class CallUserProfile implements Parcelable {
    private String userId;
    private RongCallCommon.CallMediaType mediaType;

    public CallUserProfile(String userId, RongCallCommon.CallMediaType mediaType) {
        this.userId = userId;
        this.mediaType = mediaType;
    }

    protected CallUserProfile(Parcel in) {
        userId = in.readString();
        mediaType = RongCallCommon.CallMediaType.valueOf(in.readInt());
    }

    public String getUserId() { return userId; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public void setMediaType(RongCallCommon.CallMediaType t) { mediaType = t; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(mediaType == null ? 0 : mediaType.getValue());
    }

    public static final Creator<CallUserProfile> CREATOR = new Creator<CallUserProfile>() {
        @Override public CallUserProfile createFromParcel(Parcel in) { return new CallUserProfile(in); }
        @Override public CallUserProfile[] newArray(int size) { return new CallUserProfile[size]; }
    };
}
