/*
 * Card for a GovServiceBean that shows its title, description and home image and routes the bean
 * through Router when tapped.
 */
package com.evmetro.znj.gov.home.adapter;

import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_gov_service)
public class FourItemViewHolder extends CommonHolder<GovServiceBean> {

    @ViewId(R.id.img_icon)
    SimpleDraweeView mImgIcon;
    @ViewId(R.id.tv_title)
    TextView         mTvTitle;
    @ViewId(R.id.tv_desc)
    TextView         mTvDesc;

    @Override
    public void bindData(GovServiceBean bean) {
        mTvTitle.setText(bean.title);
        mTvDesc.setText(bean.description);

        // The hierarchy is rebuilt on every bind with the default user icon, fit-centered, as both
        // placeholder and failure image, so the cell shows that icon while loading or after a
        // failed load.
        GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder
                .newInstance(this.getItemView().getResources())
                .setPlaceholderImage(R.drawable.icon_default_user)
                .setFailureImage(R.drawable.icon_default_user)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        // Set before setImageURI so the new placeholder and failure images apply to this load.
        mImgIcon.setHierarchy(hierarchy);

        mImgIcon.setImageURI(bean.homeImg);

        // Reassigned per bind so a recycled card routes the bean it now displays.
        getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), bean));
    }
}
