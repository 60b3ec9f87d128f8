/*
 * Shows an order center screen with six tabs, each a list fragment filtered by one order status.
 * The opening tab is picked from a status passed in the starting intent. start() stores that
 * status as a serializable extra. onCreate binds the views, attaches the Adapter to the ViewPager,
 * links the TabLayout to the pager, gives each tab a custom text view, and then jumps to the index
 * that positionOf returns for the extra. The page order in getItem and getPageTitle must match the
 * numbers in positionOf; position 0 is ALL.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderCenterContract;

public class OrderCenterActivity extends BaseActivity<OrderCenterContract.Presenter> implements OrderCenterContract.View {
    /**
     * Intent extra key holding the OrderCenterContract.Status chosen by the caller.
     */
    private static final String EXTRA_STATUS = "status";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Passing a null status leaves the extra null, and onCreate then opens on tab 0.
     */
    public static void start(Context context, OrderCenterContract.Status status){
        Intent intent = new Intent(context, OrderCenterActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_civilian_order_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields stay null until this call, so it must come before any use of them
        // below.
        ButterKnife.bind(this);
        toolbarTitle.setText("订单中心");
        final Adapter adapter = new Adapter(getSupportFragmentManager(), OrderCenterActivity.this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab's content is replaced with the view from getTabView; null tabs are skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        // Starts on page 0, which matches the red, bold style that getTabView gives to position 0.
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The restyling applies only when the tab's custom view is itself a TextView;
                // otherwise the tab's look is left unchanged.
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_color_e52f17_red));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null && view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(positionOf(getIntent().getSerializableExtra(EXTRA_STATUS)));
    }

    /**
     * Compares by reference; ALL, null or any value not listed here falls through to 0.
     */
    private static int positionOf(Object status) {
        if (status == OrderCenterContract.Status.RECEIPT) return 1;
        if (status == OrderCenterContract.Status.TODO) return 2;
        if (status == OrderCenterContract.Status.RECEIVABLE) return 3;
        if (status == OrderCenterContract.Status.DONE) return 4;
        if (status == OrderCenterContract.Status.CANCEL) return 5;
        return 0;
    }

    /**
     * Supplies six OrderListFragment pages, one per status, together with their titles. As a
     * FragmentStatePagerAdapter it may destroy off-screen fragments and later rebuild them through
     * getItem.
     */
    public static class Adapter extends FragmentStatePagerAdapter {
        /**
         * Used only to inflate tab views and resolve colors in getTabView.
         */
        Context context;

        public Adapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.ALL);
                case 1:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.RECEIPT);
                case 2:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.TODO);
                case 3:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.RECEIVABLE);
                case 4:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.DONE);
                case 5:
                    return OrderListFragment.newInstance(OrderCenterContract.Status.CANCEL);
            }
            // Reached only for an index outside 0 to 5, and then the result is null.
            return null;
        }

        @Override
        public int getCount() {
            // This count must equal the number of cases in getItem and getPageTitle, which is the
            // highest positionOf value (5) plus one.
            return 6;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "全部";
                case 1:
                    return "待接单";
                case 2:
                    return "待服务";
                case 3:
                    return "待确认";
                case 4:
                    return "已完成";
                case 5:
                    return "已取消";
            }
            return "";
        }

        public View getTabView(int position) {
            // The item is inflated with a null parent, so the inflater applies no layout params
            // from its root.
            View view = LayoutInflater.from(context).inflate(R.layout.item_gov_tablayout, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_tablayout);
            tv.setText(getPageTitle(position));
            // Only position 0 is drawn as selected at the start; any later change of style comes
            // from the selection listener in onCreate.
            if (position == 0) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.bg_color_e52f17_red));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_333333_gray));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            return view;
        }
    }
}
