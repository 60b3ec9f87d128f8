/*
 * Shows the shared plain layout with the toolbar titled for the radio post detail and nothing
 * more; the toolbar lookup follows super.onCreate, so the layout must be applied by then.
 */
package com.evmetro.znj.radio.formdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 电台节目帖子详情
 */
public class RadioFormDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_radio_form_detail);
    }
}
