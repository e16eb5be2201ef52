// Stand-in for ShareTrace (cn.net.shoot:sharetracesdk), not served by any registry: a plain stand-in that lets the code run. There is no install attribution: the listener always gets an error.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String message);
}
