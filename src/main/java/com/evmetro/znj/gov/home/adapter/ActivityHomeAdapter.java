/*
 * Pager adapter that makes one page per ActivityItem: each page is inflated, filled with title,
 * creator, date and image, and opens its item through Router when tapped. Pages are added to the
 * container in instantiateItem and removed in destroyItem. The page view itself is the key object,
 * which isViewFromObject checks by identity.
 */
package com.evmetro.znj.gov.home.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Constants;
import com.evmetro.znj.gov.department.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;

public class ActivityHomeAdapter extends PagerAdapter {

    private List<ActivityItem> mActivityItems = new ArrayList<>();

    /**
     * Replaces the list reference; nothing here calls notifyDataSetChanged, so the pager learns of
     * the change only through the caller.
     */
    public void setActivityItems(List<ActivityItem> activityItems) {
        mActivityItems = activityItems;
    }

    @Override
    public int getCount() {
        // The list starts empty, so the count is 0 until setActivityItems is called.
        return mActivityItems.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching; the view is added to the container explicitly further down.
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_gov_home_activity, container, false);

        SimpleDraweeView imgActivity = (SimpleDraweeView) view.findViewById(R.id.img_activity);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvCreater = (TextView) view.findViewById(R.id.tv_creator);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        final ActivityItem activityItem = mActivityItems.get(position);

        tvTitle.setText(activityItem.title);
        tvCreater.setText(activityItem.createor);
        // The publish date is shortened by Constants.toMMdd before being put into the format
        // string.
        tvTime.setText(String.format("%s发布", Constants.toMMdd(activityItem.publishDate)));
        imgActivity.setImageURI(activityItem.img1);

        // Captures this page's item so the tap opens the item shown on it.
        view.setOnClickListener(v -> Router.route(view.getContext(), activityItem, true));
        container.addView(view);
        // The returned view is the key later passed to isViewFromObject and destroyItem.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
