/*
 * Opens a plain screen titled for bicycle scanning, with a back control.
 */
package com.evmetro.znj.gov.publicBicycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class BicycleScanActivity extends BaseActivity {

    /**
     * start passes this code to startActivityForResult, so the caller's onActivityResult sees it
     * as the requestCode for this screen.
     */
    private static final int REQUEST_CODE_SCAN = 1001;

    /**
     * Takes an Activity rather than a Context because startActivityForResult is an Activity
     * method.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BicycleScanActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * Scanning needs the camera, a device: the screen shows its title only.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_bicycle_scan);
        toolbar.setBackVisibility(true);
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
