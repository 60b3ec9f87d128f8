/*
 * Adapts a list of GovNotice items into text rows for an AdapterView and recycles rows through a
 * view-holder stored as the view tag. A text size and colour set by the owner override the
 * layout's values when a row is bound. Taps on a row's text report the row position and its notice
 * to an OnClickListener.
 */
package com.evmetro.znj.gov.home.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;

import java.util.List;

public class GovFlipperAdapter extends BaseAdapter {

    private List<GovNotice> data;

    /**
     * -1 means unset for both size and colour. Neither setter notifies the adapter, so new values
     * apply only when a row is next bound.
     */
    private int textSize = -1;

    private int textColor = -1;

    /**
     * Keeps the given list reference and asks attached views to refresh; a null or empty list
     * makes getCount return 0.
     */
    public void setData(List<GovNotice> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        if (ListUtils.isEmpty(data)) {
            return 0;
        }
        return data.size();
    }

    @Override
    public GovNotice getItem(int position) {
        // Returns null for a null or empty list; otherwise an out-of-range position throws from
        // List.get.
        if (ListUtils.isEmpty(data)) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        try{
            // A null or empty list yields a blank placeholder view instead of an inflated row.
            if (ListUtils.isEmpty(data)) {
                return new View(parent.getContext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        final GovNotice notice = data.get(position);
        FlipperViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_gov_notice_item, parent, false);
            viewHolder = new FlipperViewHolder();
            viewHolder.content = (TextView) convertView.findViewById(R.id.notice_content1);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FlipperViewHolder) convertView.getTag();
        }
        if (textColor != -1) {
            viewHolder.content.setTextColor(textColor);
        }
        // The size is applied in pixels, so callers must pass px values, not sp.
        if (textSize != -1) {
            viewHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        viewHolder.content.setVisibility(View.VISIBLE);
        viewHolder.content.setText(notice.content);
        // The listener is rebound on every bind so a recycled row reports its current position and
        // notice.
        viewHolder.content.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(position, notice);
            }
        });
        return convertView;
    }

    private static class FlipperViewHolder {
        public TextView content;
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener {
        void onClick(int position, GovNotice govNotice);
    }
}
