/*
 * onCreate fills the title bar with the keyword and sets up the list, its adapter and its pull
 * handlers before asking for page 1. Pull down, pull up and a new title-bar keyword all go through
 * load, the only place that changes the adapter contents and mPage. Item taps go through
 * mPermissions before a post opens. onDestroy clears pending requests and cancels the permission
 * check.
 */
package com.evmetro.znj.community.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.search.widget.ResultHomeTitleLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 社区搜索结果: the posts found for key_keyword, a page at a time (pull up for the next); a tap
 * opens a post the user may read. Cancel goes back to the search page with the keyword
 * (RESULT_OK), back closes the search too.
 */
public class ForumResultActivity extends BaseActivity implements ResultHomeTitleLayout.ResultHomeTitleEventListener {

    /**
     * The number of posts asked for per page.
     */
    private static final int PAGE_SIZE = 10;

    private PullToRefreshRecyclerView mPtrList;
    private TextView mEmpty;
    private CommonAdapter<ForumDetailPostItemBean, PostHolder> mAdapter;
    /**
     * Receives each tapped post and decides whether it may be opened; onDestroy cancels it.
     */
    private final RewardPermissions mPermissions = new RewardPermissions();
    /**
     * Holds every load request so that onDestroy can dispose them and no late result touches the
     * destroyed views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private String mKeyword;
    /**
     * The last page that loaded successfully. Pull-up asks for mPage + 1.
     */
    private int mPage;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_result);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra gives null when the extra is absent.
        mKeyword = getIntent().getStringExtra("key_keyword");
        ResultHomeTitleLayout titleLayout = findViewById(R.id.forum_result_title);
        titleLayout.setTypeVisible(false);
        titleLayout.setEditHint(R.string.forum_search_hint);
        titleLayout.setKeyWord(mKeyword);
        titleLayout.setEventListener(this);
        mEmpty = findViewById(R.id.forum_result_empty);
        mPtrList = findViewById(R.id.forum_result_list);
        RecyclerView list = mPtrList.getRefreshableView();
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<>(this, PostHolder.class);
        mAdapter.setOnItemClickListener((position, post) -> mPermissions.checkCartPermission(this, post));
        list.setAdapter(mAdapter);
        // BOTH lets the user pull down (reload page 1) and pull up (next page).
        mPtrList.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(mPage + 1);
            }
        });
        load(1);
    }

    /**
     * Page 1 replaces the list, a later page adds to it; an empty later page means no more.
     */
    private void load(final int page) {
        mDisposables.add(RetrofitManager.getInstance().getForumService()
                .searchPost(mKeyword, page, PAGE_SIZE)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(this) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> posts) {
                        super.onNext(posts);
                        // Runs on every result so the pull indicator stops spinning, including the
                        // early return for an empty page.
                        mPtrList.onRefreshComplete();
                        // mPage is not advanced here. Example: with mPage = 3, pull-up asks for 4;
                        // an empty answer shows the toast, mPage stays 3, and the next pull asks
                        // for 4 again.
                        if (page > 1 && posts.isEmpty()) {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                            return;
                        }
                        if (page == 1) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(posts);
                        mAdapter.notifyDataSetChanged();
                        // Set only after a successful, non-empty or first page, so a failed
                        // request never skips a page.
                        mPage = page;
                        // Checks the whole adapter, not this response, so the empty hint appears
                        // only when nothing at all has been found.
                        mEmpty.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list and mPage stay as they were; only the pull indicator
                        // is stopped.
                        super.onError(e);
                        mPtrList.onRefreshComplete();
                    }
                }));
    }

    /**
     * A keyword sent from this page's title bar searches again.
     */
    @Override
    public void inputSearchKey(String key) {
        // A null or empty key is ignored. Any other key replaces mKeyword and reloads from page 1,
        // which clears the old results.
        if (!TextUtils.isEmpty(key)) {
            mKeyword = key;
            load(1);
        }
    }

    @Override
    public void cancelClick() {
        // Returns the current keyword, including any changed through inputSearchKey.
        setResult(RESULT_OK, new Intent().putExtra("key_keyword", mKeyword));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Requests are disposed before the activity is torn down, so no callback reaches views
        // that are being destroyed.
        mDisposables.clear();
        mPermissions.cancel();
        super.onDestroy();
    }

    @LayoutId(R.layout.item_forum_row)
    public static class PostHolder extends CommonHolder<ForumDetailPostItemBean> {
        @ViewId(R.id.tv_title)
        TextView tvTitle;

        @Override
        public void bindData(ForumDetailPostItemBean data) {
            // Only the subject is shown in each row.
            tvTitle.setText(data.getSubject());
        }
    }
}
