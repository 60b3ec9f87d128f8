/*
 * Helper activity that starts a UnionPay payment from the UnionPayInfo passed in the
 * "unionpay_info" extra and finishes at once when that extra is missing. The result intent it
 * later receives goes to UnionPay.handleResult.
 */
package com.evmetro.lib.pay.unionpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.evmetro.lib.pay.unionpay.UnionPay;
import com.evmetro.lib.pay.unionpay.UnionPayInfo;

/**
 * Description: 银联支付辅助类
 */
public class UnionPayAssistActivity extends AppCompatActivity {

    UnionPayInfo mUnionPayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches pass through this window to whatever lies below while the payment flow runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE); // 窗口不接收触摸事件
        mUnionPayInfo = getIntent().getParcelableExtra("unionpay_info");
        if (mUnionPayInfo == null){
            finish();
        }else{
            UnionPay.payment(this, mUnionPayInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is handed over as received, whatever the request code and even when it
        // is null.
        UnionPay.handleResult(this, data);
    }
}
