package com.evmetro.znj.mine.recharge.pay;

import com.evmetro.lib.pay.weixinpay.WXPayInfo;
import com.google.gson.annotations.SerializedName;

/**
 * What the server signed for paying an order: the WeChat prepay fields (appid and the WXPayInfo
 * fields), the Alipay order string (sign) or the UnionPay transaction number (tn); only the ones of
 * the chosen pay method are filled.
 */
public class PayParamItem implements WXPayInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    @SerializedName("package")
    private String packageValue;
    private String sign;
    private String tn;

    public String getAppid() {
        return appid;
    }

    @Override
    public String getPartnerid() {
        return partnerid;
    }

    @Override
    public String getPrepayid() {
        return prepayid;
    }

    @Override
    public String getNoncestr() {
        return noncestr;
    }

    @Override
    public String getTimestamp() {
        return timestamp;
    }

    @Override
    public String getPackageValue() {
        return packageValue;
    }

    @Override
    public String getSign() {
        return sign;
    }

    public String getTn() {
        return tn;
    }
}
