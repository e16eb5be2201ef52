// Stand-in for RongCloud CallKit (not served by any registry): RongCallAction, the "callAction"
// extra that tells the call screen whether it is calling out or ringing in.
package io.rong.callkit;

public enum RongCallAction {
    ACTION_OUTGOING_CALL,
    ACTION_INCOMING_CALL,
    ACTION_ADD_MEMBER,
    ACTION_RESUME_CALL;

    public String getName() { return name(); }
}
