/*
 * Copies the three known entries of a payment result map into fields and exposes them through
 * getters and a braced toString. The map itself is not kept.
 */
package alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2, read as in Alipay's sample: resultStatus ("9000" =
 * paid, "8000" = processing, "6001" = cancelled...), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves every field null, so each getter returns null and toString prints
        // "null" inside the braces.
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> e : rawResult.entrySet()) {
            String key = e.getKey();
            // Keys other than these three are ignored, and TextUtils.equals also copes with a null
            // key.
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = e.getValue();
            } else if (TextUtils.equals(key, "result")) {
                result = e.getValue();
            } else if (TextUtils.equals(key, "memo")) {
                memo = e.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
