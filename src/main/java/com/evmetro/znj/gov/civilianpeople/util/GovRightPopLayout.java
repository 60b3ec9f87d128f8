/*
 * A LinearLayout that fills its bound inner container with one row per menu entry. Each row shows
 * text, an icon, a badge and a divider, and sends taps to a shared listener. contentView is bound
 * in onFinishInflate, so showContent works only on an instance inflated from XML. Each showContent
 * call first removes the old rows, so it can be called again to refresh. The clicked row's
 * position is stored as its tag, which the listener reads to tell the rows apart.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.news.widget.MenuInfo;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.List;

public class GovRightPopLayout extends LinearLayout {

    @BindView(R.id.pop_content_ll)
    LinearLayout contentView;
    private LayoutInflater mLayoutInflater;

    /**
     * Never changed in the shown code, so each row gets an icon and the first showContent requires
     * a matching drawable array.
     */
    private boolean showIcon = true;

    public GovRightPopLayout(Context context) {
        this(context, null);
    }

    public GovRightPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {

    }

    public void showContent(List<String> menuList, TypedArray drawableId, int pointType, int number, boolean dispLast, View.OnClickListener onClickListener) {
        contentView.removeAllViews();
        if (ListUtils.isEmpty(menuList)) return;
        // After the rows are cleared, a null array, or one whose length differs from the menu
        // size, leaves the container empty; three names with two drawables show nothing.
        if (showIcon && (drawableId == null || drawableId.length() != menuList.size())) {
            return;
        }
        int size = menuList.size();
        // dispLast false drops the final entry, so three names yield rows 0 and 1 only.
        if (!dispLast) {
            size--;
        }
        for (int i = 0; i < size; i++) {
            View view = mLayoutInflater.inflate(R.layout.layout_gov_right_pop_item, null);
            View popItemLL = view.findViewById(R.id.pop_item_ll);
            ImageView popItemImageIV = (ImageView) view.findViewById(R.id.pop_item_img_iv);
            BadgeView popItemPointIV = (BadgeView) view.findViewById(R.id.pop_item_point_iv);

            TextView textView = (TextView) view.findViewById(R.id.pop_item_text_tv);
            View line = view.findViewById(R.id.pop_item_line);
            BadgeViewUtil.setBadgeNumber(popItemPointIV, i, pointType, number);
            textView.setText(menuList.get(i));
            // The divider test uses the full list size, not the loop bound, so only index size-1
            // loses its divider.
            line.setVisibility(i < menuList.size() - 1 ? View.VISIBLE : View.GONE);
            // The tag and listener sit on the inner pop_item_ll, not on the inflated root.
            popItemLL.setTag(i);
            popItemLL.setOnClickListener(onClickListener);
            popItemImageIV.setVisibility(View.VISIBLE);
            if (showIcon) {
                // Falls back to ic_pop_message when entry i is not a resource reference.
                popItemImageIV.setImageResource(drawableId.getResourceId(i, R.drawable.ic_pop_message));
            } else {
                popItemImageIV.setVisibility(View.GONE);
            }
            contentView.addView(view);
        }
    }

    public void showContent(List<String> menuList, TypedArray drawableId, int pointType, int number, View.OnClickListener onClickListener) {
        showContent(menuList, drawableId, pointType, number, true, onClickListener);
    }


    /**
     * Uses a different row layout from the first overload. The divider shows on every row except
     * the last, the tag is set on the row's root, and an empty list just leaves the container
     * cleared.
     */
    public void showContent(List<MenuInfo> menuList, View.OnClickListener onClickListener) {
        contentView.removeAllViews();
        for (int i = 0; i < menuList.size(); i++) {
            MenuInfo menuInfo = menuList.get(i);
            View view = inflateView(menuInfo.getMenuName(), menuInfo.getDrawableId(), menuInfo.getUnReadMsgNum(), i < menuList.size() - 1);
            view.setTag(i);
            view.setOnClickListener(onClickListener);
            contentView.addView(view);
        }
    }

    private View inflateView(String text, int resource, int number, boolean showLine) {
        View view = mLayoutInflater.inflate(R.layout.layout_right_pop_item, null);
        ImageView popItemImageIV = (ImageView) view.findViewById(R.id.pop_item_img_iv);
        BadgeView popItemPointIV = (BadgeView) view.findViewById(R.id.pop_item_point_iv);

        TextView textView = (TextView) view.findViewById(R.id.pop_item_text_tv);
        View line = view.findViewById(R.id.pop_item_line);

        textView.setText(text);
        popItemImageIV.setImageResource(resource);
        // The badge appears only for a positive count; zero or a negative count hides it.
        popItemPointIV.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
        popItemPointIV.setNumber(number);
        line.setVisibility(showLine ? View.VISIBLE : View.GONE);

        return view;
    }
}
