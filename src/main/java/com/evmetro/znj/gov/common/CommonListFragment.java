/*
 * Shows a paged, pull-to-refresh list of news, policy or activity rows and passes list events
 * between the view and a CommonListPresenter. The arguments Bundle carries either a list type or a
 * GovNode, plus a site id. onViewCreated reads them, builds the matching presenter and row
 * adapter, shows loading and requests the first page. Pull down calls refreshList and pull up
 * calls loadNextPage. The presenter answers through onRefreshList, onLoadNextPage or showError,
 * and each of these ends the pull animation. mPresenter and mAdapter are set only in
 * onViewCreated.
 */
package com.evmetro.znj.gov.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.common.presenter.CommonListPresenter;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.common.viewHolder.ActivityHolder;
import com.evmetro.znj.gov.common.viewHolder.MyActivityHolder;
import com.evmetro.znj.gov.common.viewHolder.NewsHolder;
import com.evmetro.znj.gov.common.viewHolder.PolicyHolder;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.util.Util;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

/**
 * Fragment Of {@link CommonListActivity}
 */
public class CommonListFragment extends BaseFragment<CommonListContract.Presenter> implements CommonListContract.View, OnReSelectListener {

    /**
     * Bundle keys written by the newInstance factories and read back in onViewCreated.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_SITE_ID = "siteId";
    private static final String ARG_NODE = "node";

    @BindView(R.id.recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.state_full_layout)
    StatefulLayout mStateFullLayout;
    @BindView(R.id.my_page_no_data)
    TextView No_page;
    private CommonListContract.Presenter mPresenter;
    /**
     * The holder class is chosen at runtime, so the holder type is a wildcard.
     */
    private CommonAdapter<CommonListContract.ListItem, ? extends CommonHolder<? extends CommonListContract.ListItem>> mAdapter;
    private CommonListContract.Type type;
    private String siteId;
    private GovNode mGovNode;

    /**
     * Factory for fixed-type lists. The node key stays unset, so onViewCreated takes the type
     * path.
     */
    public static CommonListFragment newInstance(CommonListContract.Type type, String siteId) {
        Bundle args = new Bundle();
        args.putString(ARG_SITE_ID, siteId);
        args.putSerializable(ARG_TYPE, type);
        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for dynamic columns. The type key stays unset, so only the node branch runs.
     */
    public static CommonListFragment newInstance( GovNode govNode , String siteId) {
        Bundle args = new Bundle();
        args.putString(ARG_SITE_ID, siteId);
        args.putSerializable(ARG_NODE, govNode);
        CommonListFragment fragment = new CommonListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each read checks for a missing Bundle, so an absent argument becomes null here instead
        // of throwing.
        type = (CommonListContract.Type) (getArguments()!=null? getArguments().getSerializable(ARG_TYPE):null);
        siteId = getArguments()!=null? getArguments().getString(ARG_SITE_ID):null;
         GovNode govNode=(GovNode) (getArguments()!=null? getArguments().getSerializable(ARG_NODE):null);
        if (govNode!=null){
            mGovNode=govNode;
            mPresenter = new CommonListPresenter(this,govNode,siteId);
            // Node list types 1, 2 and 3 map to news, policy and activity rows. Any other value
            // gets news rows, as the presenter then fetches news.
            switch (mGovNode.listType){
                case 1:
                    mAdapter = new CommonAdapter<>(getActivity(), NewsHolder.class);
                    break;
                case 2:
                    mAdapter = new CommonAdapter<>(getActivity(), PolicyHolder.class);
                    break;
                case 3:
                    mAdapter = new CommonAdapter<>(getActivity(), ActivityHolder.class);
                    break;
                default:
                    mAdapter = new CommonAdapter<>(getActivity(), NewsHolder.class);
                    break;
            }
        }
        // Runs after the node branch, so if both a node and a type were supplied, the type's
        // presenter and adapter replace the node's.
        if (null != type) {
            mPresenter = new CommonListPresenter(this, type , siteId);
            // PB_NEWS reuses the news row and PB_ACTIVITY reuses the activity row, while
            // MY_ACTIVITY has its own holder.
            switch (type) {
                case NEWS:
                    mAdapter = new CommonAdapter<>(getActivity(), NewsHolder.class);
                    break;
                case POLICY:
                    mAdapter = new CommonAdapter<>(getActivity(), PolicyHolder.class);
                    break;
                case ACTIVITY:
                    mAdapter = new CommonAdapter<>(getActivity(), ActivityHolder.class);
                    break;
                case PB_NEWS:
                    mAdapter = new CommonAdapter<>(getActivity(), NewsHolder.class);
                    break;
                case PB_ACTIVITY:
                    mAdapter = new CommonAdapter<>(getActivity(), ActivityHolder.class);
                    break;
                case MY_ACTIVITY:
                    mAdapter = new CommonAdapter<>(getContext(), MyActivityHolder.class);
                    break;
                default:
                    break;
            }
        }
        // Both pull directions go to the presenter, and the results arrive later through the View
        // callbacks below.
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.refreshList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.loadNextPage();
            }
        });
        // BOTH enables pull-down refresh and pull-up paging.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);

        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        // Adds 7dp of top and bottom padding with clipping turned off, so rows scroll through the
        // padding instead of being cut at it.
        recyclerView.setPadding(0, Util.dp2px(7f), 0, Util.dp2px(7f));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Loading stays visible until the first callback for this refresh calls hideLoading.
        showLoading();
        mPresenter.refreshList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gov_common_list;
    }

    /**
     * Entry point for refreshing outside the pull gesture. It needs onViewCreated to have built
     * mPresenter first.
     */
    public void forceRefresh() {
        mPresenter.refreshList();
    }

    @Override
    public void showError(Throwable throwable) {
        // Ends loading and the pull animation so the list can be pulled again after a failed
        // request, then shows a short failure toast.
        hideLoading();
        mPtrRecyclerView.onRefreshComplete();
        Toast.makeText(getActivity(), "接口请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefreshList(List<? extends CommonListContract.ListItem> list) {
        hideLoading();
        // A refresh replaces the whole data set, whereas onLoadNextPage appends to it.
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
        mPtrRecyclerView.onRefreshComplete();
        isEmptyOfContent();

    }

    @Override
    public void onLoadNextPage(List<? extends CommonListContract.ListItem> list) {
        hideLoading();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
        mPtrRecyclerView.onRefreshComplete();
        isEmptyOfContent();

    }

    /**
     * Shows the no-data text when the adapter holds no rows after a refresh or page load, and
     * hides it otherwise.
     */
    private void isEmptyOfContent() {
        if (mAdapter.getData().isEmpty()) {
            No_page.setVisibility(android.view.View.VISIBLE);
        } else {
            No_page.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onReSelect() {
        // Called from the activity's title double tap. It scrolls the inner RecyclerView back to
        // the first row.
        mPtrRecyclerView.getRefreshableView().smoothScrollToPosition(0);
    }

}
