/*
 * Runs the forum search screen. It reads an optional starting keyword from the launch intent and
 * builds a rounded search box in the title bar, with a history list below it. A keyword typed in
 * the title bar and a keyword picked from history both go to the presenter, together with the
 * history layout. The presenter is created before the views are set up, because the listeners
 * installed there call into it, and it is unsubscribed when the screen is destroyed. When an
 * activity started for a result returns, a non-OK result closes this screen as well, while an OK
 * result puts the returned keyword back into the title bar.
 */
package com.evmetro.znj.community.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.search.widget.SearchHistoryLayout;
import com.evmetro.znj.util.Util;

/**
 * Description：社区搜索
 */
public class ForumSearchActivity extends BaseActivity<ForumSearchContract.Presenter> implements ForumSearchContract.View, ResultHomeTitleLayout.ResultHomeTitleEventListener {

    @BindView(R.id.search_home_ll)
    LinearLayout searchContentLayout;
    @BindView(R.id.search_shop_title_layout)
    ResultHomeTitleLayout titleLayout;
    @BindView(R.id.search_his_layout)
    SearchHistoryLayout searchHisLayout;

    private String keyword;
    ForumSearchPresenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle saveInstances) {
        super.onCreate(saveInstances);
        mPresenter = new ForumSearchPresenter(this, this);
        getBundle();
        initView();
    }

    @Override
    protected void setStatusBar() {
        BarUtils.setColorNoTranslucent(this, Util.resolveColor(R.color.white));
        // 8192: light status bar
        BarUtils.setLightMode(this, 8192);
    }

    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, keyword stays null and initView passes null to the title bar.
        if (bundle == null) return;
        keyword = bundle.getString("key_keyword");
    }

    public void initView() {
        // The 20 dp corner radius is converted to pixels for this screen's density before the
        // background drawable is built.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white),
                DensityUtils.dpToPixel(mContext, 20.0F),
                AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(searchContentLayout, drawable);
        titleLayout.setEditHint(R.string.forum_search_hint);
        titleLayout.setKeyWord(keyword);
        titleLayout.setTypeVisible(false);
        titleLayout.setEventListener(this);
        searchHisLayout.setType(2);
        searchHisLayout.queryData();
        searchHisLayout.setSelectListener(selectListener);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions. This pairs with its creation in onCreate and
        // runs before the base class tears down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_search);
    }

    @Override
    public void cancelClick() {
        this.finish();
    }

    @Override
    public void inputSearchKey(String key) {
        mPresenter.toSearch(mContext, key, searchHisLayout);
    }

    /**
     * A history item click goes down the same search path as a keyword typed in the title bar.
     */
    SearchHistoryLayout.SelectHistoryListener selectListener = new SearchHistoryLayout.SelectHistoryListener() {
        @Override
        public void select(String key) {
            mPresenter.toSearch(mContext, key, searchHisLayout);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, finishes this screen. An OK result
        // with null data leaves the keyword and the title bar unchanged.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (data != null) {
            keyword = data.getStringExtra("key_keyword");
            titleLayout.setKeyWord(keyword);
        }
    }
}
