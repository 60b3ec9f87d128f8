/*
 * Shows one news category either as a pull-to-refresh article list or as a web page, chosen by the
 * link type in its arguments. newInstance packs the category's fields into the argument bundle,
 * onCreate reads them back and builds the adapter and a NewsChildPresenter for that category, and
 * onViewCreated sets up whichever of the two views the type selects. In list mode the presenter
 * answers through showContent for a full load, showNextPageArticles for a further page and
 * onDataError on failure, and each of these ends the pull-to-refresh animation. In web mode no
 * presenter request is made and a swipe reloads the page.
 */
package com.evmetro.znj.main.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsArticlesResponse;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.adapter.NewsChildFragmentAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

@SuppressLint("ValidFragment")
public class NewsChildFragment extends LazyFragment<NewsContract.ChildPresenter> implements NewsContract.ChildView, ItemClickSupport.OnItemClickListener {

    private String mCategoryId;
    private String mSubjectArticleId;
    private String mKeyWord;
    private NewsChildFragmentAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private NewsContract.ChildPresenter mPresenter;
    /**
     * Link type: "1" and "2" select web mode, any other value selects the article list.
     */
    private String mType;

    @BindView(R.id.news_pull_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    @BindView(R.id.news_webview)
    WebView mWebView;

    @BindView(R.id.news_webview_ptr)
    ScrollSwipeRefreshLayout mWebViewPtrContainer;


    private String mUrl;

    /**
     * Two alternative decorations; showContent attaches one of them depending on whether the
     * response carries ad headers.
     */
    private ComposeDividerItemDecoration mDividerWithTopSpacing;
    private ComposeDividerItemDecoration mDividerWithOutTopSpacing;

    /**
     * Copies the category's id, subject article id, keyword, link type and link URL into the
     * arguments so they survive recreation; onCreate reads them back under the same keys.
     */
    public static Fragment newInstance(NewsCategory category) {
        NewsChildFragment childFragment = new NewsChildFragment();
        Bundle args = new Bundle();
        args.putString("mCategoryId", category.getCatId());
        args.putString("subjectArticleId", category.getSubjectArticleId());
        args.putString("key_keyword", category.getKeyword());
        args.putString("linkType", category.getLinkType());
        args.putString("linkUrl", category.getLinkUrl());
        childFragment.setArguments(args);
        return childFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategoryId = getArguments().getString("mCategoryId");
        mSubjectArticleId = getArguments().getString("subjectArticleId");
        mKeyWord = getArguments().getString("key_keyword");
        // A missing link type falls back to "1", so a category without one opens as a web page.
        mType = getArguments().getString("linkType", "1");
        mUrl = getArguments().getString("linkUrl");
        mAdapter = new NewsChildFragmentAdapter();
        mAdapter.setKeyWord(mKeyWord);
        // The presenter is bound to this view and to the ids as read from the arguments here,
        // before any saved state is applied in onViewCreated.
        mPresenter = new NewsChildPresenter(this, mCategoryId, mSubjectArticleId);
        ((NewsChildPresenter) mPresenter).setKeyWord(mKeyWord);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_child_fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("mCategoryId", mCategoryId);
        outState.putString("subjectArticleId", mSubjectArticleId);
        outState.putString("keyword", mKeyWord);
        outState.putString("linkType", mType);
        outState.putString("linkUrl", mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state, when present, overrides the values onCreate took from the arguments.
        if (savedInstanceState != null) {
            mCategoryId = savedInstanceState.getString("mCategoryId");
            mSubjectArticleId = savedInstanceState.getString("subjectArticleId");
            mKeyWord = savedInstanceState.getString("keyword");
            mType = savedInstanceState.getString("linkType", "1");
            mUrl = savedInstanceState.getString("linkUrl");
        }

        if (!showHtml()) {
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setVisibility(View.GONE);

            // List mode: the RecyclerView inside the pull-to-refresh wrapper gets a vertical
            // layout, clicks routed to onItemClicked, and the adapter.
            mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
            mAdapter.setContext(getContext());

            // The 5 dp band in 0xFFF5F5F5 goes only into the decoration used when there is no ad
            // header; both decorations share a 1 px 0xFFEEEEEE line.
            Drawable dividerWithTopSpacingDrawable = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5), 0, 0, 0xFFF5F5F5);
            mDividerWithTopSpacing = new ComposeDividerItemDecoration(dividerWithTopSpacingDrawable
                    , DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xFFEEEEEE));
            mDividerWithOutTopSpacing = new ComposeDividerItemDecoration(null
                    , DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xFFEEEEEE));

