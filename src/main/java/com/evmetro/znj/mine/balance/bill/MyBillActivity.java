/*
 * Bill screen: it shows the shared plain layout and puts the bill title on its toolbar.
 */
package com.evmetro.znj.mine.balance.bill;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 我的账单
 */
public class MyBillActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the layout must already be set; otherwise
        // findViewById returns null and setTitle throws.
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_my_bill);
    }
}
