/*
 * Hosts the order lists as tabs over a ViewPager of UserOrderListFragment pages, with titles from
 * the user_order_status string array. Intent extras choose the starting tab and whether leaving
 * the screen should open the main screen. An event-bus event with code ORDER_LIST_UPDATE makes
 * only the page currently shown reload its data.
 */
package com.evmetro.znj.mine.order.list;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述:订单列表，订单列表包括状态订单列表
 */

public class UserOrderListActivity extends TabActivity {

    /**
     * Starting tab, read from intent_key_index in parserIntent (default 0) and applied in
     * setupView.
     */
    private int position;
    /**
     * Read from intent_key_boolean (default false); when true, finish also opens the main screen
     * at fragment position 3.
     */
    private boolean isFromPayActivity;

    @Override
    protected int getActivityTitle() {
        return R.string.user_order;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
        requestAdData();
        bindClickListener();
    }

    private void requestAdData() {
        mToolbar.sendAdRequest(AdEnum.ORDER_LIST.getModule(), AdEnum.ORDER_LIST.getCode(), null);
    }

    private void setupView() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With six pages, a limit of 5 on each side keeps every page created and attached while
        // the activity lives.
        mPager.setOffscreenPageLimit(5);
        mPager.setCurrentItem(position);
        mToolbar.setAdViewVisible(true);
    }

    private void bindClickListener() {
        mToolbar.setUpRigthIcon(R.drawable.ic_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toOrderSearch(UserOrderListActivity.this);
            }
        });

        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View view) {
                finish();
                return true;
            }
        });

        findViewById(R.id.order_list_btn_retrun_goods).setOnClickListener(v -> NavigationUtil.toAfterSale(UserOrderListActivity.this));
    }

    @Override
    public void eventHandle(EventBean event) {
        super.eventHandle(event);
        // Any non-null event is passed on; updateCurFragment ignores every code except
        // ORDER_LIST_UPDATE.
        if (event != null) {
            updateCurFragment(event.getEventCode());
        }
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        position = intent.getIntExtra("intent_key_index", 0);
        isFromPayActivity = intent.getBooleanExtra("intent_key_boolean", false);
    }

    @Override
    protected List<String> getPageTitles() {
        return Arrays.asList(Util.getStringArray(R.array.user_order_status));
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // index <= 5 gives six pages, indices 0 through 5, each created with its own index.
        for (int index = 0; index <= 5; index++) {
            fragments.add(UserOrderListFragment.newInstance(index));
        }
        return fragments;
    }

    public void updateCurFragment(int type) {
        switch (type) {
            case Constants.EventCode.ORDER_LIST_UPDATE:
                int pos = mPager.getCurrentItem();
                // The cast holds because getFragments builds only UserOrderListFragment pages;
                // only the visible page is refreshed, and the others keep their current data.
                UserOrderListFragment fragment = (UserOrderListFragment) tabPagerAdapter.getFragment(mPager, pos);
                fragment.onRefreshData();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setViewPagerMargins(LinearLayout.LayoutParams mViewPagerParams) {
        mViewPagerParams.setMargins(0, 0, 0, 0);
    }

    @Override
    public void finish() {
        // The hardware back key, the toolbar back button and any other finish call all pass
        // through here, so the redirect to the main screen applies to every exit while the flag is
        // set.
        super.finish();
        if (isFromPayActivity) {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_fragment_pos", 3);
            NavigationUtil.toMain(this, bundle);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
