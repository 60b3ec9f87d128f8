/*
 * Shows a department feed screen as a pull-to-refresh list that holds one category block, and the
 * fetched departments are drawn into that block. onCreate sets up the list and calls refreshData,
 * which pull-to-refresh also runs. The presenter answers through showIcons, which rebuilds the
 * adapter rows and hands the department list to the block's holder.
 */
package com.evmetro.znj.gov.department;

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
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.presenter.SubDepartmentsPresenter;
import com.evmetro.znj.gov.department.presenter.contract.SubDepartmentsContract;
import com.evmetro.znj.gov.home.adapter.SubServiceBlockHolder;
import com.evmetro.znj.gov.home.model.Category;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;

import java.util.Collections;
import java.util.List;

public class SubDepartmentsActivity extends BaseActivity<SubDepartmentsContract.Presenter> implements SubDepartmentsContract.View {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.ptr_recyclerView)
  PullToRefreshRecyclerView ptrRecyclerView;

  private SubDepartmentsContract.Presenter mPresenter;
  /**
   * An immutable one-element list, so the adapter always holds exactly one row, at position 0.
   */
  private List<Category> mCategories = Collections.singletonList(new Category(1, "部门单位"));

  private CommonAdapter<Category, SubServiceBlockHolder> adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, SubDepartmentsActivity.class));
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_gov_sub_public);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    toolbarTitle.setText("部门动态");
    // The department index (DepartmentListActivity) opens from the toolbar's search icon.
    ((ToolbarActionbar) findViewById(R.id.toolbar)).setUpRigthIcon(R.drawable.ic_search, v -> DepartmentListActivity.start(this));
    mPresenter = new SubDepartmentsPresenter(this);
    adapter = new CommonAdapter<>(this, SubServiceBlockHolder.class);
    // Only pulling from the top triggers a refresh; there is no load-more from the end.
    ptrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    ptrRecyclerView.setOnRefreshListener(refreshView -> refreshData());
    RecyclerView refreshableView = ptrRecyclerView.getRefreshableView();
    refreshableView.setLayoutManager(new LinearLayoutManager(this));
    refreshableView.setAdapter(adapter);
    refreshData();
  }

  private void refreshData() {
    // Shows the loading overlay before every fetch; showIcons hides it and also ends the
    // pull-to-refresh animation.
    showLoading();
    mPresenter.fetchIcons();
  }

  @Override
  public void showIcons(final List<Department> mDepartments) {
    hideLoading();
    ptrRecyclerView.onRefreshComplete();
    // Clearing before adding the same single category keeps the list at one row after repeated
    // refreshes, instead of stacking copies.
    adapter.clear();
    adapter.addAll(mCategories);
    adapter.setOnBindListener((i, item, holder) -> {
      // Only the row at index 0 gets the departments; with the one-element mCategories, that is
      // the only row there is.
      if (i == 0) {
        holder.updateDepartment(mDepartments);
      }
    });
    adapter.notifyDataSetChanged();
  }
}
