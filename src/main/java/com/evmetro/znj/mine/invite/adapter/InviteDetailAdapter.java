/*
 * Adapter for the invitation records list, one row per invited person. Each row shows the
 * nickname, or the phone number passed through Tool.getPhone when the nickname is null or empty,
 * beside the record's creation time.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.util.Tool;

/**
 * One row per invited person: nickname (or masked phone when it has none) and the date.
 */
public class InviteDetailAdapter extends RecyclerArrayAdapter<InviteDetailAdapter.Holder, RecommonedBean, Void, Void> {

    private final Context mContext;

    public InviteDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected Holder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_detail, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(Holder holder, int position) {
        RecommonedBean item = getItem(position);
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the phone number.
        holder.name.setText(TextUtils.isEmpty(item.getNickName()) ? Tool.getPhone(item.getPhone()) : item.getNickName());
        // The creation time is shown exactly as the server sent it; no date formatting happens
        // here.
        holder.time.setText(item.getCreateTime());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.invite_item_name);
            time = itemView.findViewById(R.id.invite_item_time);
        }
    }
}
