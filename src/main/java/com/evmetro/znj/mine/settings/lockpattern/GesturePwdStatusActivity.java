/*
 * Offers two actions for an existing gesture password: redraw it or switch it off. Either way this
 * screen then closes.
 */
package com.evmetro.znj.mine.settings.lockpattern;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 手势密码开关与修改
 */
public class GesturePwdStatusActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gesture_pwd_status);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_gesture_pwd_status);
        findViewById(R.id.gesture_pwd_modify).setOnClickListener(v -> {
            // Opens the pattern-setting screen and finishes, so backing out of that screen does
            // not return here.
            NavigationUtil.toSetLockPattern2(this);
            finish();
        });
        findViewById(R.id.gesture_pwd_close).setOnClickListener(v -> {
            // Deleting the stored pattern hash is what turns gesture unlock off; this handler
            // changes nothing else.
            SharedPreferenceManager.instance().removePatternSha1();
            finish();
        });
    }
}
