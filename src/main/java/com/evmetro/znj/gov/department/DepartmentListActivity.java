/*
 * Shows an indexed, searchable list of departments and opens the detail screen for the one that is
 * tapped. onCreate sets up the index list and starts a load through DepartmentPresenter. Search
 * text goes to the presenter on every edit, and pull-to-refresh repeats the load. The presenter
 * answers through showDepartments or showError, and each of those ends both the loading overlay
 * and the refresh spinner.
 */
package com.evmetro.znj.gov.department;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.department.adapter.DepartmentAdapter;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.presenter.DepartmentPresenter;
import com.evmetro.znj.gov.department.presenter.contract.DepartmentListContract;
import com.evmetro.znj.main.widget.PrimaryRefreshLayout;
import com.evmetro.znj.util.Util;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class DepartmentListActivity extends BaseActivity<DepartmentListContract.Presenter> implements DepartmentListContract.View {

  @BindView(R.id.toolbar_title)
  TextView mToolBarTitle;
  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.index_list)
  IndexableLayout mIndexableLayout;
  @BindView(R.id.refresh)
  PrimaryRefreshLayout mRefreshLayout;

  private DepartmentAdapter mAdapter;

  private DepartmentPresenter mPresenter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, DepartmentListActivity.class));
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_gov_department_list);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mToolBarTitle.setText("所有部门列表");
    mPresenter = new DepartmentPresenter(this);
    mAdapter = new DepartmentAdapter();
    mIndexableLayout.setLayoutManager(new LinearLayoutManager(this));
    mIndexableLayout.setAdapter(mAdapter);
    mIndexableLayout.setOverlayStyle_Center();
    // 关闭Sticky功能
    mIndexableLayout.setStickyEnable(false);
    mIndexableLayout.showAllLetter(false);
    // Hides the soft keyboard when the list takes focus, so moving from the search box into the
    // list dismisses it.
    mIndexableLayout.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        Util.hideSoftInputFromWindow(this);
      }
    });
    // Nested scrolling is off on the inner RecyclerView, which is also given to the refresh layout
    // below as its scroll-up child.
    mIndexableLayout.getRecyclerView().setNestedScrollingEnabled(false);
    showLoading();
    mPresenter.fetchDepartments();
    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs after each edit, including one that empties the box, and always passes the whole
        // current text rather than only the changed span.
        mPresenter.filterByInput(s.toString());
      }
    });
    mRefreshLayout.setScrollUpChild(mIndexableLayout.getRecyclerView());
    mRefreshLayout.setOnRefreshListener(() -> {
      showLoading();
      mPresenter.fetchDepartments();
    });
  }

  @Override
  public void showDepartments(List<Department> datas) {
    hideLoading();
    mRefreshLayout.setRefreshing(false);
    mAdapter.setDatas(datas);
    mAdapter.notifyDataSetChanged();
    // The click listener is set again on every delivery of data, and it opens the detail screen
    // for the tapped entity.
    mAdapter.setOnItemContentClickListener((view, originalPosition, currentPosition, entity)
        -> DepartmentDetailActivity.start(this, entity));
  }

  @Override
  public void showError(String error) {
    hideLoading();
    mRefreshLayout.setRefreshing(false);
    // A null or empty error falls back to a fixed generic message, so a Toast is shown in every
    // failure case.
    if (TextUtils.isEmpty(error)) {
      Toast.makeText(this, "接口请求失败", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  protected void onDestroy() {
    // mPresenter is created only in onCreate, and it is told to unsubscribe before the base class
    // runs its own teardown.
    mPresenter.unSubscribe();
    super.onDestroy();
  }

  @Override
  public void setPresenter(DepartmentListContract.Presenter presenter) {
  }
}
