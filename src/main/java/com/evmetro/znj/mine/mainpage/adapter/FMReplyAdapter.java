/*
 * Adapter for a user's forum replies, using the same row layout as the post list. Each row shows
 * the title of the post being answered, the reply text and its time. setData either replaces or
 * extends the internal list and then refreshes all rows.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's radio-forum replies: the post answered, the reply text and date.
 */
public class FMReplyAdapter extends RecyclerView.Adapter<FMReplyAdapter.Holder> {

    /**
     * Filled only by setData, which copies items in; the caller's list itself is never kept.
     */
    private final List<ReplyItemBean> mData = new ArrayList<>();

    /**
     * append false replaces the rows, true adds them after the current ones.
     */
    public void setData(List<ReplyItemBean> list, boolean append) {
        // A replace with a null list leaves no rows; an append with null changes nothing but still
        // refreshes.
        if (!append) {
            mData.clear();
        }
        if (list != null) {
            mData.addAll(list);
        }
        // Redraws every row rather than only the appended range.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_page_fm, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ReplyItemBean item = mData.get(position);
        // The post title goes in the title slot, because the shared layout has no separate field
        // for it.
        holder.title.setText(item.getPostTitle());
        holder.content.setText(item.getContent());
        holder.time.setText(item.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.my_page_fm_item_title);
            content = itemView.findViewById(R.id.my_page_fm_item_content);
            time = itemView.findViewById(R.id.my_page_fm_item_time);
        }
    }
}
