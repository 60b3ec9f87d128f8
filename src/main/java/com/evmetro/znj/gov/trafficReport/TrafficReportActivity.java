/*
 * Hosts a two-tab pager for road conditions: the first tab is the traffic map and the second is an
 * FmLiveFragment list. initView looks up the toolbar and pager, wires the back arrow to
 * onBackPressed, sets the title, and connects the tab layout and the pager to a fragment adapter.
 * start launches this screen from any context.
 */
package com.evmetro.znj.gov.trafficReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.video.fragment.FmLiveFragment;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.trafficReport.presenter.contract.TrafficReportContract;

public class TrafficReportActivity extends BaseActivity<TrafficReportContract.Presenter> implements TrafficReportContract.View {
    private ImageView toolbarLeft;
    private TextView toolbarTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, TrafficReportActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_traffic_report);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The views are looked up here after super.onCreate. Each one is used right away, so every
        // id must be present in the layout.
        toolbarLeft = findViewById(R.id.toolbar_left);
        toolbarTitle = findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        toolbarLeft.setOnClickListener(v -> onBackPressed());
        toolbarTitle.setText("实时路况");

        // Built on the support fragment manager, which adds and removes the pager's fragments.
        Adapter adapter = new Adapter(getSupportFragmentManager());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    static class Adapter extends FragmentStatePagerAdapter {
        /**
         * Both fragments are built once for each adapter, so getItem returns the same instance for
         * a position every time.
         */
        private final TrafficMapFragment trafficMapFragment = new TrafficMapFragment();
        private final FmLiveFragment trafficListFragment = FmLiveFragment.newInstance(2);

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 return null; getCount keeps the pager from asking for
            // them.
            switch (position) {
                case 0:
                    return trafficMapFragment;
                case 1:
                    return trafficListFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles for the map tab and the list tab. Any other position gets an empty title.
            switch (position) {
                case 0:
                    return "地图模式";
                case 1:
                    return "列表模式";
                default:
                    return "";
            }
        }
    }
}
