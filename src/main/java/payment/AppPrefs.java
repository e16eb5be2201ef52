package payment;

/**
 * The pay request as PayPopup names it: {@code json} is the order data and {@code payChannel} the
 * channel code, the same two values as {@link PayRequest}'s data and channel.
 */
public class AppPrefs extends PayRequest {

    /**
     * Reads and writes PayRequest's own fields, so json and data can never differ.
     */
    public String getJson() {
        return getData();
    }

    public void setJson(String json) {
        setData(json);
    }

    public String getPayChannel() {
        return getChannel();
    }

    public void setPayChannel(String payChannel) {
        setChannel(payChannel);
    }
}
