package com.evmetro.lib.pay.weixinpay;

/**
 * The fields of a WeChat prepay order the server signed, as the pay request needs them.
 */
public interface WXPayInfo {
    String getPartnerid();

    String getPrepayid();

    String getNoncestr();

    String getTimestamp();

    /**
     * The "package" field, e.g. "Sign=WXPay".
     */
    String getPackageValue();

    String getSign();
}
