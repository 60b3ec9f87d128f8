/*
 * Grid cell for a Department that shows its icon and organisation name and opens
 * DepartmentDetailActivity for it when tapped. It binds through ComplexHolder's bindData, which
 * also receives the position and the adapter.
 */
package com.evmetro.znj.gov.home.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.department.DepartmentDetailActivity;
import com.evmetro.znj.gov.department.model.Department;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;
import com.twiceyuan.commonadapter.library.holder.ComplexHolder;

@LayoutId(R.layout.item_gov_action)
public class DepartmentItemHolder extends ComplexHolder<Department> {

    @ViewId(R.id.img_icon)
    SimpleDraweeView mImgIcon;
    @ViewId(R.id.tv_name)
    TextView         mTvName;

    /**
     * The click listener is set anew on each bind so a recycled cell opens the department it
     * currently shows.
     */
    @Override
    public void bindData(Department department, int i,
                         CommonAdapter<Department, ? extends CommonHolder<Department>> commonAdapter) {
        // 图标
        mImgIcon.setImageURI(department.icon);

        // 名称
        mTvName.setText(department.orgName);

        // 点击
        getItemView().setOnClickListener(v -> DepartmentDetailActivity.start(getItemView().getContext(), department));
    }
}
