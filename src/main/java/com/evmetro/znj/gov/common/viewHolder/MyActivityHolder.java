/*
 * Binds an ActivityItem into the same layout as ActivityHolder, for a list where the sign-up label
 * is hidden. A tap routes to the item with the flag false.
 */
package com.evmetro.znj.gov.common.viewHolder;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Constants;
import com.evmetro.znj.gov.department.model.ActivityItem;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_gov_list_activity)
public class MyActivityHolder extends CommonHolder<ActivityItem> {

    @ViewId(R.id.img_activity)
    SimpleDraweeView mImgActivity;
    @ViewId(R.id.tv_apply)
    TextView mTvApply;
    @ViewId(R.id.tv_desc)
    TextView mTvDesc;
    @ViewId(R.id.tv_label)
    TextView mTvLabel;
    @ViewId(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public void bindData(final ActivityItem item) {
        mTvTitle.setText(item.title);
        mTvDesc.setText(item.createor);
        mTvLabel.setText(String.format("%s发布", Constants.toMMddHHmm(String.valueOf(item.publishDate))));
        mImgActivity.setImageURI(item.img1);
        // This runs on every bind, so a recycled row never shows the sign-up label; nothing later
        // in bindData makes it visible again.
        mTvApply.setVisibility(View.GONE);
        // Passes false where ActivityHolder passes true for the same item type.
        getItemView().setOnClickListener(view -> Router.route(getItemView().getContext(), item, false));

        // A null isCanSign takes the closed branch, the same as false.
        if (item.isCanSign != null && item.isCanSign) {
            mTvApply.setText("立即报名");
            mTvApply.setBackgroundResource(R.drawable.shape_bg_gov_activity_apply);
        } else {
            mTvApply.setText("报名截止");
            mTvApply.setBackgroundColor(0xFFDDDDDD);
        }
    }

}
