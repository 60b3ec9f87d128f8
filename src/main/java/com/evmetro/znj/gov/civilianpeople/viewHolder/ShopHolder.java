/*
 * Binds one ShopListItem to a shop list row, filling name, distance, logo, star rating, phone,
 * order count and location from the item's fields. The views are injected from the annotations
 * before bindData runs.
 */
package com.evmetro.znj.gov.civilianpeople.viewHolder;

import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.model.ShopListItem;
import com.evmetro.znj.gov.civilianpeople.util.CommonUtil;
import com.idlestar.ratingstar.RatingStarView;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_gov_shop_list)
public class ShopHolder extends CommonHolder<ShopListItem> {


    @ViewId(R.id.tv_tel_phone)
    TextView mTel_phone;
    @ViewId(R.id.star)
    RatingStarView mStar;
    @ViewId(R.id.img_shop)
    SimpleDraweeView mImgShop;
    @ViewId(R.id.tv_address)
    TextView mAddress;
    @ViewId(R.id.tv_num)
    TextView mNum;
    @ViewId(R.id.tv_shop_name)
    TextView mTvShopName;
    @ViewId(R.id.tv_distance)
    TextView mTvDistance;

    @Override
    public void bindData(ShopListItem data) {
        mTvShopName.setText(data.storeName);
        // A null or empty distance string shows as 0.0km instead of a blank.
        if (TextUtils.isEmpty(data.strDistance)) {
            mTvDistance.setText("0.0km");
        } else {
            mTvDistance.setText(data.strDistance);
        }
        mImgShop.setImageURI(data.storeLogo);
        try {
            if (data.score > 0) {
                // Adds 0.5 and truncates to round half-up, then halves. A score of 7.3 becomes
                // 7.8, then 7, then 3.5 stars.
                mStar.setRating((int) (data.score + 0.5) / 2f);
            } else {
                mStar.setRating(0f);
            }
        } catch (Exception e) {
            // Any exception while setting the rating leaves the row at zero stars.
            mStar.setRating(0f);
        }

        // The phone number is passed through CommonUtil.ChinaToEnglish before it is shown.
        mTel_phone.setText(CommonUtil.ChinaToEnglish(data.mobile));
        mNum.setText(data.orderCount);
        mAddress.setText(data.location);
    }


}
