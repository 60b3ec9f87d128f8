/*
 * Builds a user's homepage. It reads the target uid from the intent and falls back to the
 * logged-in user. It offers an edit action only on the user's own page. It wires the post and
 * reply fragments to a single MainPagePresenter, and the pager adapter gets those same fragments
 * and that presenter under a single radio-forum tab, with the tab strip following the pager.
 * Loading waits until a MyPageFMFragment's view exists, through a fragment lifecycle callback.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.adapter.MyPageTabPageAdapter;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.util.NavigationUtil;

import java.util.Collections;

/**
 * 用户个人主页: the radio-forum posts and replies of the user key_user_id (the logged-in user when
 * absent).
 */
public class MyPageActivity extends BaseActivity<MainPagePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_my_page);

        // With no key_user_id extra, uid equals the logged-in uid, so the check below passes and
        // the edit action appears.
        int uid = getIntent().getIntExtra("key_user_id", LoginManager.getUid());
        if (uid == LoginManager.getUid()) {
            toolbar.setRightText(getString(R.string.my_page_edit), R.color.font_color_333333_gray,
                    v -> NavigationUtil.toEditMyPage(this));
        }
        MyPageFMPostFragment postFragment = MyPageFMPostFragment.newInstance();
        MyPageFMReplyFragment replyFragment = MyPageFMReplyFragment.newInstance();
        // One presenter instance gets the uid and both fragments as its views. The adapter and the
        // lifecycle callback below use this same instance.
        final MainPagePresenter presenter = new MainPagePresenter(uid, postFragment, replyFragment);
        setPresenter(presenter);

        // A one-item title list, so the tab strip shows just the radio tab.
        MyPageTabPageAdapter adapter = new MyPageTabPageAdapter(getSupportFragmentManager(),
                Collections.singletonList(getString(R.string.my_page_tab_fm)));
        adapter.setFMPostFragment(postFragment);
        adapter.setFMReplyFragment(replyFragment);
        adapter.setPresenter(presenter);
        ViewPager pager = findViewById(R.id.my_page_pager);
        pager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.my_page_tab);
        tabLayout.setupWithViewPager(pager);
        // The lists load once the radio page (which shows their counts) has its views.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // The callback fires every time such a fragment's view is created, so a recreated
                // view loads again. The false passed at registration limits it to fragments of
                // this manager, not nested child fragments.
                if (f instanceof MyPageFMFragment) {
                    presenter.getData();
                }
            }
        }, false);
    }
}
