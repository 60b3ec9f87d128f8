/*
 * Pages store cards in a ViewPager. Each page is inflated from one StoreLocationBean and filled
 * with the store's name, address, distance, star rating and logo, and tapping it opens the store
 * detail screen. The adapter keeps the caller's list itself, so getStoreLocationBeans hands back
 * that same list. Pages are attached in instantiateItem and detached in destroyItem, and the page
 * view doubles as the key that isViewFromObject compares.
 */
package com.evmetro.znj.gov.civilianpeople.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.StoreDetailActivity;
import com.evmetro.znj.gov.civilianpeople.model.StoreLocationBean;
import com.idlestar.ratingstar.RatingStarView;

import java.util.List;

public class StoreLocationAdapter extends PagerAdapter {


    private Context mContext;
    private List<StoreLocationBean> storeLocationBeans;

    public StoreLocationAdapter(Context context, List<StoreLocationBean> beans) {
        this.mContext = context;
        this.storeLocationBeans = beans;
    }

    public List<StoreLocationBean> getStoreLocationBeans() {
        return storeLocationBeans;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor throws here, and an empty list gives zero pages.
        return storeLocationBeans.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the view is attached to the container only after every field is
        // filled.
        View view = View.inflate(mContext, R.layout.item_gov_around_store, null);
        TextView tvStoreName = (TextView) view.findViewById(R.id.tv_shopname);
        TextView tvAddress = (TextView) view.findViewById(R.id.tv_address);
        TextView tvDistance = (TextView) view.findViewById(R.id.tv_path);
        RatingStarView mStarView = (RatingStarView) view.findViewById(R.id.tv_stars);
        SimpleDraweeView mStoreIcon = (SimpleDraweeView) view.findViewById(R.id.image_shop);
        tvStoreName.setText(storeLocationBeans.get(position).storeName);
        tvAddress.setText(storeLocationBeans.get(position).location);
        // A null or empty distance string is shown as 0km instead of a blank.
        if (TextUtils.isEmpty(storeLocationBeans.get(position).strDistance)) {
            tvDistance.setText("0km");
        } else {
            tvDistance.setText(storeLocationBeans.get(position).strDistance);
        }
        double score = storeLocationBeans.get(position).score;
        try {
            if (score > 0) {
                // Adding 0.5 then truncating rounds to the nearest whole number, which is then
                // halved for the stars: 7.6 becomes 8.1, then 8, then a rating of 4.0, while 7.4
                // gives 7 and 3.5. A negative score matches neither branch, so the rating is left
                // as it was.
                float temp = (float) (score + 0.5);
                temp = (int) temp;
                mStarView.setRating(temp / 2);
            } else if (score == 0) {
                mStarView.setRating(0f);
            }
        } catch (Exception e) {
            // If setting the rating throws, only the star view is hidden and the rest of the page
            // still shows.
            mStarView.setVisibility(View.GONE);
        }

        mStoreIcon.setImageURI(storeLocationBeans.get(position).storeLogo);
        // The lambda keeps the position and reads the id from the list at tap time, so it opens
        // whatever bean then sits at that index.
        view.setOnClickListener(v -> StoreDetailActivity.start(view.getContext(), storeLocationBeans.get(position).id));
        // PagerAdapter expects instantiateItem to add the page itself, and destroyItem removes
        // this same view later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
