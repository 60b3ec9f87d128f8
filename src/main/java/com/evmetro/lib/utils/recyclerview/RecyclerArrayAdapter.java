package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T, with an optional header row built from H (F names a
 * footer type that subclasses do not use). Item positions passed to onBindItemViewHolder and
 * getItem count items only, not the header.
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T, H, F>
        extends RecyclerView.Adapter<VH> {
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_ITEM = 0;

    private final List<T> mItems = new ArrayList<>();
    private H mHeader;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * Adapters that set a header build its holder here.
     */
    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    public void setHeader(H header) {
        mHeader = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getAll() {
        return mItems;
    }

    /**
     * Replaces the items with the given ones.
     */
    public void addAll(Collection<? extends T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the given items after the current ones.
     */
    public void appendAll(Collection<? extends T> items) {
        if (items != null && !items.isEmpty()) {
            int start = headerCount() + mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void remove(T item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mItems.remove(index);
            notifyItemRemoved(headerCount() + index);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType)
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, position);
        } else {
            onBindItemViewHolder(holder, position - headerCount());
        }
    }
}
