/*
 * Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify.UnifyPayRequest), which is
 * not served. Plain stand-in: a request with its channel and the order data, as the SDK has.
 */
package com.chinaums.pppay.unify;

public class UnifyPayRequest {

    public static final String CHANNEL_WEIXIN = "01";
    public static final String CHANNEL_ALIPAY = "02";
    public static final String CHANNEL_UMSPAY = "03";
    public static final String CHANNEL_ALIPAY_MINI_PROGRAM = "04";

    public String payChannel;
    public String payData;
}
