// Stand-in for RongCloud CallLib (not served by any registry): RongCallSession, one call: its id,
// conversation, media type, caller/inviter/self ids, start/connect/end times and extra.
package io.rong.calllib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;

public class RongCallSession implements Parcelable {
    private String callId;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.AUDIO;
    private String callerUserId;
    private String inviterUserId;
    private String selfUserId;
    private long startTime;
    private long activeTime;
    private long endTime;
    private String extra;
    private List<CallUserProfile> participantProfileList = new ArrayList<>();
    private List<String> observerUserList = new ArrayList<>();

    public RongCallSession() {}

    protected RongCallSession(Parcel in) {
        callId = in.readString();
        conversationType = Conversation.ConversationType.setValue(in.readInt());
        targetId = in.readString();
        mediaType = RongCallCommon.CallMediaType.valueOf(in.readInt());
        callerUserId = in.readString();
        inviterUserId = in.readString();
        selfUserId = in.readString();
        startTime = in.readLong();
        activeTime = in.readLong();
        endTime = in.readLong();
        extra = in.readString();
        participantProfileList = in.createTypedArrayList(CallUserProfile.CREATOR);
        observerUserList = in.createStringArrayList();
    }

    public String getCallId() { return callId; }
    public void setCallId(String v) { callId = v; }
    public Conversation.ConversationType getConversationType() { return conversationType; }
    public void setConversationType(Conversation.ConversationType v) { conversationType = v; }
    public String getTargetId() { return targetId; }
    public void setTargetId(String v) { targetId = v; }
    public RongCallCommon.CallMediaType getMediaType() { return mediaType; }
    public void setMediaType(RongCallCommon.CallMediaType v) { mediaType = v; }
    public String getCallerUserId() { return callerUserId; }
    public void setCallerUserId(String v) { callerUserId = v; }
    public String getInviterUserId() { return inviterUserId; }
    public void setInviterUserId(String v) { inviterUserId = v; }
    public String getSelfUserId() { return selfUserId; }
    public void setSelfUserId(String v) { selfUserId = v; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long v) { startTime = v; }
    public long getActiveTime() { return activeTime; }
    public void setActiveTime(long v) { activeTime = v; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long v) { endTime = v; }
    public String getExtra() { return extra; }
    public void setExtra(String v) { extra = v; }
    public List<CallUserProfile> getParticipantProfileList() { return participantProfileList; }
    public void setParticipantProfileList(List<CallUserProfile> v) { participantProfileList = v; }
    public List<String> getObserverUserList() { return observerUserList; }
    public void setObserverUserList(List<String> v) { observerUserList = v; }

    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callId);
        dest.writeInt(conversationType.getValue());
        dest.writeString(targetId);
        dest.writeInt(mediaType.getValue());
        dest.writeString(callerUserId);
        dest.writeString(inviterUserId);
        dest.writeString(selfUserId);
        dest.writeLong(startTime);
        dest.writeLong(activeTime);
        dest.writeLong(endTime);
        dest.writeString(extra);
        dest.writeTypedList(participantProfileList);
        dest.writeStringList(observerUserList);
    }

    public static final Creator<RongCallSession> CREATOR = new Creator<RongCallSession>() {
        @Override public RongCallSession createFromParcel(Parcel in) { return new RongCallSession(in); }
        @Override public RongCallSession[] newArray(int size) { return new RongCallSession[size]; }
    };

    @Override
    public String toString() {
        return "RongCallSession{" + callId + ", " + mediaType + ", caller=" + callerUserId + ", target=" + targetId + "}";
    }
}
