/*
 * Hosts five tab fragments under a bottom bar and switches between them by hiding and showing
 * fragments found by tag in the support FragmentManager. onCreate fills the fragment array, binds
 * the tab listener, then reads the forum and category extras. Selecting a tab drives
 * switchFragment. onNewIntent only moves the bar to the requested tab and refreshes the extras,
 * and onResume consumes a pending category through the news fragment.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.BindView;

import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.home.GovHomeFragment;
import com.evmetro.znj.main.ui.fragment.BroadcastFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.util.Util;

public abstract class BaseTabActivity extends BaseActivity {

    /**
     * Tab used when the intent has no position; it is also the only tab whose selection shows the
     * pressed city icon.
     */
    private static final int DEFAULT_INDEX = 2;
    private static final int TAB_ITEMS = 5;
    /**
     * Tags are matched to fragments by index only, so each entry must stay at the same index as
     * its fragment in init. The tag text does not have to match the fragment class: index 2 holds
     * GovHomeFragment.
     */
    private static final String[] TAGS = {"BroadcastFragment", "NewsFragment", "LocalLifeFragment",
            "CommunityFragment", "UserInfoFragment"};

    @BindView(R.id.main_bottom_bar)
    BottomBar mBottomBar;

    @BindView(R.id.iv_btn)
    TextImageView mBtnMyZhuHai;

    protected BroadcastFragment mBroadcastFragment;
    protected LocalLifeFragment mLocalLifeFragment;

    protected BaseFragment[] fragments = new BaseFragment[TAB_ITEMS];

    private int curPosition;

    /**
     * -1 means no forum was passed in the intent.
     */
    public int forumId = -1;

    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before bindBottomBarListener, because the tab listener indexes into
        // fragments.
        init();
        bindBottomBarListener();
        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    public void onUserInteraction() {
        // Tabs 2 and 4 swallow the interaction callback; on the other tabs the base activity still
        // sees it.
        if (mBottomBar.getCurrentTabPosition() == DEFAULT_INDEX ||
                mBottomBar.getCurrentTabPosition() == 4) return;
        super.onUserInteraction();
    }

    @Override
    protected void parserIntent() {
        // bindBottomBarListener later reads curPosition as the starting tab; it falls back to tab
        // 2 when the extra is absent.
        curPosition = getIntent().getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
    }

    private void bindBottomBarListener() {
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(position -> {
            mBtnMyZhuHai.setTopDrawable(Util.getDrawable(position == DEFAULT_INDEX ?
                    R.drawable.icon_city_press : R.drawable.icon_city_normal));
            switchFragment(position);
        });
    }

    private void init() {
        fragments[0] = mBroadcastFragment = BroadcastFragment.newInstance();
        fragments[1] = NewsFragment.newInstance();
        fragments[2] = GovHomeFragment.newInstance();
        fragments[3] = mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[4] = UserInfoFragment.newInstance();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            final int pos = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            // The bar is moved only when the requested tab differs from the current one.
            if (mBottomBar.getCurrentTabPosition() != pos) {
                mBottomBar.setDefaultTabPosition(pos);
            }
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            categoryId = intent.getStringExtra("key_category_id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // categoryId is cleared only when jumpToCategory reports true; otherwise the jump is tried
        // again on the next resume.
        if (!TextUtils.isEmpty(categoryId) && ((NewsFragment) fragments[1]).jumpToCategory()) {
            categoryId = null;
        }
    }

    protected void switchFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every added fragment except the target, so at most one tab stays visible after the
        // commit.
        for (int i = 0; i < fragments.length; i++) {
            if (position == i) continue;
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            if (fragment != null && fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = fm.findFragmentByTag(TAGS[position]);
        if (fragment != null && fragment.isAdded()) {
            ft.show(fragment).commitAllowingStateLoss();
        }
        // First visit to a tab: the fragment is added with its tag so later lookups find it.
        // commitAllowingStateLoss lets this run even after the state has been saved.
        if (fragment == null) {
            ft.add(R.id.main_content_frame, fragments[position], TAGS[position]).commitAllowingStateLoss();
        }
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }

    public void openNewsTab() {
        // Clicking the tab view sends the change through the normal selection listener, which
        // updates the icon and switches the fragment.
        mBottomBar.getTabAtPosition(1).performClick();
    }

}
