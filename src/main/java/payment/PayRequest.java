package payment;

/**
 * A request for {@link PayManager}: the server's order data as JSON ({@code data}) and the pay
 * channel code ({@code channel}: "01" WeChat, "04" Alipay).
 */
public class PayRequest {

    /**
     * Passed to the SDK as it is; channel must be a code the SDK knows, such as "01" or "04".
     */
    private String data;
    private String channel;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
