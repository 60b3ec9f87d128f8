/*
 * Lists an order's product lines in a RecyclerView, each row an OrderProductLayout filled from one
 * OrderItem, beneath a header object of type H.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;

/**
 * An order's product lines under a header built from H; subclasses make and bind the header.
 */
public abstract class BaseOrderDetailAdapter<H> extends RecyclerArrayAdapter<RecyclerView.ViewHolder, OrderItem, H, Void> {

    private H mHeader;

    /**
     * Keeps its own reference to the header, so subclasses can read it back through getHeader when
     * binding.
     */
    @Override
    public void setHeader(H header) {
        mHeader = header;
        super.setHeader(header);
    }

    public H getHeader() {
        return mHeader;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_order_product, parent, false);
        // An empty anonymous ViewHolder is enough, because binding casts itemView back to the
        // product layout.
        return new RecyclerView.ViewHolder(productLayout) {
        };
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderProductLayout) holder.itemView).setData(getItem(position));
    }
}
