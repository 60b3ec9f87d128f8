/*
 * Binds help questions to rows below an optional header row holding a single line of text. Header
 * and item rows share one Holder type. A tap on a question turns its adapter position into an
 * index into the question list and passes it to the callback.
 */
package com.evmetro.znj.mine.help;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;

/**
 * The help questions under a header line; a tap on a question reports its index in the list
 * (the header not counted).
 */
public class HelpCenterAdapter extends RecyclerArrayAdapter<HelpCenterAdapter.Holder, HelpInfo, String, Void> {

    private final Context mContext;
    private final callBack mCallBack;
    /**
     * Null while no header has been set; the click handler uses this to decide whether to subtract
     * the header row from a position.
     */
    private String mHeader;

    public HelpCenterAdapter(Context context, callBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    public void setHeader(String header) {
        // The text is also kept here because binding the header row and offsetting click positions
        // both read it.
        mHeader = header;
        super.setHeader(header);
    }

    @Override
    protected Holder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_help_center_header, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(Holder holder, int position) {
        holder.title.setText(mHeader);
    }

    @Override
    protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final Holder holder = new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_help_center, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // With a header, adapter position 3 gives index 2; without one, position 3 gives 3.
            // While the layout is pending, getAdapterPosition returns NO_POSITION (-1), which
            // makes the index negative, so the tap is dropped.
            int index = holder.getAdapterPosition() - (mHeader == null ? 0 : 1);
            if (mCallBack != null && index >= 0) {
                mCallBack.onClick(index);
            }
        });
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(Holder holder, int position) {
        holder.title.setText(getItem(position).getTitle());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.help_item_title);
        }
    }

    /**
     * Receives the tapped question's index, header excluded; the callback passed in may be null,
     * in which case taps do nothing.
     */
    public interface callBack {
        void onClick(int pos);
    }
}
