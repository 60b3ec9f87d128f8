/*
 * Header block with a four-column grid that holds either service items or departments. bindData
 * sets the header and attaches a service adapter that update fills. updateDepartment swaps in a
 * separate department adapter and layout manager instead.
 */
package com.evmetro.znj.gov.home.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.home.model.Category;
import com.evmetro.znj.gov.home.model.GovActionsModel;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

@LayoutId(R.layout.item_gov_sub_public)
public class SubServiceBlockHolder extends CommonHolder<Category> {

    @ViewId(R.id.tv_header)
    TextView                                                         mTvHeader;
    @ViewId(R.id.rv_service_items)
    RecyclerView                                                     mRvServiceItems;
    CommonAdapter<GovServiceBean, GovActionsModel.ActionViewHolder> adapter;

    @Override
    public void bindData(Category category) {
        Context context = getItemView().getContext();
        mTvHeader.setText(category.name);
        // Four columns here against three in the activity's own block holder; nested scrolling is
        // off so the grid scrolls with its outer list.
        mRvServiceItems.setLayoutManager(new GridLayoutManager(context, 4));
        mRvServiceItems.setNestedScrollingEnabled(false);
        adapter = new CommonAdapter<>(context, GovActionsModel.ActionViewHolder.class);
        mRvServiceItems.setAdapter(adapter);
    }

    /**
     * Needs bindData to have run first, since the adapter is created there; clearing first makes a
     * call replace the items rather than append to them.
     */
    public void update(List<GovServiceBean> services) {
        adapter.clear();
        adapter.addAll(services);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new layout manager and adapter on each call; this adapter is held only by the grid,
     * and the adapter field used by update is left as it was.
     */
    public void updateDepartment(List<Department> departments) {
        Context context = getItemView().getContext();
        mRvServiceItems.setLayoutManager(new GridLayoutManager(context, 4));
        mRvServiceItems.setNestedScrollingEnabled(false);
        CommonAdapter<Department, DepartmentItemHolder> departmentAdapter =
                new CommonAdapter<>(context, DepartmentItemHolder.class);
        mRvServiceItems.setAdapter(departmentAdapter);

        departmentAdapter.clear();
        departmentAdapter.addAll(departments);
        departmentAdapter.notifyDataSetChanged();
    }
}
