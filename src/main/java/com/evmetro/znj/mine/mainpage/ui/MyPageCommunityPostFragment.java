package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;

/**
 * The user's community posts on the homepage's community page; it shows the no-data text.
 */
public class MyPageCommunityPostFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_my_page_no_data;
    }
}
