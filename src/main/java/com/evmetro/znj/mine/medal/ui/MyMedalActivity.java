package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 我的勋章: the medal list (AllMedalsFragment).
 */
public class MyMedalActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_medal);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_my_medal);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_medal_fragment_container, AllMedalsFragment.newInstance())
                    .commit();
        }
    }
}
