// Stand-in for RongCloud CallLib (not served by any registry): IRongReceivedCallListener, told of
// an incoming call invitation. Without one, RongCallKit opens the call screen for it.
package io.rong.calllib;

public interface IRongReceivedCallListener {
    void onReceivedCall(RongCallSession callSession);

    void onCheckPermission(RongCallSession callSession);
}
