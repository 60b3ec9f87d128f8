// Stand-in for the UnionPay plugin's payment screen: no card can be charged here, so every order
// it is given ends unpaid ("fail" in the "pay_result" extra, as the plugin reports its result).
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "fail"));
        finish();
    }
}
