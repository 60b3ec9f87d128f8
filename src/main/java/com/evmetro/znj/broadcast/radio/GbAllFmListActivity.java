/*
 * Shows the radio station list screen on the shared plain layout, titling its toolbar from a
 * string resource.
 */
package com.evmetro.znj.broadcast.radio;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 广播电台列表
 */
public class GbAllFmListActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar can be found only after super.onCreate has inflated activity_plain through
        // setContentView().
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_gb_all_fm_list);
    }
}
