/*
 * Supplies the app id that WXPayEntryBaseActivity asks for through getWXAppId; any other payment
 * callback handling is inherited.
 */
package com.velrelor.myzhuhai.wxapi;

import com.evmetro.lib.pay.weixinpay.activity.WXPayEntryBaseActivity;

/**
 * Description: 微信支付的回调
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {


    @Override
    public String getWXAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

}
