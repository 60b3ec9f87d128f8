/*
 * Shows the administrative service hall as one titled block of service icons. onCreate builds the
 * presenter and wires pull-to-refresh to the same refreshData used for the first load. The
 * presenter answers through showIcons, which sorts the services and hands them to the block's
 * holder.
 */
package com.evmetro.znj.gov.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.home.adapter.SubServiceBlockHolder;
import com.evmetro.znj.gov.home.model.Category;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.SubGovPresenter;
import com.evmetro.znj.gov.home.presenter.contract.SubGovContract;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 政务大厅[行政]
 */
public class SubGovActivity extends BaseActivity<SubGovContract.Presenter> implements SubGovContract.View {
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private SubGovContract.Presenter mPresenter;
    private CommonAdapter<Category, SubServiceBlockHolder> adapter;
    /**
     * A single fixed category, so the adapter holds exactly one row. singletonList cannot be
     * changed in place.
     */
    private List<Category> mCategories = Collections.singletonList(new Category(0, "办事和审批"));

    public static void start(Context context) {
        Intent intent = new Intent(context, SubGovActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_sub_gov);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitle.setText("行政");

        mPresenter = new SubGovPresenter(this);

        adapter = new CommonAdapter<>(this, SubServiceBlockHolder.class);
        // Only a pull down from the top starts a refresh.
        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ptrRecyclerView.setOnRefreshListener(refresh -> refreshData());
        RecyclerView recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshData();
    }

    private void refreshData() {
        // showIcons ends this loading state and also ends the pull animation.
        showLoading();
        mPresenter.fetchIcons();
    }

    @Override
    public void showIcons(List<GovServiceBean> govServiceBeans) {
        hideLoading();
        ptrRecyclerView.onRefreshComplete();
        // Sorts the given list in place by the natural order of sortNo; a null sortNo on the left
        // bean throws.
        Collections.sort(govServiceBeans, (left, right) -> left.sortNo.compareTo(right.sortNo));
        adapter.clear();
        adapter.addAll(mCategories);
        // Only row 0 receives the services. The listener is replaced on each call, so it closes
        // over the latest sorted list.
        adapter.setOnBindListener((position, item, holder) -> {
            if (position == 0) {
                holder.update(govServiceBeans);
            }
        });
        // Notifying after the listener is set makes the rebound row use the new list.
        adapter.notifyDataSetChanged();
    }
}
