package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 个性签名 (the user's motto).
 */
public class MottoActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_motto);
    }

    /**
     * Keeps a text field to at most max characters: input past the limit is cut off.
     */
    public static class LengthFilter extends InputFilter.LengthFilter {

        public LengthFilter(int max) {
            super(max);
        }
    }
}
