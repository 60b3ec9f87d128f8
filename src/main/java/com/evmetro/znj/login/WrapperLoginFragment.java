/*
 * Holds the login screen with a toolbar and two tabs, and switches the password and SMS child
 * fragments by tab. Each child is kept in the child FragmentManager under its tag. On view
 * creation it sets up the toolbar, builds fresh child instances, adds the tabs and attaches the
 * default tab. Later tab selections hide whichever other child is visible and then show or add the
 * chosen one. Accessors read the phone and password from the child looked up by the first tag, and
 * execCountDown is passed on to the SMS child.
 */
package com.evmetro.znj.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.Util;

public class WrapperLoginFragment extends BaseFragment {

    @BindView(R.id.today_push_image_top)
    ToolbarActionbar mToolbar;
    @BindView(R.id.lock_wave)
    TabLayout mTabLayout;

    private Fragment[] fragments;
    /**
     * Index into TAGS and fragments for the tab shown first.
     */
    private final int DEFAULT_TAB = 0;
    /**
     * Array order links tab position, tag and fragments slot: position 0 is the password fragment
     * and 1 is the SMS fragment.
     */
    private static final String[] TAGS = new String[]{
            "PhonePwdLoginFragment",
            "PhoneSmsLoginFragment"
    };

    public static WrapperLoginFragment newInstance() {
        return new WrapperLoginFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        initFragment();
        setUpView();
        // Runs last, because attaching needs the fragments array filled by initFragment.
        attachFragment(DEFAULT_TAB);
    }

    private void initFragment() {
        // Sized from TAGS so each tag has a matching slot.
        fragments = new Fragment[TAGS.length];

        fragments[0] = PhonePwdLoginFragment.newInstance();
        fragments[1] = PhoneSmsLoginFragment.newInstance();
    }

    private void setUpToolbar() {
        mToolbar.setActionBarBg(R.color.white);
        mToolbar.setTitle(R.string.live_jy, R.color.font_color_333333_gray);
        mToolbar.setLefDrawable(R.drawable.ic_clock_press);

        mToolbar.hideDivider();
    }

    private void setUpView() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.lock_open_with_one_key));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.login));

        // The first attach is done directly in onViewCreated; this listener only handles later
        // selections.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                attachFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    /**
     * Builds one transaction that hides the other visible children and then shows or adds the
     * chosen one. Switching from 0 to 1 the first time hides tag 0, finds no tag 1, and adds
     * fragments[1] into lock_tips.
     */
    private void attachFragment(int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (position != i) {
                Fragment fragment = fragmentManager.findFragmentByTag(TAGS[i]);
                if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
                    transaction.hide(fragment);
                }
            }
        }

        Fragment fragment = fragmentManager.findFragmentByTag(TAGS[position]);
        if (fragment != null && fragment.isAdded() && fragment.isHidden()) {
            // commitAllowingStateLoss commits even after state has been saved, at the cost of the
            // change possibly being lost on restore.
            transaction.show(fragment).commitAllowingStateLoss();
        }
        // An instance from fragments is added only when nothing under that tag has been added yet.
        if (fragment == null || !fragment.isAdded()) {
            transaction.add(R.id.lock_tips, fragments[position],
                    TAGS[position]).commitAllowingStateLoss();
        }
    }

    public String getPasswordOrSms() {
        BaseLoginFragment baseLoginFragment = getBaseLoginFragment();
        if (baseLoginFragment != null) {
            return baseLoginFragment.getPasswordOrSms();
        }
        return null;
    }

    public String getPhone() {
        BaseLoginFragment baseLoginFragment = getBaseLoginFragment();
        if (baseLoginFragment != null) {
            return baseLoginFragment.getPhone();
        }
        return null;
    }

    public BaseLoginFragment getBaseLoginFragment() {
        // Returns null until a fragment under the first tag has been added.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAGS[0]);
        return fragment != null ? ((BaseLoginFragment) fragment) : null;
    }

    public void execCountDown() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(TAGS[1]);
        // Does nothing if the SMS tab has never been opened, because its fragment is added only on
        // first selection.
        if (fragment != null) {
            ((PhoneSmsLoginFragment) fragment).execCountDown();
        }
    }

    @OnClick(R.id.lock_pattern_container)
    public void onHideKeyBoardClick() {
        // Tapping the container hides the soft keyboard.
        Util.hideSoftInputFromWindow(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }
}
