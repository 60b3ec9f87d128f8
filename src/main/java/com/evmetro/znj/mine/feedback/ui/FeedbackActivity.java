/*
 * Hosts the feedback screen. It sets the activity_feedback layout, titles the toolbar and places a
 * single FeedbackFragment in feedback_fragment_container, which holds the actual form.
 */
package com.evmetro.znj.mine.feedback.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

public class FeedbackActivity extends BaseActivity {

    /**
     * Holds whichever fragment is in the container: either the one the FragmentManager restored or
     * the one initData added.
     */
    private Fragment fragment;

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    /**
     * Supplies the layout resource to BaseActivity, which decides when this override is called.
     */
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feedback);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_feedback);
    }


    /**
     * Adds a new FeedbackFragment to the container when onCreate runs, unless one was already
     * restored into it.
     */
    private void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragment = fragmentManager.findFragmentById(R.id.feedback_fragment_container);
        if (fragment != null) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        fragment = FeedbackFragment.newInstance();
        ft.add(R.id.feedback_fragment_container, fragment);
        ft.show(fragment);
        ft.commit();
    }
}
