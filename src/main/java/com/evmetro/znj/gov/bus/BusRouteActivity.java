/*
 * Shows a set of web pages as swipeable tabs under a toolbar whose title comes from the launching
 * intent. The presenter is created after the views are bound, fetches the tab list and hands it
 * back through showTabs, which builds one WebFragment per tab. Whichever fragment was most
 * recently shown takes over the shared onBackListener field and the close button's visibility.
 * That lets both the toolbar arrow and the system back key step through that tab's web history.
 */
package com.evmetro.znj.gov.bus;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.bus.presenter.BusRoutePresenter;
import com.evmetro.znj.gov.bus.presenter.contract.BusRouteContract;
import com.evmetro.znj.gov.home.model.GovServiceBean;

import java.util.List;

public class BusRouteActivity extends BaseActivity<BusRouteContract.Presenter> implements BusRouteContract
        .View {
    /**
     * Written by the most recently shown tab's WebFragment. It stays null until a tab is first
     * shown, and in that case back presses fall through to the default activity behaviour.
     */
    private View.OnClickListener onBackListener = null;
    private BusRouteContract.Presenter mPresenter;
    public ImageView mToolbarLeft;
    public ImageView mToolbarClose;
    private TextView mToolbarTitle;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private static final String EXTRA_TITLE = "title";

    /**
     * The title extra is optional: a missing or empty value makes setContentView fall back to the
     * default title text.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, BusRouteActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_bus_route);
        // Must run before the toolbar views are touched below, since every view field is null
        // until initView assigns it.
        initView();
        showLoading();
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            mToolbarTitle.setText(title);
        } else {
            mToolbarTitle.setText("公交路线");
        }
        mToolbarLeft.setOnClickListener(v -> {
            if (onBackListener != null) {
                onBackListener.onClick(v);
            }
        });
        mToolbarClose.setOnClickListener((v) -> finish());

        // Created only after the views are bound, because fetchTabs leads to showTabs, which uses
        // mTabLayout and mViewPager.
        mPresenter = new BusRoutePresenter(this);
        mPresenter.fetchTabs();
    }


    @Override
    public void showTabs(List<GovServiceBean> tabs) {
        hideLoading();
        // 1: fixed tabs, 0: scrollable tabs
        if (tabs.size() < 3) {
            // Chosen by tab count: for example, 2 tabs give fixed mode 1, and 3 or more give
            // scrollable mode 0.
            mTabLayout.setTabMode(1);
        } else {
            mTabLayout.setTabMode(0);
        }
        mTabLayout.setupWithViewPager(mViewPager);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // instantiateItem wires the new fragment, as it does a restored one.
                return WebFragment.newInstance(tabs.get(position).url);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Runs on every instantiation, restored or new. When the fragment later becomes
                // visible, it replaces the previous tab's back handler and close-button listener
                // with its own, so the toolbar always follows the visible tab.
                Object item = super.instantiateItem(container, position);
                if (item instanceof WebFragment) {
                    WebFragment fragment = (WebFragment) item;
                    fragment.setOnShowListener(() -> {
                        // The fragment's goBack steps back through its web history and finishes
                        // the activity once no history is left.
                        onBackListener = (v) -> fragment.goBack();
                        fragment.setOnCloseStateChangeListener(
                                (isShowClose) -> mToolbarClose.setVisibility(isShowClose ? View.VISIBLE :
                                        View.GONE));
                    });
                }
                return item;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).title;
            }
        };
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // After any tab has been shown, the system back key follows the same path as the toolbar
        // arrow, going to the visible tab's web history instead of closing the screen.
        if (onBackListener != null) {
            onBackListener.onClick(null);
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        mToolbarLeft = findViewById(R.id.toolbar_left);
        mToolbarClose = findViewById(R.id.toolbar_close);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
    }
}
