/*
 * A paged list of category rows: a ViewPager shows items two to a page, and a BounceIndicator
 * tracks the current page. The constructor inflates the layout, onFinishInflate looks up the pager
 * and indicator, and init passes an empty list so the adapter exists and the indicator is wired
 * before any caller data arrives. A setData call with a different list replaces the adapter's data
 * and forces every page to be rebuilt. Tapping a row opens NavigationUtil.toCommonAd for that
 * item.
 */
package com.evmetro.znj.gov.home.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.main.model.CategoryBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GovLinliPager extends FrameLayout {

    private CategoryAdapter mAdapter;

    private ViewPager mViewPager;
    private BounceIndicator mIndicator;

    public GovLinliPager(@NonNull Context context) {
        this(context, null);
    }

    public GovLinliPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GovLinliPager(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_category_linli, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children only exist once inflation finishes, so the lookups and init run here rather
        // than in the constructor.
        this.mViewPager = (ViewPager) findViewById(R.id.category_pager);
        this.mIndicator = (BounceIndicator) findViewById(R.id.category_indicator);
        this.init();
    }

    void init() {
        // Keeps two pages on each side of the current one alive.
        this.mViewPager.setOffscreenPageLimit(2);
        this.setData(new ArrayList<>());
    }

    public void setData(List<CategoryBean> data) {
        // The adapter is created only on the first call and attached to the pager and indicator
        // then; later calls reuse it.
        if (this.mAdapter == null) {
            this.mAdapter = new CategoryAdapter(getContext());
            this.mViewPager.setAdapter(this.mAdapter);
            this.mIndicator.setViewPager(mViewPager);
        }
        this.mAdapter.addAll(data);
        // Refreshes the indicator, since the page count may have changed.
        this.mIndicator.update();
    }

    /**
     * 处理分类名称，超过多少字符的截断
     */
    private String preHandleName(String input) {
        // Null and empty names come back unchanged.
        if (TextUtils.isEmpty(input)) return input;
        int threshold = 5;
        // A name longer than five characters keeps its first four and gains an ellipsis, so
        // abcdefg becomes abcd followed by three dots. A name of exactly five characters is kept
        // whole.
        if (input.length() > threshold) {
            return input.substring(0, threshold - 1) + "...";
        } else {
            return input;
        }
    }

    private class CategoryAdapter extends PagerAdapter implements View.OnClickListener {

        /**
         * Rows per page; getCount and instantiateItem both split the item list by this value.
         */
        private static final int PAGE_SIZE = 2;
        private static final int PADDING_LEFT_RIGHT = 15;
        private final Context mContext;
        private final LayoutInflater mInflater;
        private List<CategoryBean> mItems = new ArrayList<>();

        CategoryAdapter(Context context) {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(this.mContext);
        }

        @Override
        public int getCount() {
            // Ceiling division of item count by page size. Six items give 3 pages, five give 2 + 1
            // = 3, and an empty or null list gives 0.
            return mItems != null ? (mItems.size() / PAGE_SIZE) + (mItems.size() % PAGE_SIZE == 0 ? 0 : 1) : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            LinearLayout pageLayout = (LinearLayout) mInflater.inflate(R.layout.layout_empty_container, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            int startIndex = position * PAGE_SIZE;
            int lastIndex = getCount() - 1;
            // Every page but the last is full, and the last holds the remainder. With five items,
            // page 2 gets 5 - 2 * 2 = 1 row; with six items it gets 6 - 4 = 2 rows.
            int size = position < lastIndex ?
                    PAGE_SIZE : (mItems.size() - (getCount() - 1) * PAGE_SIZE);

            for (int i = 0; i < size; i++) {
                CategoryBean item = mItems.get(startIndex + i);
                View rootView = mInflater.inflate(R.layout.layout_category_linli_item, pageLayout, false);
                // The tag stores the item's index in the whole list, not in the page, so onClick
                // can look the item up directly.
                rootView.setTag(startIndex + i);
                rootView.setOnClickListener(this);

                MyImageView bolckLinliItemAvatar = (MyImageView) rootView.findViewById(R.id.block_linli_item_avatar);
                TextView bolckLinliItemNickName = (TextView) rootView.findViewById(R.id.block_linli_item_nick_name);
                AwesomeTextView bolckLinliItemLeve = (AwesomeTextView) rootView.findViewById(R.id.block_linli_item_level);
                View lineView = rootView.findViewById(R.id.line_eee);

                bolckLinliItemAvatar.setImageURI(item.getImgUrl());
                bolckLinliItemNickName.setText(item.getName());
                // The level label is shown only when the item carries an attribute.
                if (!TextUtils.isEmpty(item.getAttribute())) {
                    bolckLinliItemLeve.setVisibility(VISIBLE);
                    bolckLinliItemLeve.setText(item.getAttribute());
                } else {
                    bolckLinliItemLeve.setVisibility(GONE);
                }
                // The divider is hidden under the last row of each page.
                lineView.setVisibility(i == size - 1 ? GONE : VISIBLE);

                pageLayout.addView(rootView, layoutParams);
                ViewUtils.setBackgroundDrawable(pageLayout, DrawableUtils.makeRoundDrawable(
                        Util.resolveColor(R.color.color_fcfcfc_white),
                        Util.resolveColor(R.color.color_eeeeee_white), 1,
                        DensityUtils.dpToPixel(getContext(), 5),
                        AwesomeTextView.ViewGroupPosition.SOLO));
            }

            container.addView(pageLayout);

            return pageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void addAll(List<CategoryBean> data) {
            // An equal list skips the refresh. Otherwise the given list itself, not a copy,
            // becomes the data. A null list makes getCount return 0.
            if (this.mItems.equals(data)) {
                return;
            }

            this.mItems = data;
            this.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            NavigationUtil.toCommonAd(mContext, this.mItems.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager destroy and recreate every page on
            // notifyDataSetChanged, so replaced data is redrawn rather than left in stale pages.
            return POSITION_NONE;
        }
    }
}
