/*
 * Shows the water, power and gas top-up screen as a bare page, with only the toolbar title set
 * from title_activity_water_recharge.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 水电燃气充值 (extra key_recharge_type: the kind of fee)
 */
public class WaterRechargeActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No intent extra is read here, so the kind of fee passed in has no effect on this screen.
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_water_recharge);
    }
}
