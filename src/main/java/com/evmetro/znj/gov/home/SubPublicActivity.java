/*
 * Shows the public service hall as five category blocks, each filled with its own list of service
 * icons. onCreate builds the presenter and wires pull-to-refresh. Both the first load and each
 * refresh show the loading state and call fetchAllIcons. The presenter answers through
 * showAllCategories with five lists, which replace the rows and bind one list to each holder by
 * position.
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
import com.evmetro.znj.gov.home.presenter.SubPublicPresenter;
import com.evmetro.znj.gov.home.presenter.contract.SubPublicContract;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 政务大厅[公共]
 */
public class SubPublicActivity extends BaseActivity<SubPublicContract.Presenter> implements SubPublicContract.View {
    /**
     * Fixed row order for the blocks, shared by all instances. Arrays.asList gives a fixed-size
     * list, and its five entries bound the positions the bind listener reads.
     */
    private static final List<Category> mCategoryList = Arrays.asList(Category.CATEGORY_TRAFFIC, Category.CATEGORY_LIFE, Category.CATEGORY_CREDIT, Category.CATEGORY_HEALTH, Category.CATEGORY_CULTURE);
    @BindView(R.id.ptr_recyclerView)
    PullToRefreshRecyclerView ptrRecyclerView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    private SubPublicContract.Presenter mPresenter;
    private CommonAdapter<Category, SubServiceBlockHolder> adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubPublicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_sub_public);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolbarTitle.setText("公共");

        mPresenter = new SubPublicPresenter(this);

        ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // A pull repeats the same fetch as the first load; showAllCategories ends both the loading
        // state and the pull animation.
        ptrRecyclerView.setOnRefreshListener(base -> {
            showLoading();
            mPresenter.fetchAllIcons();
        });
        RecyclerView recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new CommonAdapter<>(this, SubServiceBlockHolder.class);
        recyclerView.setAdapter(adapter);

        showLoading();
        mPresenter.fetchAllIcons();
    }

    @Override
    public void showAllCategories(List<GovServiceBean> traffics,
                                  List<GovServiceBean> lifes,
                                  List<GovServiceBean> credits,
                                  List<GovServiceBean> healths,
                                  List<GovServiceBean> culture) {
        hideLoading();
        ptrRecyclerView.onRefreshComplete();
        // The position of each list here decides which block row it is bound to: row i receives
        // govBeans.get(i), so both lists must keep a length of five.
        List<List<GovServiceBean>> govBeans = Arrays.asList(traffics, lifes, culture, credits, healths);
        adapter.clear();
        adapter.addAll(mCategoryList);
        // The listener closes over this call's lists and is replaced on each refresh, so rows
        // rebound after this call read these lists.
        adapter.setOnBindListener((position, item, holder) -> holder.update(govBeans.get(position)));
        adapter.notifyDataSetChanged();
    }
}
