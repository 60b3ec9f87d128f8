/*
 * Hosts the medal list fragment under a toolbar whose right-hand text opens the help centre for
 * the medal module.
 */
package com.evmetro.znj.mine.medal.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;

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
        // the medal questions of the help centre
        toolbar.setRightText(getString(R.string.help_center_entry), R.color.font_color_333333_gray, v -> {
            // The bundle carries only the medal module code, under key_help_center_module, for
            // NavigationUtil.toHelpCenterMain.
            Bundle bundle = new Bundle();
            bundle.putString("key_help_center_module", Constants.HelpCenterCode.HELPCENTER_MEDAL);
            NavigationUtil.toHelpCenterMain(this, bundle);
        });
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing one, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.my_medal_fragment_container, AllMedalsFragment.newInstance())
                    .commit();
        }
    }
}
