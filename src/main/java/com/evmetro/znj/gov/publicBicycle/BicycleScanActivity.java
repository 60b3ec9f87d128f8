package com.evmetro.znj.gov.publicBicycle;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.common.BaseActivity;

public class BicycleScanActivity extends BaseActivity {

    /**
     * The caller's onActivityResult sees this code for the scan screen.
     */
    private static final int REQUEST_CODE_SCAN = 1001;

    /**
     * Takes an Activity rather than a Context because a result is expected back.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BicycleScanActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected void setContentView() {


    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
