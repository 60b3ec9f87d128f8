/*
 * Shows a shop picker: a tab strip over a pager of five ShopListFragment pages, all for the same
 * service id and product name but each sorted by a different ShopContract.Type. start puts both
 * values into the Intent, and onCreate reads them back and hands them to Adapter, which builds one
 * fragment per tab. Each tab header is a custom TextView from Adapter.getTabView, shown red and
 * bold when selected and gray and normal when not. An ORDER_COLOSE event from the event bus
 * finishes the screen.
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
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ShopContract;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;

public class ShopListActivity extends BaseActivity {
    /**
     * Intent extra keys; start writes and onCreate reads through these same constants, so the
     * values only need to match each other.
     */
    private static final String SERVICEID = "serviceId";
    private static final String PRODUCTNAMES = "procuctNames";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * A null argument comes back as null from getStringExtra and is passed on unchanged to every
     * page.
     */
    public static void start(Context pContext, String pServiceId, String productName) {
        Intent intent = new Intent(pContext, ShopListActivity.class);
        intent.putExtra(SERVICEID, pServiceId);
        intent.putExtra(PRODUCTNAMES, productName);
        pContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_civilian_order_center);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the content layout must already be in place
        // here; the bound fields are used right below.
        ButterKnife.bind(this);
        String pServiceId = getIntent().getStringExtra(SERVICEID);
        String productName = getIntent().getStringExtra(PRODUCTNAMES);
        toolbarTitle.setText("选择商家");
        Adapter adapter = new Adapter(getSupportFragmentManager(), this, pServiceId, productName);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // Replaces each tab's default header with the custom view; this runs after
        // setupWithViewPager so that the tabs it walks already exist for the adapter's pages.
        for (int i = 0; i < tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(adapter.getTabView(i));
            }
        }
        // Page 0 starts selected, which matches getTabView styling only position 0 as selected;
        // the listener is added afterwards and restyles headers only on later selection changes.
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with taps on the strip, then highlights the new header;
                // a header that is not a TextView is left as it is.
                viewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (null != customView && customView instanceof TextView) {
                    TextView tvTabLayout = (TextView) customView;
                    tvTabLayout.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tvTabLayout.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.bg_color_e52f17_red));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected style, so only the current header stays red and bold.
                View customView = tab.getCustomView();
                if (null != customView && customView instanceof TextView) {
                    TextView tvTabLayout = (TextView) customView;
                    tvTabLayout.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tvTabLayout.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333_gray));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void eventHandle(EventBean pEventBean) {
        super.eventHandle(pEventBean);
        // Closing the order flow closes this picker too; other events only reach the base handler.
        if (null != pEventBean && pEventBean.getEventCode() == Constants.EventCode.ORDER_COLOSE) {
            finish();
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        // Opts in to event delivery, which the close handling above relies on.
        return true;
    }

    /**
     * Pager adapter with five fixed pages; getItem, getPageTitle and getCount must stay in step,
     * because position n picks both the sort type and the tab label.
     */
    public static class Adapter extends FragmentStatePagerAdapter {
        String productName;
        String serviceId;
        Context context;

        public Adapter(FragmentManager fm, Context pContext, String serviceId, String procuctName) {
            super(fm);
            this.context = pContext;
            this.serviceId = serviceId;
            this.productName = procuctName;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions map in order to SUM, DISTANCE, PRICE, COMMENT and COUNT; the null fallback
            // is not reached while getCount returns 5.
            switch (position) {
                case 0:
                    return ShopListFragment.newInstance(ShopContract.Type.SUM, serviceId, productName);
                case 1:
                    return ShopListFragment.newInstance(ShopContract.Type.DISTANCE, serviceId, productName);
                case 2:
                    return ShopListFragment.newInstance(ShopContract.Type.PRICE, serviceId, productName);
                case 3:
                    return ShopListFragment.newInstance(ShopContract.Type.COMMENT, serviceId, productName);
                case 4:
                    return ShopListFragment.newInstance(ShopContract.Type.COUNT, serviceId, productName);
            }
            return null;
        }

        /**
         * Builds one tab header from the page title, inflated with no parent so the layout's root
         * comes back unattached. For example, position 2 gives a gray, normal-weight label with
         * the price title.
         */
        public View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_gov_tablayout,
                    null);
            TextView tv = (TextView) view.findViewById(R.id.tv_tablayout);
            tv.setText(getPageTitle(position));
            if (position == 0) {
                tv.setTextColor(ContextCompat.getColor(context, R.color.bg_color_e52f17_red));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_333333_gray));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            return view;
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return "综合";
                case 1:
                    return "距离";
                case 2:
                    return "价格";
                case 3:
                    return "好评度";
                case 4:
                    return "销量";
            }
            return "";
        }
    }
}
