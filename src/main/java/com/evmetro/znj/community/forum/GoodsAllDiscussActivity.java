/*
 * Opens the plain layout and titles its toolbar for the full discussion of a product. Like the
 * other plain forum screens, it reads no extras and loads nothing beyond that bar.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 商品的全部讨论
 */
public class GoodsAllDiscussActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_goods_all_discuss);
    }
}