            mRecyclerView.setAdapter(mAdapter);

            // Pulling down reloads the first page; pulling up asks for the next page keyed by the
            // adapter's last create time rather than by a page number.
            mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    mPresenter.getData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    mPresenter.getNewsArticlesForPage(mAdapter.getLastCreateTime());
                }
            });
            // Subject and keyword pages load as soon as the view exists; a plain category issues
            // no request here and loads only when fetchData is called.
            if (!TextUtils.isEmpty(mSubjectArticleId) || !TextUtils.isEmpty(mKeyWord)) {
                fetchData();
            }
        } else {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);
            mWebViewPtrContainer.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setMyRefresh(true);
            // A swipe reloads the same URL and clears the spinner at once, without waiting for the
            // page to finish loading.
            mWebViewPtrContainer.setOnRefreshListener(() -> {
                mWebView.loadUrl(mUrl);
                mWebViewPtrContainer.setRefreshing(false);
            });

            // clearCache(false) drops only the in-memory cache and keeps disk files.
            mWebView.clearCache(false);
            mWebView.getSettings().setJavaScriptEnabled(true);

            if(Build.VERSION.SDK_INT >= 21) {
                // Never allow plain HTTP content inside a secure page
                mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            // Zoom, overview mode and wide viewport let a wide page fit the screen, and
            // NARROW_COLUMNS wraps text to the column width.
            mWebView.getSettings().setSavePassword(false);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            mWebView.loadUrl(mUrl);

        }

    }

    /**
     * Example: linkType "2" gives true and shows the WebView; "3" gives false and shows the list.
     * Checked again on every fetchData call.
     */
    private boolean showHtml() {
        return "1".equals(mType) || "2".equals(mType);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Does nothing in web mode, where the WebView loads its own URL; in list mode it requests the
     * first page.
     */
    @Override
    public void fetchData() {
        if (!showHtml()) {
            mPresenter.getData();
        }
    }

    /**
     * Replaces the presenter created in onCreate; later refresh, paging and unSubscribe calls go
     * to the one set last.
     */
    @Override
    public void setPresenter(NewsContract.ChildPresenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Both decorations are removed before one is added so repeated loads never stack dividers;
     * removing one that is not attached changes nothing. Without ad infos the spaced decoration is
     * used, with ads the unspaced one.
     */
    @Override
    public void showContent(NewsBean newsBean) {
        mRecyclerView.removeItemDecoration(mDividerWithOutTopSpacing);
        mRecyclerView.removeItemDecoration(mDividerWithTopSpacing);
        if (ListUtils.isEmpty(newsBean.getAdInfos())) {
            mRecyclerView.addItemDecoration(mDividerWithTopSpacing);
        } else {
            mRecyclerView.addItemDecoration(mDividerWithOutTopSpacing);
        }
        // Header, articles and server time all reach the adapter before a single full
        // notifyDataSetChanged, and showContentOrEmptyView runs only after the adapter is filled.
        mAdapter.setHeader(newsBean.getAdInfos());
        mAdapter.addAll(newsBean.getArticles());
        mAdapter.setServerTime(newsBean.getServerTime());
        mAdapter.notifyDataSetChanged();
        mPullToRefreshRecyclerView.onRefreshComplete();

        super.showContentOrEmptyView();
    }

    /**
     * Also stops the pull-to-refresh animation so a finished request never leaves the spinner
     * running.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mPullToRefreshRecyclerView.onRefreshComplete();
    }


    /**
     * A null or empty page means the end of the list: a toast is shown and the adapter is left
     * alone. Otherwise the articles are appended after the existing ones. Either way the refresh
     * indicator is closed.
     */
    @Override
    public void showNextPageArticles(NewsArticlesResponse newsArticlesResponse) {
        List<NewsArticle> articleList = newsArticlesResponse.getArticleList();
        if (articleList == null || articleList.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.append(articleList);
            mAdapter.notifyDataSetChanged();
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDataError() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }


    /**
     * Opens the detail screen for the clicked article, passing it as a Parcelable under
     * "NewsContentItem"; a null item from the adapter leads to no navigation.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mAdapter == null) {
            return;
        }
        NewsArticle item = mAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("NewsContentItem", item);
            NavigationUtil.toNewsDetail(getActivity(), bundle);
        }
    }

    /**
     * Presenter subscriptions are released before the base teardown.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * False before onCreate builds the adapter and while it holds no items.
     */
    @Override
    protected boolean hasContent() {
        if (mAdapter == null) {
            return false;
        }
        return mAdapter.getItemCount() > 0;
    }
}
