// Stand-in for ShareTrace (cn.net.shoot:sharetracesdk), not served by any registry: a plain stand-in that lets the code run. There is no install attribution: the listener always gets an error.
package cn.net.shoot.sharetracesdk;

/** Install attribution data: the "key=value&key=value" parameters of the install link. */
public class AppData {
    private final String paramsData;

    public AppData(String paramsData) {
        this.paramsData = paramsData;
    }

    public String getParamsData() {
        return paramsData;
    }

    @Override
    public String toString() {
        return "AppData{paramsData='" + paramsData + "'}";
    }
}
