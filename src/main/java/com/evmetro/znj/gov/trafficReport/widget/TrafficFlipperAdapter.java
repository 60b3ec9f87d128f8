/*
 * Adapter that gives a flipper one row per string, inflated from the notice item layout. Each row
 * shows the text and a speak icon that reads that string aloud through SpeechUtils. The optional
 * text size and colour overrides use -1 for unset, and then the layout's own style is kept.
 */
package com.evmetro.znj.gov.trafficReport.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.widget.GovNotice;
import com.evmetro.znj.gov.trafficReport.SpeechUtils;

import java.util.List;

public class TrafficFlipperAdapter extends BaseAdapter {
    private List<String> data;
    /**
     * In pixels, applied with COMPLEX_UNIT_PX; -1 leaves the layout size.
     */
    private int textSize = -1;
    /**
     * -1 means no colour override.
     */
    private int textColor = -1;

    public TrafficFlipperAdapter() {
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it appear after the next
     * refresh.
     */
    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Does not notify, so only rows bound after this call use the new size.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Does not notify, so only rows bound after this call use the new colour.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        // Reports zero rows when ListUtils finds the list empty.
        if (!ListUtils.isEmpty(data)) {
            return data.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        // Returns null instead of indexing when there is no data.
        if (!ListUtils.isEmpty(data)) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        try {
            // With no data a blank View is returned, so nothing is inflated.
            if (ListUtils.isEmpty(data)) {
                return new View(viewGroup.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FlipperViewHolder viewHolder;
        final String s = data.get(i);
        // A new row is inflated once and its holder cached in the tag; recycled rows reuse that
        // holder.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_gov_traffic_notice_item, viewGroup, false);
            viewHolder = new FlipperViewHolder();
            viewHolder.content = view.findViewById(R.id.tv_notice);
            viewHolder.speak = view.findViewById(R.id.img_speak);
            view.setTag(viewHolder);
        } else {
            viewHolder = (FlipperViewHolder) view.getTag();
        }
        // Applied only when set, so a recycled row keeps the colour it already had.
        if (textColor != -1) {
            viewHolder.content.setTextColor(textColor);
        }

        if (textSize != -1) {
            viewHolder.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        viewHolder.content.setVisibility(View.VISIBLE);
        viewHolder.content.setText(s);
        // The listener is replaced on each bind and captures this row's string, so a recycled row
        // speaks its current text.
        viewHolder.speak.setOnClickListener(v -> SpeechUtils.getInstance(v.getContext()).speakText(s));

        return view;
    }

    private static class FlipperViewHolder {
        public TextView content;
        public ImageView speak;
    }

    public interface OnClickListener {
        void onClick(int position, GovNotice noticeItem);
    }

}
